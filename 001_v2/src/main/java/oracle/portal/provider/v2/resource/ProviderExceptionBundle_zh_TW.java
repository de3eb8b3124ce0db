/*
 * Supplies Traditional Chinese (Taiwan) message texts, written as Unicode escapes, under the same
 * keys as the Dutch bundle; ResourceBundle chooses it for the zh_TW locale.
 */
package oracle.portal.provider.v2.resource;

import java.util.ListResourceBundle;

public class ProviderExceptionBundle_zh_TW extends ListResourceBundle 
{

    public static final String INVALID_RENDER_MODE = "InvalidRenderMode";
    public static final String INVALID_RENDER_MODE_NAME = "InvalidRenderModeName";

	public static final String INVALID_TYPE_PARAMETER = "InvalidParameterType"; 
    public static final String INVALID_TYPE_PARAMETER_NAME = "InvalidParameterTypeName"; 

    /**
     * Unlike the Dutch bundle, the name message here ends with a colon followed by a trailing
     * space.
     */
    private static final Object[][] contents =
        {
            { INVALID_RENDER_MODE,                     "\u7121\u6548\u7684\u63d0\u51fa\u6a21\u5f0f\u53c3\u6578." },
            { INVALID_RENDER_MODE_NAME,                "\u7121\u6548\u7684\u63d0\u51fa\u6a21\u5f0f\u540d\u7a31: "      },
        };

  public Object[][] getContents()
  {
    return contents;
  }
}
