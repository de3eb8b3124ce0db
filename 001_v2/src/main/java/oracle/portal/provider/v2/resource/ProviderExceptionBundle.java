/*
 * ListResourceBundle holding the English messages under the public key constants.
 * ResourceBundle.getBundle with a locale looks here for any key that the localized bundle of the
 * same base name lacks.
 */
package oracle.portal.provider.v2.resource;

import java.util.ListResourceBundle;

/**
 * The English messages, and the parent that the localized bundles fall through to.
 */
public class ProviderExceptionBundle extends ListResourceBundle 
{

    public static final String INVALID_RENDER_MODE = "InvalidRenderMode";
    public static final String INVALID_RENDER_MODE_NAME = "InvalidRenderModeName";

    public static final String INVALID_TYPE_PARAMETER = "InvalidParameterType"; 
    public static final String INVALID_TYPE_PARAMETER_NAME = "InvalidParameterTypeName"; 

    /**
     * Each row pairs a key constant with its text; both name messages end in ": ", ready for the
     * offending name to be appended.
     */
    private static final Object[][] contents =
        {
            { INVALID_RENDER_MODE,                     "Invalid render mode parameter." },
            { INVALID_RENDER_MODE_NAME,                "Invalid render mode name: "     },
            { INVALID_TYPE_PARAMETER,                  "Invalid parameter type."        },
            { INVALID_TYPE_PARAMETER_NAME,             "Invalid parameter type name: "  },
        };

  public Object[][] getContents()
  {
    return contents;
  }
}
