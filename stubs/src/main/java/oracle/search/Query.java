// Stand-in for the vendor's search API: a query's predicate, selected properties, order and rows.
package oracle.search;

import java.util.List;

public class Query
{
    private QueryPredicate mPredicate;
    private List           mSelectedPropertyNames;
    private List           mOrderBy;
    private int            mRowStart = 1;
    private int            mRowLimit = -1;

    public QueryPredicate getPredicate()
    {
        return mPredicate;
    }

    public void setPredicate(QueryPredicate pPredicate)
    {
        mPredicate = pPredicate;
    }

    /**
     * Null selects every property.
     */
    public List getSelectedPropertyNames()
    {
        return mSelectedPropertyNames;
    }

    public void setSelectedPropertyNames(List pNames)
    {
        mSelectedPropertyNames = pNames;
    }

    /**
     * The QueryOrderBy entries, most significant first.
     */
    public List getOrderBy()
    {
        return mOrderBy;
    }

    public void setOrderBy(List pOrderBy)
    {
        mOrderBy = pOrderBy;
    }

    /**
     * The first row, counted from 1.
     */
    public int getRowStart()
    {
        return mRowStart;
    }

    public void setRowStart(int pRowStart)
    {
        mRowStart = pRowStart;
    }

    /**
     * The most rows to return; -1 for all.
     */
    public int getRowLimit()
    {
        return mRowLimit;
    }

    public void setRowLimit(int pRowLimit)
    {
        mRowLimit = pRowLimit;
    }
}
