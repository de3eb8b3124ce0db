package oracle.portal.provider.v2;

/**
 * The definition of a provider, which the hosting server creates from its configuration.
 */
public class ProviderDefinition
{
}
