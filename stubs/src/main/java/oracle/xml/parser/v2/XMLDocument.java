// Stand-in for the vendor's XML parser: a document, holding a DOM document.
package oracle.xml.parser.v2;

import org.w3c.dom.Document;

public class XMLDocument
{
    private final Document mDocument;

    public XMLDocument(Document pDocument)
    {
        mDocument = pDocument;
    }

    public Document getDocument()
    {
        return mDocument;
    }
}
