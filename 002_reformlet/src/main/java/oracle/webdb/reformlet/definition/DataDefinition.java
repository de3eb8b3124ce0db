package oracle.webdb.reformlet.definition;

/**
 * The data settings of a reformlet portlet.
 */
public class DataDefinition
{
    private DataFilterDefinition mDataFilter;

    public DataFilterDefinition getDataFilter()
    {
        return mDataFilter;
    }

    public void setDataFilter(DataFilterDefinition dataFilter)
    {
        mDataFilter = dataFilter;
    }
}
