// Stand-in for the vendor's XML parser: a stylesheet that can't be compiled or applied.
package oracle.xml.parser.v2;

public class XSLException extends Exception
{
    public XSLException(String pMessage, Throwable pCause)
    {
        super(pMessage, pCause);
    }
}
