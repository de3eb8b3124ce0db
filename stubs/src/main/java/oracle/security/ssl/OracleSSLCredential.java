// Stand-in for the vendor's SSL credential: its wallet is a PEM file of trusted certificates
// (such as ca-bundle.crt), which the https requests made with it trust.
package oracle.security.ssl;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.Collection;
import java.util.Iterator;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

public class OracleSSLCredential
{
    private SSLSocketFactory mSocketFactory;

    /**
     * @throws IOException when the location can't be read as certificates
     */
    public void setWallet(String pLocation, String pPassword) throws IOException
    {
        try (InputStream tIn = Files.newInputStream(Paths.get(pLocation)))
        {
            Collection tCertificates = CertificateFactory.getInstance("X.509").generateCertificates(tIn);
            KeyStore tTrusted = KeyStore.getInstance(KeyStore.getDefaultType());
            tTrusted.load(null, null);
            int i = 0;
            for (Iterator tIter = tCertificates.iterator(); tIter.hasNext(); )
            {
                tTrusted.setCertificateEntry("cert" + i++, (Certificate)tIter.next());
            }
            TrustManagerFactory tFactory =
                TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tFactory.init(tTrusted);
            SSLContext tContext = SSLContext.getInstance("TLS");
            tContext.init(null, tFactory.getTrustManagers(), null);
            mSocketFactory = tContext.getSocketFactory();
        }
        catch (GeneralSecurityException e)
        {
            throw new IOException("Cannot read the certificates of " + pLocation, e);
        }
    }

    /**
     * Null until a wallet is set, leaving the JDK's own trust.
     */
    public SSLSocketFactory getSocketFactory()
    {
        return mSocketFactory;
    }
}
