/*
 * Implements a Solr-backed search web service that answers a WebLab query with an annotated
 * ResultSet. The public search(SearchArgs) normalises offset and limit and delegates to
 * search(context, query, offset, limit). That method turns the query into a Solr request string
 * through the query parser, runs it on a SolrComponent instance, and writes one hit per returned
 * document into the result set's PieceOfKnowledge. The result set then passes through the optional
 * enricher, highlighter and facet suggestion components, each of which is skipped when its setter
 * was never given a value. The configuration must be set before init runs, because init builds the
 * parser and checks the Solr URL from it.
 */
package org.ow2.weblab.services.solr.searcher;

import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import javax.annotation.PostConstruct;
import javax.annotation.PreDestroy;
import javax.jws.WebService;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.solr.client.solrj.SolrQuery;
import org.apache.solr.client.solrj.response.QueryResponse;
import org.apache.solr.common.SolrDocument;
import org.apache.solr.common.SolrDocumentList;
import org.ow2.weblab.core.extended.exception.WebLabCheckedException;
import org.ow2.weblab.core.extended.exception.WebLabUncheckedException;
import org.ow2.weblab.core.extended.factory.PoKFactory;
import org.ow2.weblab.core.extended.factory.ResourceFactory;
import org.ow2.weblab.core.extended.util.ResourceUtil;
import org.ow2.weblab.core.helper.ResourceHelper;
import org.ow2.weblab.core.helper.impl.JenaPoKHelper;
import org.ow2.weblab.core.helper.impl.JenaResourceHelper;
import org.ow2.weblab.core.model.ComposedQuery;
import org.ow2.weblab.core.model.PieceOfKnowledge;
import org.ow2.weblab.core.model.Query;
import org.ow2.weblab.core.model.Resource;
import org.ow2.weblab.core.model.ResultSet;
import org.ow2.weblab.core.model.SimilarityQuery;
import org.ow2.weblab.core.model.StringQuery;
import org.ow2.weblab.core.model.retrieval.WRetrievalAnnotator;
import org.ow2.weblab.core.services.InvalidParameterException;
import org.ow2.weblab.core.services.Searcher;
import org.ow2.weblab.core.services.ServiceNotConfiguredException;
import org.ow2.weblab.core.services.UnexpectedException;
import org.ow2.weblab.core.services.searcher.SearchArgs;
import org.ow2.weblab.core.services.searcher.SearchReturn;
import org.ow2.weblab.services.solr.SolrComponent;
import org.ow2.weblab.services.solr.SolrConfig;
import org.ow2.weblab.services.solr.analyser.FacetSuggestion;
import org.ow2.weblab.services.solr.analyser.Highlighter;
import org.ow2.weblab.services.solr.analyser.ResultSetMetadataEnrichment;
import org.ow2.weblab.util.SolrQueryParser;
import org.ow2.weblab.util.WebLabQueryParser;

/**
 *
 * A simple {@link Searcher} which calls solr engine to retrieve some documents.
 * The reflection for response annotation is done on a {@link ResultSet}
 */
@WebService(endpointInterface = "org.ow2.weblab.core.services.Searcher")
public class SolrSearcher implements Searcher
{
    /** Uri for toBeRankedBy property */
    public static final String TO_BE_RANKED_BY = "http://weblab.ow2.org/core/1.2/ontology/retrieval#toBeRankedBy";

    /** Uri for toBeRankedAscending property */
    public static final String TO_BE_RANKED_ASCENDING = "http://weblab.ow2.org/core/1.2/ontology/retrieval#toBeRankedAscending";

    /** Uri for hasScope property */
    public static final String HAS_SCOPE = "http://weblab.ow2.org/core/1.2/ontology/retrieval#hasScope";

    /** Uri for isRankedAscending property */
    private static final String IS_RANKED_ASCENDING = "http://weblab.ow2.org/core/1.2/ontology/retrieval#isRankedAscending";

    public static final String BEAN_NAME = "searcherServiceBean";

    /** result counter - used to generate unique uri for very set of results */
    private static final AtomicInteger resultsCounter = new AtomicInteger();

    /** hit counter - used to generate unique uri for each hits */
    private static final AtomicInteger hitCounter = new AtomicInteger();

    /** Logger. */
    private Log logger = LogFactory.getLog(SolrSearcher.class);

    /** service config */
    private SolrConfig conf;

