package oracle.webdb.reformlet.definition;

import oracle.webdb.reformlet.api.data.DataSourceDefinition;

/**
 * A user's personalization of a reformlet portlet, holding the active data source.
 */
public class ReformletPersonalizationObject
{
    private DataSourceDefinition mDataSource;

    public DataSourceDefinition getDataSource()
    {
        return mDataSource;
    }

    public void setDataSource(DataSourceDefinition dataSource)
    {
        mDataSource = dataSource;
    }
}
