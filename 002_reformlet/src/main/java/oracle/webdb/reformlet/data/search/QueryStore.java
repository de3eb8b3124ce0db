/*
 * Turns a DataFilterDefinition into a search Query. Each condition becomes a property comparator,
 * and all of them share one predicate. Each order-by entry becomes a QueryOrderBy. Row start, row
 * limit and the selected columns are copied across unchanged. A filter that still has every
 * default gives null instead of a query.
 */
package oracle.webdb.reformlet.data.search;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import oracle.portal.provider.v2.render.PortletRenderRequest;
import oracle.search.PropertyComparator;
import oracle.search.Query;
import oracle.search.QueryOrderBy;
import oracle.search.QueryPredicate;
import oracle.webdb.reformlet.definition.DataFilterDefinition;

/**
 * Builds search queries from a portlet's filter settings.
 */
public class QueryStore
{
    /**
     * The query that the filter definition sets up, or null when it sets nothing.
     */
    public static Query getQueryObject(PortletRenderRequest request, Map params,
        DataFilterDefinition filter)
    {
        List conditions = filter.getConditions();
        List orderBy = filter.getOrderBy();
        // The defaults are no conditions, no order, start 1, limit -1 and no selected columns;
        // changing any one of them, such as start 2, produces a query.
        if (conditions.isEmpty() && orderBy.isEmpty() && filter.getRowStart() == 1
            && filter.getRowLimit() == -1 && filter.getSelectedColumns() == null)
        {
            return null;
        }

        Query query = new Query();
        if (!conditions.isEmpty())
        {
            List comparators = new ArrayList();
            for (Iterator iter = conditions.iterator(); iter.hasNext(); )
            {
                String[] condition = (String[])iter.next();
                comparators.add(new PropertyComparator(condition[0], condition[1], condition[2]));
            }
            // One predicate covers every condition: joined by or when the filter says so,
            // otherwise by and.
            query.setPredicate(new QueryPredicate(
                filter.isConjunctionOr() ? QueryPredicate.OR : QueryPredicate.AND, comparators, null));
        }
        // The order list is always set, even when it is empty; the predicate stays unset when
        // there are no conditions.
        List orders = new ArrayList();
        for (Iterator iter = orderBy.iterator(); iter.hasNext(); )
        {
            Object[] order = (Object[])iter.next();
            orders.add(new QueryOrderBy((String)order[0], ((Boolean)order[1]).booleanValue()));
        }
        query.setOrderBy(orders);
        query.setRowStart(filter.getRowStart());
        query.setRowLimit(filter.getRowLimit());
        query.setSelectedPropertyNames(filter.getSelectedColumns());
        return query;
    }
}