    /** input query interpreter */
    private WebLabQueryParser parser;

    /** insert metadata about hit resources in resultset (optional component) */
    private ResultSetMetadataEnrichment enricher;

    /** insert highlighter about hit resources in resultset (optional component) */
    private Highlighter highlighter;

    /** insert facet suggestions in resultset (optional component) */
    private FacetSuggestion facetSuggestion;

    /**
     * Constructor.
     */
    public SolrSearcher()
    {
        // No need for a constructor
    }

    /**
     * Runs once after the container has injected the setters. Any failure is rethrown unchecked,
     * so the service fails to start rather than running without a parser or with a malformed Solr
     * URL.
     */
    @PostConstruct
    public void init()
    {
        // Initialise the SolrComponent when the service starts
        try
        {
            // Called only so that the default component (null context) is set up at start-up; the
            // returned instance is not kept.
            SolrComponent.getInstance(this.conf, null);

            // initialized query parser
            this.parser = new SolrQueryParser(this.conf);

            // Just to check that the constructed solrURL is ok
            new URL(this.conf.getSolrURL());
        }
        catch (final WebLabCheckedException e)
        {
            throw new WebLabUncheckedException("Cannot start the SolrComponent.", e);
        }
        catch (final MalformedURLException e)
        {
            // The URL built above exists only to validate the configured string; the object itself
            // is discarded.
            throw new WebLabUncheckedException("Cannot start the service. The solrULR is invalid [" + this.conf.getSolrURL() + "].", e);
        }

    }

    @PreDestroy
    public void destroy()
    {
        // Nothing to free.
    }


    /*-----------------------------------------------------------------
     * METHODS
     *-----------------------------------------------------------------*/

    @Override
    public SearchReturn search(final SearchArgs arg) throws InvalidParameterException, ServiceNotConfiguredException, UnexpectedException
    {

        // A null query is not rejected here; the type check in the delegated search reports it as
        // having no xsi:type.
        final Query q = arg.getQuery();

        // For the following paramaters: 0 is the default
        final Integer offset;
        // A null, zero or negative offset becomes 0, so -5 gives 0 while 20 is kept.
        if ((arg.getOffset() != null) && (arg.getOffset() > 0))
        {
            offset = arg.getOffset();
        }
        else
        {
            offset = 0;
        }

        // For the following paramaters: 10 is the default
        final Integer limit;
        // A null or non-positive limit becomes 10, so a limit of 0 asks for ten hits rather than
        // none.
        if ((arg.getLimit() != null) && (arg.getLimit() > 0))
        {
            limit = arg.getLimit();
        }
        else
        {
            limit = 10;
        }

        // Parse the Query. Throws an InvalidParameterException if its type is not supported.
        ResultSet set = this.search(arg.getUsageContext(), q, offset, limit);

        // The three optional steps run in this fixed order, each receiving the set returned by the
        // previous one, so the highlighter and facet suggestion see any metadata the enricher
        // added.
        if (this.enricher != null)
        {
            set = this.enricher.addMetadataToResultSet(arg.getUsageContext(), set);
        }
        if (this.highlighter != null)
        {
            set = this.highlighter.highLightHitInResultSet(arg.getUsageContext(), set);
        }
        if (this.facetSuggestion != null)
        {
            set = this.facetSuggestion.doFacetSuggest(arg.getUsageContext(), set);
        }

        SearchReturn re = new SearchReturn();
        re.setResultSet(set);
        return re;
    }

