// Stand-in for the vendor's search API: comparisons and nested predicates joined by one
// conjunction.
package oracle.search;

import java.util.Collection;

/**
 * Stores the conjunction and both collections as passed, unchecked and uncopied, so either may be
 * null.
 */
public class QueryPredicate
{
    public static final int OR  = 1;
    public static final int AND = 2;

    private final int        mConjunctionOperator;
    private final Collection mPropertyComparators;
    private final Collection mSubQueryPredicates;

    public QueryPredicate(int pConjunctionOperator, Collection pPropertyComparators,
                          Collection pSubQueryPredicates)
    {
        mConjunctionOperator = pConjunctionOperator;
        mPropertyComparators = pPropertyComparators;
        mSubQueryPredicates = pSubQueryPredicates;
    }

    public int getConjunctionOperator()
    {
        return mConjunctionOperator;
    }

    public Collection getPropertyComparators()
    {
        return mPropertyComparators;
    }

    public Collection getSubQueryPredicates()
    {
        return mSubQueryPredicates;
    }
}
