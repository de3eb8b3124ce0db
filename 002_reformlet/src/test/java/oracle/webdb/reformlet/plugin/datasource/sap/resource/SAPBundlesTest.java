/*
 * Checks that the SAP error and UI bundles, loaded by their class names for the default locale,
 * map key constants to the expected English texts.
 */
package oracle.webdb.reformlet.plugin.datasource.sap.resource;

import static org.junit.Assert.assertEquals;

import java.util.ResourceBundle;

import org.junit.Test;

public class SAPBundlesTest
{
    @Test
    public void keysLookUpTheirEnglishText()
    {
        ResourceBundle errors = ResourceBundle.getBundle(SAPErrorBundle.class.getName());
        ResourceBundle ui = ResourceBundle.getBundle(SAPUIBundle.class.getName());

        // The expected texts keep their trailing spaces, so a trimmed bundle value would fail.
        assertEquals("Error Message from SAP: ", errors.getString(SAPErrorBundle.ERROR_MSG_FROM_SAP));
        assertEquals("Warning: ", errors.getString(SAPErrorBundle.WARNING_LABEL));
        assertEquals("An error has occurred while retrieving the specified BAPI Function Module.",
            errors.getString(SAPErrorBundle.ERROR_RETRIEVE_BAPI));
        assertEquals("Input Parameters", ui.getString(SAPUIBundle.INPUT_PARAMETERS));
    }
}