    /**
     * Runs the query on the Solr instance of the given context and builds an annotated ResultSet of its hits.
     */
    public ResultSet search(final String context, final Query q, final int offset, final int limit) throws InvalidParameterException, ServiceNotConfiguredException, UnexpectedException
    {

        // ====== CHECK QUERY ====== //
        if (!(q instanceof StringQuery) && !(q instanceof SimilarityQuery) && !(q instanceof ComposedQuery))
        {
            // Any other Query subtype, or null, is refused before logging or any Solr call.
            throw new InvalidParameterException("This service " + this.getClass().getSimpleName() + " can only process " + StringQuery.class.getSimpleName() + ", "
                    + SimilarityQuery.class.getSimpleName() + " or " + ComposedQuery.class.getSimpleName() + ". Input has invalid type:"
                    + (q == null ? " no xsi:type !" : q.getClass().getSimpleName()));
        }

        // ====== LOG INPUT QUERY ====== //

        try
        {
            // Only checked exceptions from the XML dump are caught below, so a logging problem
            // never aborts the search.
            if (q instanceof StringQuery)
            {
                this.logger.debug("String query request : " + ((StringQuery) q).getRequest());
            }
            else if (q instanceof SimilarityQuery)
            {
                this.logger.debug("Sim query request : " + ((SimilarityQuery) q).getResource().size());
            }
            else if (q instanceof ComposedQuery)
            {
                this.logger.debug("Composed query request containing " + ((ComposedQuery) q).getQuery().size() + " queries combined with "
                        + ((ComposedQuery) q).getOperator());
            }
            if (this.logger.isTraceEnabled())
            {
                this.logger.trace("Query input : " + ResourceUtil.saveToXMLString(q));
            }
        }
        catch (final WebLabCheckedException e)
        {
            this.logger.debug("Error when logging query input", e);
        }

        // ====== LAUNCH QUERY EXECUTION ====== //

        try
        {
            SolrComponent instance;
            // With noCore set, the usage context is ignored and every search goes to the
            // null-context instance; otherwise the context is passed on to select the instance.
            if (this.conf.isNoCore())
            {
                instance = SolrComponent.getInstance(this.conf, null);
            }
            else
            {
                instance = SolrComponent.getInstance(this.conf, context);
            }

            QueryResponse res = null;
            ResourceHelper hlpr = new JenaResourceHelper(q);

            boolean ascOrder = false;
            String orderedByProperty = null;
            // Ordering is read only from annotated queries; without annotations the sort field
            // stays null and the order descending.
            if (q.getAnnotation().size() > 0)
            {
                ascOrder = this.parser.getOrder(q, hlpr);
                orderedByProperty = this.parser.getOrderBy(q, hlpr);
            }

            if (q instanceof StringQuery)
            {
                String theRequest = this.parser.getRequestWithScope((StringQuery) q, hlpr);
                // The scope may wrap the request in a field, e.g. a scope mapped to field title
                // turns cats into title:(cats).
                res = instance.search(theRequest, offset, limit, orderedByProperty, ascOrder ? SolrQuery.ORDER.asc : SolrQuery.ORDER.desc);
            }
            else if (q instanceof SimilarityQuery)
            {
                // Similarity queries ignore the sort field and order read above.
                res = this.launchSimilarityQuery((SimilarityQuery) q, offset, limit, instance);
            }
            else if (q instanceof ComposedQuery)
            {
                // For composed queries the scope is applied to each string sub-query, not to the
                // composed query as a whole.
                res = instance.search(this.parser.getComposedRequest((ComposedQuery) q, hlpr), offset, limit, orderedByProperty, ascOrder ? SolrQuery.ORDER.asc
                        : SolrQuery.ORDER.desc);
            }

            SolrDocumentList resultDocs = res.getResults();

            // Fill ResultSet PieceOfKnowledge
            int resCpt = 0;

            // The static counter is incremented atomically, so each result set, even of concurrent
            // searches, gets the next number (result0, result1, ...) for as long as the class stays loaded.
            ResultSet results = ResourceFactory.createResource("indexsearch.solr", "result" + SolrSearcher.resultsCounter.getAndIncrement(), ResultSet.class);
            // The query is embedded in the result set, and its URI becomes the object of the
            // resultOf statement below.
            results.getResource().add(q);
            URI queryURI = new URI(q.getUri());


            // Every annotation below is written into this single PieceOfKnowledge, with the result
            // set URI as subject unless an inner annotator is open.
            PieceOfKnowledge pok = PoKFactory.createAndLinkPoK(results);
            results.setPok(pok);
            WRetrievalAnnotator wra = new WRetrievalAnnotator(new URI(results.getUri()), pok);
            wra.writeType(new URI("http://weblab.ow2.org/core/1.2/ontology/model#ResultSet"));
            wra.writeResultOf(queryURI);
            wra.writeExpectedOffset(offset);
            wra.writeExpectedLimit(limit);
            // Ascending order is stated explicitly; for descending order no isRankedAscending
            // statement is written.
            if (ascOrder)
            {
                JenaPoKHelper pokHelper = new JenaPoKHelper(pok);
                pokHelper.createLitStat(results.getUri(), IS_RANKED_ASCENDING, "true");
            }

            // A missing list or zero matches records 0 results and writes no hits.
            if ((resultDocs == null) || resultDocs.getNumFound() == 0)
            {
                wra.writeNumberOfResults(0);
            }
            else
            {
                // getNumFound is the total match count across all pages, cast to int, whereas the
                // loop below writes only the returned page of at most limit documents.
                wra.writeNumberOfResults((int) resultDocs.getNumFound());

                for(SolrDocument hit : resultDocs)
                {
                    // Get hit resource
                    URI resourceUri = new URI(String.valueOf(hit.getFieldValue("id")));
                    // Create hit uri
                    URI hitUri = new URI("weblab://indexsearch.solr/hit" + SolrSearcher.hitCounter.getAndIncrement());

                    // Write hit features
                    wra.writeHit(hitUri);
                    // Statements written until endInnerAnnotator describe the hit URI instead of
                    // the result set.
                    wra.startInnerAnnotatorOn(hitUri);
                    wra.writeType(new URI("http://weblab.ow2.org/core/1.2/ontology/retrieval#Hit"));
                    // Ranks are absolute across pages: with offset 20, the third document on the
                    // page gets rank 20 + 2 + 1 = 23.
                    wra.writeRank(offset + resCpt + 1);
                    // The cast expects the score field to hold a Float; adding 0.0 widens it to
                    // the double that writeScore takes.
                    wra.writeScore(0.0 + (Float) hit.getFieldValue("score"));
                    wra.writeLinkedTo(resourceUri);
                    wra.endInnerAnnotator();
                    resCpt++;
                }
            }

            if (this.logger.isTraceEnabled())
            {
                this.logger.trace("Results input : " + ResourceUtil.saveToXMLString(results));
            }

            return results;
        }
        catch (final WebLabCheckedException e)
        {
            // Checked failures from the component or the parser surface as an invalid parameter,
            // with the query URI in the message.
            throw new InvalidParameterException("Cannot retrieve the results to query [" + q.getUri() + "] - " + e.getMessage(), e);
        }
        catch (URISyntaxException e)
        {
            throw new UnexpectedException("Invalid URI encountered during RDF annotation. That's really strange isn't it ?", e);
        }
    }

