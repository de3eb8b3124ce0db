package oracle.portal.provider.v2.render;

import oracle.portal.provider.v2.PortletDefinition;

/**
 * A request to render a portlet; the hosting server hands it in.
 */
public interface PortletRenderRequest
{
    PortletDefinition getPortletDefinition();

    /**
     * A request attribute, such as "oracle.portal.ServletContext".
     */
    Object getAttribute(String pName);
}
