// Stand-in for the JDK's former sun.misc.BASE64Encoder, which Java 17 no longer has. It is
// compiled into the jdk.unsupported module with --patch-module (see stubs/pom.xml).
package sun.misc;

import java.util.Base64;

public class BASE64Encoder
{
    public String encode(byte[] pBytes)
    {
        return Base64.getEncoder().encodeToString(pBytes);
    }
}