    /**
     * Process SimilarityQuery
     *
     * @param q
     * @param offset
     * @param limit
     * @param instance
     * @return
     * @throws WebLabCheckedException
     */
    private QueryResponse launchSimilarityQuery(final SimilarityQuery q, final int offset, final int limit, final SolrComponent instance) throws WebLabCheckedException
    {
        // One resource triggers a more-like-this search on the request id:"uri". Several resources
        // run a plain search on their ids joined with OR, e.g. id:"a" OR id:"b", which returns
        // those resources themselves.
        List<Resource> resources = q.getResource();

        QueryResponse res;
        if (resources.size() == 1)
        {
            res = instance.moreLikeThis(this.parser.getRequest(q, new JenaResourceHelper(q)), offset, limit);

        }
        else
        {
            res = instance.search(this.parser.getRequest(q, new JenaResourceHelper(q)), offset, limit);
        }

        return res;
    }

    /*-------------------------------------------------------------------------------
     * Setters and Getters
     *------------------------------------------------------------------------------*/

    public ResultSetMetadataEnrichment getEnricher()
    {
        return this.enricher;
    }

    /**
     * Optional; when left null, search skips metadata enrichment.
     */
    public void setEnricher(final ResultSetMetadataEnrichment enricher)
    {
        this.enricher = enricher;
    }

    public Highlighter getHighlighter()
    {
        return this.highlighter;
    }

    /**
     * Optional; when left null, search skips highlighting.
     */
    public void setHighlighter(final Highlighter highlighter)
    {
        this.highlighter = highlighter;
    }

    public FacetSuggestion getFacetSuggestion()
    {
        return this.facetSuggestion;
    }

    /**
     * Optional; when left null, search skips facet suggestion.
     */
    public void setFacetSuggestion(final FacetSuggestion facetSuggestion)
    {
        this.facetSuggestion = facetSuggestion;
    }

    public SolrConfig getConf()
    {
        return this.conf;
    }

    /**
     * Must be called before init, which reads this configuration; a later call changes only the
     * parser-independent uses, since the parser was built from the earlier value.
     */
    public void setConf(final SolrConfig conf)
    {
        this.conf = conf;
    }

}
