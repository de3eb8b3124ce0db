package oracle.webdb.reformlet.definition;

import java.util.ArrayList;
import java.util.List;

/**
 * The filter settings of a portlet: conditions joined by and or by or, the columns to order by,
 * the rows to show, counted from 1 after filtering and sorting, and the columns to select.
 */
public class DataFilterDefinition
{
    private final List mConditions = new ArrayList();
    private boolean    mConjunctionOr = false;
    private final List mOrderBy = new ArrayList();
    private int        mRowStart = 1;
    private int        mRowLimit = -1;
    private List       mSelectedColumns;

    /**
     * A condition such as ("SAL", "&gt;=", "1000"); the operator is one of DAPIBridge's ten.
     */
    public void addCondition(String column, String operator, String value)
    {
        mConditions.add(new String[] { column, operator, value });
    }

    /**
     * The conditions, each a String[] of column, operator and value.
     */
    public List getConditions()
    {
        return mConditions;
    }

    public boolean isConjunctionOr()
    {
        return mConjunctionOr;
    }

    public void setConjunctionOr(boolean conjunctionOr)
    {
        mConjunctionOr = conjunctionOr;
    }

    public void addOrderBy(String column, boolean descending)
    {
        mOrderBy.add(new Object[] { column, Boolean.valueOf(descending) });
    }

    /**
     * The order-by columns, each an Object[] of the column and Boolean descending.
     */
    public List getOrderBy()
    {
        return mOrderBy;
    }

    public int getRowStart()
    {
        return mRowStart;
    }

    public void setRowStart(int rowStart)
    {
        mRowStart = rowStart;
    }

    /**
     * The most rows to show; -1 for all.
     */
    public int getRowLimit()
    {
        return mRowLimit;
    }

    public void setRowLimit(int rowLimit)
    {
        mRowLimit = rowLimit;
    }

    /**
     * The column names to select, or null for all.
     */
    public List getSelectedColumns()
    {
        return mSelectedColumns;
    }

    public void setSelectedColumns(List selectedColumns)
    {
        mSelectedColumns = selectedColumns;
    }
}
