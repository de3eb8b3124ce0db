// Stand-in for the vendor's XML parser: applies a stylesheet to a document.
package oracle.xml.parser.v2;

import java.io.OutputStream;

import javax.xml.transform.TransformerException;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

/**
 * Builds a new Transformer on each call and wraps any TransformerException in XSLException.
 */
public class XSLProcessor
{
    public void processXSL(XSLStylesheet pSheet, XMLDocument pDocument, OutputStream pOut)
        throws XSLException
    {
        try
        {
            pSheet.getTemplates().newTransformer().transform(
                new DOMSource(pDocument.getDocument()), new StreamResult(pOut));
        }
        catch (TransformerException e)
        {
            throw new XSLException(e.getMessage(), e);
        }
    }
}
