/*
 * Adds a ReformletDefinition to the inherited PortletDefinition settings; BridgeExample builds
 * one, sets its definition and provider, and returns it from its render request.
 */
package oracle.webdb.reformlet;

import oracle.portal.provider.v2.PortletDefinition;
import oracle.webdb.reformlet.definition.ReformletDefinition;

/**
 * A portlet whose settings are a ReformletDefinition.
 */
public class ReformletPortlet extends PortletDefinition
{
    private ReformletDefinition mDefinition;

    public ReformletDefinition getDefinition()
    {
        return mDefinition;
    }

    public void setDefinition(ReformletDefinition definition)
    {
        mDefinition = definition;
    }
}
