/*
 * Supplies Dutch message texts to Java's resource-bundle lookup, keyed by the public string
 * constants below; ListResourceBundle reads the key/value pairs from getContents when the bundle
 * is loaded.
 */
package oracle.portal.provider.v2.resource;

import java.util.ListResourceBundle;

public class ProviderExceptionBundle_nl extends ListResourceBundle 
{

    public static final String INVALID_RENDER_MODE = "InvalidRenderMode";
    public static final String INVALID_RENDER_MODE_NAME = "InvalidRenderModeName";

	public static final String INVALID_TYPE_PARAMETER = "InvalidParameterType"; 
    public static final String INVALID_TYPE_PARAMETER_NAME = "InvalidParameterTypeName"; 

    private static final Object[][] contents =
        {
            { INVALID_RENDER_MODE,                     "Ongeldige parameter rendermodus." },
            { INVALID_RENDER_MODE_NAME,                "Ongeldige naam rendermodus:"      },
        };

  /**
   * Returns the shared static array itself, from which ListResourceBundle builds its
   * key-to-message table.
   */
  public Object[][] getContents()
  {
    return contents;
  }
}
