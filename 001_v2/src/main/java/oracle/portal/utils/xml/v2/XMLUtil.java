package oracle.portal.utils.xml.v2;

/**
 * Escapes text for XML documents.
 */
public class XMLUtil
{
    /**
     * Escapes &amp;, &lt;, &gt;, " and ' for an attribute value.
     */
    public static String escapeXMLAttribute(String pText)
    {
        return escapeXMLText(pText).replace("\"", "&quot;").replace("'", "&apos;");
    }

    /**
     * Escapes &amp;, &lt; and &gt; for element content.
     */
    public static String escapeXMLText(String pText)
    {
        return pText.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
