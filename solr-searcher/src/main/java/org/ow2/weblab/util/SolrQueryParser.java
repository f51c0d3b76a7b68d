package org.ow2.weblab.util;

import java.util.HashSet;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.ow2.weblab.core.extended.exception.WebLabCheckedException;
import org.ow2.weblab.core.helper.ResourceHelper;
import org.ow2.weblab.core.model.ComposedQuery;
import org.ow2.weblab.core.model.Query;
import org.ow2.weblab.core.model.Resource;
import org.ow2.weblab.core.model.SimilarityQuery;
import org.ow2.weblab.core.model.StringQuery;
import org.ow2.weblab.services.solr.SolrConfig;
import org.ow2.weblab.services.solr.searcher.SolrSearcher;
import org.ow2.weblab.util.index.Field;

/**
 * Turns WebLab queries into Solr query strings; the scope and sort properties are mapped to index
 * fields through the configuration's property-to-field map.
 */
public class SolrQueryParser extends WebLabQueryParser
{

    /** Logger */
    private Log logger = LogFactory.getLog(SolrQueryParser.class);

    /** Solr service configuration */
    private SolrConfig config;

    public SolrQueryParser(SolrConfig conf)
    {
        this.config = conf;
    }

    /**
     * Convert the given query into a query for SOLR.
     *
     * @param q
     *            The query to convert.
     * @param hlpr
     *            ResourceHelper on the query.
     * @return The query for SOLR.
     * @throws WebLabCheckedException
     *             In case of problems.
     */
    @Override
    public String getRequest(Query q, ResourceHelper hlpr) throws WebLabCheckedException
    {
        // Possible format of a StringQuery
        if (q instanceof StringQuery)
        {
            return ((StringQuery) q).getRequest();
        }

        // Possible format of a ComposedQuery
        if (q instanceof ComposedQuery)
        {
            return this.getComposedRequest((ComposedQuery) q, hlpr);
        }

        // Possible format of a SimilarityQuery
        if (q instanceof SimilarityQuery)
        {
            SimilarityQuery query = (SimilarityQuery) q;

            StringBuffer queryString = new StringBuffer();

            List<Resource> resources = query.getResource();

            if (resources.size() == 1)
            {
                queryString.append("id");
                queryString.append(':');
                queryString.append('"');
                queryString.append(resources.get(0).getUri());
                queryString.append('"');
            }
            else
            {
                // Ids of all resources joined with explicit OR
                for (int i = 0; i < resources.size(); i++)
                {
                    Resource r = resources.get(i);

                    // Inserts OR only between clauses, e.g. id:"a" OR id:"b" for two resources.
                    if (i > 0)
                    {
                        queryString.append(" OR ");
                    }
                    queryString.append("id");
                    queryString.append(':');
                    queryString.append('"');
                    queryString.append(r.getUri());
                    queryString.append('"');
                }
            }

            return queryString.toString();
        }

        // Not yet supported
        throw new WebLabCheckedException("Cannot parse query type : " + q.getClass() + ".");
    }

    /**
     * Convert the given query into a query for SOLR.
     *
     * @param q
     *            The query to convert.
     * @param hlpr
     *            Helper on the query.
     * @return The query for SOLR.
     * @throws WebLabCheckedException
     *             In case of problems.
     */
    @Override
    public String getComposedRequest(final ComposedQuery q, final ResourceHelper hlpr) throws WebLabCheckedException
    {
        // The same operator joins every sub-query at this level, so (A AND B AND C) keeps one
        // operator throughout.
        String operator = q.getOperator().value();

        StringBuffer queryString = new StringBuffer();
        queryString.append('(');
        for (final Query subQ : q.getQuery())
        {
            // only append operator if queryString is not empty (and not before)
            if (queryString.length() > 1)
            {
                // An operator goes in only once something follows the opening parenthesis, so no
                // operator leads; an empty sub-request leaves nothing before the next one.
                queryString.append(' ');
                queryString.append(operator);
                queryString.append(' ');
            }

            // String sub-queries keep their own scope, and nested composed queries get their own
            // parentheses, e.g. (a OR (b AND c)).
            if (subQ instanceof StringQuery)
            {
                queryString.append(this.getRequestWithScope((StringQuery) subQ, hlpr));
            }
            else if (subQ instanceof ComposedQuery)
            {
                queryString.append(this.getComposedRequest((ComposedQuery) subQ, hlpr));
            }
            else
            {
                // Similarity sub-queries cannot be composed and abort the whole request.
                throw new WebLabCheckedException("Solr engine service can only process " + ComposedQuery.class.getSimpleName() + " or " + StringQuery.class.getSimpleName() + ".");
            }
        }
        // With no sub-queries the result is "()".
        queryString.append(')');

        return queryString.toString();
    }

