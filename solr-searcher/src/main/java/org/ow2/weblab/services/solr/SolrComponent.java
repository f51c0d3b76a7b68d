package org.ow2.weblab.services.solr;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.apache.solr.client.solrj.SolrClient;
import org.apache.solr.client.solrj.SolrQuery;
import org.apache.solr.client.solrj.SolrServerException;
import org.apache.solr.client.solrj.impl.HttpSolrClient;
import org.apache.solr.client.solrj.response.QueryResponse;
import org.apache.solr.common.SolrException;
import org.ow2.weblab.core.extended.exception.WebLabCheckedException;

/**
 * Talks HTTP to one Solr core; one component is shared for each core URL. Every failure from Solr comes out as a
 * WebLabCheckedException carrying Solr's message.
 */
public class SolrComponent
{

    /**
     * One component per full URL, kept for the process's lifetime; the plain HashMap is guarded
     * only by getInstance being synchronized.
     */
    private static final Map<String, SolrComponent> INSTANCES = new HashMap<String, SolrComponent>();

    private final SolrClient client;

    private SolrComponent(final SolrClient client)
    {
        this.client = client;
    }

    /**
     * Gets the shared component of a core.
     *
     * @param conf
     *            the configuration giving Solr's URL
     * @param coreName
     *            the core, appended to the URL; null to talk to the URL itself
     * @return the component
     * @throws WebLabCheckedException
     *             when there is no configuration or Solr URL, or no client can be made for it
     */
    public static synchronized SolrComponent getInstance(final SolrConfig conf, final String coreName) throws WebLabCheckedException
    {
        if ((conf == null) || (conf.getSolrURL() == null))
        {
            throw new WebLabCheckedException("No Solr URL is configured.");
        }
        final String url = (coreName == null) ? conf.getSolrURL() : conf.getSolrURL() + "/" + coreName;
        SolrComponent instance = SolrComponent.INSTANCES.get(url);
        if (instance == null)
        {
            try
            {
                // The builder throws unchecked exceptions on a bad URL; they are wrapped so
                // callers see one checked type.
                instance = new SolrComponent(new HttpSolrClient.Builder(url).build());
            }
            catch (final RuntimeException e)
            {
                throw new WebLabCheckedException("Cannot make a Solr client for [" + url + "]: " + e.getMessage(), e);
            }
            // Stored only once the client is built, so a failed attempt is retried on the next
            // call.
            SolrComponent.INSTANCES.put(url, instance);
        }
        return instance;
    }

    /**
     * Searches the core, sorted on a field.
     *
     * @param query
     *            the Solr query
     * @param offset
     *            the first document
     * @param limit
     *            the number of documents
     * @param sortField
     *            the field to sort on; null keeps Solr's ranking
     * @param order
     *            the order of the sort
     * @return Solr's answer, each document with its score
     * @throws WebLabCheckedException
     *             on any failure from Solr
     */
    public QueryResponse search(final String query, final int offset, final int limit, final String sortField, final SolrQuery.ORDER order) throws WebLabCheckedException
    {
        final SolrQuery solrQuery = SolrComponent.page(query, offset, limit);
        if (sortField != null)
        {
            // The order is read only when a sort field is given.
            solrQuery.setSort(sortField, order);
        }
        return this.query(solrQuery);
    }

    /**
     * Searches the core in Solr's ranking.
     *
     * @see #search(String, int, int, String, SolrQuery.ORDER)
     */
    public QueryResponse search(final String query, final int offset, final int limit) throws WebLabCheckedException
    {
        return this.search(query, offset, limit, null, null);
    }

    /**
     * Finds, through the core's /mlt handler, the documents like the one the query finds.
     *
     * @see #search(String, int, int, String, SolrQuery.ORDER)
     */
    public QueryResponse moreLikeThis(final String query, final int offset, final int limit) throws WebLabCheckedException
    {
        final SolrQuery solrQuery = SolrComponent.page(query, offset, limit);
        // The core must define a /mlt handler, or Solr answers with an error.
        solrQuery.setRequestHandler("/mlt");
        return this.query(solrQuery);
    }

    /**
     * Sends any query to the core.
     *
     * @param solrQuery
     *            the query and its parameters
     * @return Solr's answer
     * @throws WebLabCheckedException
     *             on any failure from Solr
     */
    public QueryResponse query(final SolrQuery solrQuery) throws WebLabCheckedException
    {
        try
        {
            return this.client.query(solrQuery);
        }
        catch (final SolrServerException | IOException | SolrException e)
        {
            throw new WebLabCheckedException("Solr failed on [" + solrQuery.getQuery() + "]: " + e.getMessage(), e);
        }
    }

    private static SolrQuery page(final String query, final int offset, final int limit)
    {
        final SolrQuery solrQuery = new SolrQuery(query);
        // Start is zero-based: offset 20 with limit 10 returns the 21st to the 30th documents.
        solrQuery.setStart(Integer.valueOf(offset));
        solrQuery.setRows(Integer.valueOf(limit));
        // Score is a pseudo-field that "*" alone does not return.
        solrQuery.setFields("*", "score");
        return solrQuery;
    }

}
