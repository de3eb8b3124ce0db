// Stand-in for the vendor's XML parser: a compiled XSLT stylesheet, over javax.xml.transform.
package oracle.xml.parser.v2;

import java.io.Reader;
import java.net.URL;

import javax.xml.transform.Templates;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamSource;

public class XSLStylesheet
{
    private final Templates mTemplates;

    /**
     * @param pBase the location that relative references resolve against, or null
     */
    public XSLStylesheet(Reader pStylesheet, URL pBase) throws XSLException
    {
        try
        {
            mTemplates = TransformerFactory.newInstance().newTemplates(
                new StreamSource(pStylesheet, pBase == null ? null : pBase.toString()));
        }
        catch (TransformerConfigurationException e)
        {
            throw new XSLException(e.getMessage(), e);
        }
    }

    Templates getTemplates()
    {
        return mTemplates;
    }
}