    /**
     * Convert the given query into a query for SOLR which is about a given scope.
     *
     * @param q
     *            The query to convert.
     * @param hlpr
     *            ResourceHelper on the query.
     * @return The query for SOLR.
     * @throws WebLabCheckedException
     *             In case of problems.
     */
    @Override
    public String getRequestWithScope(final Query q, final ResourceHelper hlpr) throws WebLabCheckedException
    {
        // Weblab data model tells that return must include "scope" if it has to.
        List<String> values = hlpr.getRessOnPredSubj(q.getUri(), SolrSearcher.HAS_SCOPE);
        // Several identical scope values count as one; only differing values are ignored.
        if (values.size() == 0)
        {
            this.logger.debug("Query has no scope.");
        }
        else if ((values.size() > 1) && (new HashSet<String>(values).size() > 1))
        {
            this.logger.info("Query is holding multiple values for [" + SolrSearcher.HAS_SCOPE + "]. That's not cool, so we ignore all of them.");
        }
        else if (this.config.getPropertyToFieldMap().containsKey(values.get(0)))
        {
            // Wraps the request in the mapped field, e.g. field "title" and request foo give
            // title:(foo).
            Field f = this.config.getPropertyToFieldMap().get(values.get(0));
            return f.getName() + ":(" + this.getRequest(q, hlpr) + ")";
        }
        else
        {
            this.logger.warn("The value for [" + SolrSearcher.HAS_SCOPE + "] is [" + values.get(0) + "] which is unknown from SolrIndexerConfig. That's not cool, so we ignore it.");
        }

        // Every ignored-scope case sends the bare request to the whole index.
        return this.getRequest(q, hlpr);
    }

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
    @Override
    public String getOrderBy(final Query q, final ResourceHelper hlpr) throws WebLabCheckedException
    {
        List<String> values = hlpr.getRessOnPredSubj(q.getUri(), SolrSearcher.TO_BE_RANKED_BY);
        // As with the scope, duplicate values collapse to one and conflicting values give no sort
        // field.
        if (values.size() == 0)
        {
            this.logger.debug("Query has no 'order by' part.");
        }
        else if ((values.size() > 1) && (new HashSet<String>(values).size() > 1))
        {
            this.logger.info("Query is holding multiple values for [" + SolrSearcher.TO_BE_RANKED_BY
                    + "]. That's not funky, so we ignore all of them.");
        }
        else
        {
            // Without a configuration, or for a property it does not map, null (no sort) is returned.
            if ((this.config != null) && this.config.getPropertyToFieldMap().containsKey(values.get(0)))
            {
                return this.config.getPropertyToFieldMap().get(values.get(0)).getName();
            }
        }

        return null;
    }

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
    @Override
    public boolean getOrder(final Query q, final ResourceHelper hlpr) throws WebLabCheckedException
    {
        // Read as literals, not resources, because the value is a boolean text.
        List<String> values = hlpr.getLitsOnPredSubj(q.getUri(), SolrSearcher.TO_BE_RANKED_ASCENDING);
        if (values.size() == 0)
        {
            this.logger.debug("Query has no ordering specified.");
        }
        else if ((values.size() > 1) && (new HashSet<String>(values).size() > 1))
        {
            this.logger.info("Query is holding multiple values for [" + SolrSearcher.TO_BE_RANKED_ASCENDING
                    + "]. That's not well perceived, so we ignore all of them.");
        }
        else
        {
            // Any text other than "true" (case ignored) means descending.
            return Boolean.parseBoolean(values.get(0));
        }

        return false;
    }
}
