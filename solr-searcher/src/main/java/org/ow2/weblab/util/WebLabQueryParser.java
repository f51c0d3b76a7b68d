package org.ow2.weblab.util;

import org.ow2.weblab.core.extended.exception.WebLabCheckedException;
import org.ow2.weblab.core.helper.ResourceHelper;
import org.ow2.weblab.core.model.ComposedQuery;
import org.ow2.weblab.core.model.Query;

/**
 * Preprocess a WebLab query for a component. For instance, transform a query for Solr in order to correctly interpret it and get the correct documents.
 */
public abstract class WebLabQueryParser
{

    /**
     * Convert the given query into a string to be sent to the component.
     *
     * @param q
     *            The query to convert.
     * @param hlpr
     *            ResourceHelper on the query.
     * @return The query ready to use by the component.
     * @throws WebLabCheckedException
     *             In case of problems.
     */
    public abstract String getRequest(Query q, ResourceHelper hlpr) throws WebLabCheckedException;

    /**
     * Convert the given composed (boolean algebra) query into a string to be sent to the component.
     *
     * @param q
     *            The query to convert.
     * @param hlpr
     *            Helper on the query.
     * @return The query ready to use by the component.
     * @throws WebLabCheckedException
     *             In case of problems.
     */
    public abstract String getComposedRequest(ComposedQuery q, ResourceHelper hlpr) throws WebLabCheckedException;

    /**
     * Handle the scope added within the input query. If the query asks for a specific scope, only this scope is querying (and not the whole component content: components is not
     * switching their internal search domain for each query).
     *
     * @param q
     *            The query to convert.
     * @param hlpr
     *            ResourceHelper on the query.
     * @return The query ready to use by the component.
     * @throws WebLabCheckedException
     *             In case of problems.
     */
    public abstract String getRequestWithScope(Query q, ResourceHelper hlpr) throws WebLabCheckedException;

    /**
     * Get the property name behind the "order by" request.
     *
     * @param q
     *            The input query.
     * @param hlpr
     *            ResourceHelper to get informations on the query.
     * @return The name of the property if any, null otherwise.
     * @throws WebLabCheckedException
     *             In case of problems.
     */
    public abstract String getOrderBy(Query q, ResourceHelper hlpr) throws WebLabCheckedException;

    /**
     * Returns true if the query must return ascending.
     *
     * @param q
     *            the input query.
     * @param hlpr
     *            ResourceHelper to get manipulate the input query.
     * @return True if the order is ascending, false otherwise. Default if no order is specified: false/descending.
     * @throws WebLabCheckedException
     *             In case of problems
     */
    public abstract boolean getOrder(Query q, ResourceHelper hlpr) throws WebLabCheckedException;

}
