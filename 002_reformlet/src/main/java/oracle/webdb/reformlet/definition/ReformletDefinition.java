package oracle.webdb.reformlet.definition;

/**
 * The settings of a reformlet portlet.
 */
public class ReformletDefinition
{
    private DataDefinition mData;

    public DataDefinition getData()
    {
        return mData;
    }

    public void setData(DataDefinition data)
    {
        mData = data;
    }
}
