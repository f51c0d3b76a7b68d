package org.ow2.weblab.services.solr.analyser;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.solr.client.solrj.SolrQuery;
import org.apache.solr.client.solrj.response.QueryResponse;
import org.ow2.weblab.core.extended.exception.WebLabCheckedException;
import org.ow2.weblab.core.helper.impl.JenaPoKHelper;
import org.ow2.weblab.core.helper.impl.JenaResourceHelper;
import org.ow2.weblab.core.model.Query;
import org.ow2.weblab.core.model.Resource;
import org.ow2.weblab.core.model.ResultSet;
import org.ow2.weblab.core.model.retrieval.WRetrievalAnnotator;
import org.ow2.weblab.core.services.UnexpectedException;
import org.ow2.weblab.services.solr.SolrComponent;
import org.ow2.weblab.services.solr.SolrConfig;
import org.ow2.weblab.util.SolrQueryParser;

/**
 * What the optional result set analysers share: the configuration, the Solr component of a usage context, the hits
 * of a result set and the Solr request of its query.
 */
public abstract class Analyser
{

    /** The service configuration, the same as SolrSearcher's. */
    protected SolrConfig conf;

    /**
     * @param conf
     *            the service configuration
     */
    public void setConf(final SolrConfig conf)
    {
        this.conf = conf;
    }

    /**
     * Sends a query to the component of the usage context, as SolrSearcher chooses it.
     *
     * @param usageContext
     *            the core, unless the configuration is in no-core mode
     * @param query
     *            the query
     * @return Solr's answer
     * @throws UnexpectedException
     *             when Solr fails
     */
    protected QueryResponse query(final String usageContext, final SolrQuery query) throws UnexpectedException
    {
        try
        {
            // In no-core mode the URL is used as is; otherwise the usage context is appended as
            // the core, and a null context also means the URL itself.
            return SolrComponent.getInstance(this.conf, this.conf.isNoCore() ? null : usageContext).query(query);
        }
        catch (final WebLabCheckedException e)
        {
            // Prefixed with the concrete analyser's name, so the fault shows which analyser
            // failed.
            throw new UnexpectedException(this.getClass().getSimpleName() + " failed: " + e.getMessage(), e);
        }
    }

    /**
     * @param set
     *            the result set
     * @return each hit's URI mapped to the URI of its document (retrieval#hasHit, then retrieval#isLinkedTo)
     */
    protected static Map<String, String> hits(final ResultSet set)
    {
        final JenaPoKHelper helper = new JenaPoKHelper(set.getPok());
        // Keeps the hits in the order the pok gives them; a hit linked to several documents keeps
        // the last one, and a hit with none is left out.
        final Map<String, String> hits = new LinkedHashMap<String, String>();
        for (final String hit : helper.getRessOnPredSubj(set.getUri(), WRetrievalAnnotator.RETRIEVAL + "hasHit"))
        {
            for (final String document : helper.getRessOnPredSubj(hit, WRetrievalAnnotator.RETRIEVAL + "isLinkedTo"))
            {
                hits.put(hit, document);
            }
        }
        return hits;
    }

    /**
     * @param ids
     *            document URIs
     * @return the Solr query that finds those documents
     */
    protected static String byIds(final Collection<String> ids)
    {
        // For example, ids a and b give id:("a" OR "b"); an empty collection gives id:(), so
        // callers skip empty hit sets.
        return ids.stream().map(id -> "\"" + id + "\"").collect(Collectors.joining(" OR ", "id:(", ")"));
    }

    /**
     * @param set
     *            the result set
     * @return the request that SolrQueryParser makes of the set's query
     * @throws UnexpectedException
     *             when the set holds no query, or it cannot be parsed
     */
    protected String request(final ResultSet set) throws UnexpectedException
    {
        // Only the first Query among the set's resources is used.
        for (final Resource resource : set.getResource())
        {
            if (resource instanceof Query)
            {
                try
                {
                    return new SolrQueryParser(this.conf).getRequestWithScope((Query) resource, new JenaResourceHelper(resource));
                }
                catch (final WebLabCheckedException e)
                {
                    throw new UnexpectedException("Cannot parse the query of [" + set.getUri() + "].", e);
                }
            }
        }
        throw new UnexpectedException("Result set [" + set.getUri() + "] holds no query.");
    }

}
