/*
 * Starts an embedded Solr with one core named index, fills it with four documents, and checks
 * SolrSearcher and its analysers against the results they write into result sets. The @BeforeClass
 * method starts Solr and builds a shared searcher, and every test runs against that same index and
 * searcher. Each test builds a WebLab query, runs it, and reads the answer back through
 * JenaPoKHelper, following hasHit, hasRank and isLinkedTo. Analyser tests run a search first and
 * then pass its result set on to be enriched, highlighted or faceted.
 */
package org.ow2.weblab.services.solr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

import javax.xml.namespace.QName;
import javax.xml.ws.Endpoint;
import javax.xml.ws.Service;

import org.apache.solr.client.solrj.SolrClient;
import org.apache.solr.client.solrj.impl.HttpSolrClient;
import org.apache.solr.common.SolrInputDocument;
import org.apache.solr.embedded.JettySolrRunner;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.ow2.weblab.core.extended.exception.WebLabUncheckedException;
import org.ow2.weblab.core.helper.impl.JenaPoKHelper;
import org.ow2.weblab.core.model.Annotation;
import org.ow2.weblab.core.model.ComposedQuery;
import org.ow2.weblab.core.model.Operator;
import org.ow2.weblab.core.model.Query;
import org.ow2.weblab.core.model.Resource;
import org.ow2.weblab.core.model.ResultSet;
import org.ow2.weblab.core.model.SimilarityQuery;
import org.ow2.weblab.core.model.StringQuery;
import org.ow2.weblab.core.model.retrieval.WRetrievalAnnotator;
import org.ow2.weblab.core.services.InvalidParameterException;
import org.ow2.weblab.core.services.Searcher;
import org.ow2.weblab.core.services.searcher.SearchArgs;
import org.ow2.weblab.services.solr.analyser.FacetSuggestion;
import org.ow2.weblab.services.solr.analyser.Highlighter;
import org.ow2.weblab.services.solr.analyser.ResultSetMetadataEnrichment;
import org.ow2.weblab.services.solr.searcher.SolrSearcher;
import org.ow2.weblab.stubs.solr.SolrStub;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * SolrSearcher over a real Solr holding four documents: through SOAP as the start publishes it, then its rules.
 */
public class SolrSearcherTest
{

    /**
     * Namespace prefix for the retrieval predicates read back from result sets, such as hasHit,
     * hasRank and hasNumberOfResults.
     */
    private static final String R = WRetrievalAnnotator.RETRIEVAL;

    /**
     * Dublin Core namespace; the tests use its title, date, source and description properties, and
     * the configuration maps them to index fields.
     */
    private static final String DC = "http://purl.org/dc/elements/1.1/";

    /**
     * State shared by all tests: it is set once in startSolr, released in stopSolr, and never
     * reset between tests.
     */
    private static JettySolrRunner solr;

    private static ClassPathXmlApplicationContext context;

    private static SolrConfig conf;

    private static SolrSearcher searcher;

    @BeforeClass
    public static void startSolr() throws Exception
    {
        // Port 0 lets the stub pick a free port; the base URL it returns ends with /solr, and the
        // core is reached by appending /index.
        SolrSearcherTest.solr = SolrStub.start(0, Paths.get("src/main/resources/solr/index/conf"));
        final String core = SolrSearcherTest.solr.getBaseUrl() + "/index";
        try (SolrClient client = new HttpSolrClient.Builder(core).build())
        {
            // Two wiki and two blog documents; each date is distinct, so sorting by date gives one
            // fixed order: 4 (2022), 2 (2023), 1 (2024), 3 (2025).
            SolrSearcherTest.add(client, "1", "Apache Solr", "Solr is a search server built on Lucene.", "wiki", "2024-01-10");
            SolrSearcherTest.add(client, "2", "Lucene", "Lucene is a search library; Solr uses it.", "wiki", "2023-05-02");
            SolrSearcherTest.add(client, "3", "Semantic web", "RDF describes resources with statements.", "blog", "2025-07-21");
            SolrSearcherTest.add(client, "4", "Jena", "Jena reads and writes RDF statements.", "blog", "2022-03-15");
            // Without the commit, the added documents would not be visible to the searches below.
            client.commit();
        }
        SolrSearcherTest.context = new ClassPathXmlApplicationContext(Launcher.BEANS);
        SolrSearcherTest.conf = SolrSearcherTest.context.getBean(SolrConfig.class);
        // Points the configuration bean at the running core; this must happen before init, which
        // reads the URL and fails at start if it is malformed.
        SolrSearcherTest.conf.setSolrURL(core);
        SolrSearcherTest.searcher = new SolrSearcher();
        SolrSearcherTest.searcher.setConf(SolrSearcherTest.conf);
        SolrSearcherTest.searcher.init();
    }

    @AfterClass
    public static void stopSolr() throws Exception
    {
        // The Spring context is closed before Solr is stopped.
        SolrSearcherTest.context.close();
        SolrSearcherTest.solr.stop();
    }

    private static void add(final SolrClient client, final String id, final String title, final String text, final String source, final String date) throws Exception
    {
        final SolrInputDocument document = new SolrInputDocument();
        document.addField("id", "http://doc/" + id);
        document.addField("title", title);
        document.addField("text", text);
        document.addField("source", source);
        document.addField("date", date);
        client.add(document);
    }

    private static StringQuery query(final String request, final String... predicateAndObject)
    {
        final StringQuery query = new StringQuery();
        // Equal requests give equal URIs; a negative hashCode simply puts a minus sign in the URI.
        query.setUri("weblab://test/" + request.hashCode());
        query.setRequest(request);
        return SolrSearcherTest.annotate(query, predicateAndObject);
    }

    /** Annotates the query with (query, predicate, object) pairs, toBeRankedAscending as a literal. */
    private static <Q extends Query> Q annotate(final Q query, final String... predicateAndObject)
    {
        final Annotation annotation = new Annotation();
        final JenaPoKHelper helper = new JenaPoKHelper(annotation);
        for (int i = 0; i < predicateAndObject.length; i += 2)
        {
            // Only the ascending flag is written as a literal such as "true"; every other object
            // is written as a resource URI, such as a Dublin Core property.
            if (SolrSearcher.TO_BE_RANKED_ASCENDING.equals(predicateAndObject[i]))
            {
                helper.createLitStat(query.getUri(), predicateAndObject[i], predicateAndObject[i + 1]);
            }
            else
            {
                helper.createResStat(query.getUri(), predicateAndObject[i], predicateAndObject[i + 1]);
            }
        }
        // A query with no pairs gets no annotation at all, rather than an empty one.
        if (predicateAndObject.length > 0)
        {
            query.getAnnotation().add(annotation);
        }
        return query;
    }

    /** @return the documents of the hits, by rank */
    private static List<String> documents(final ResultSet set)
    {
        final JenaPoKHelper helper = new JenaPoKHelper(set.getPok());
        // Integer keys sort numerically, so rank 10 comes after rank 9, which would not hold for
        // string keys; a duplicate rank would overwrite an earlier hit.
        final Map<Integer, String> byRank = new TreeMap<Integer, String>();
        for (final String hit : helper.getRessOnPredSubj(set.getUri(), R + "hasHit"))
        {
            byRank.put(Integer.valueOf(helper.getLitsOnPredSubj(hit, R + "hasRank").get(0)), helper.getRessOnPredSubj(hit, R + "isLinkedTo").get(0));
        }
        return new ArrayList<String>(byRank.values());
    }

    private static Set<String> unordered(final ResultSet set)
    {
        // Used where relevance scores decide the order, so only membership is compared.
        return new TreeSet<String>(SolrSearcherTest.documents(set));
    }

    private static List<String> lits(final ResultSet set, final String subject, final String predicate)
    {
        return new JenaPoKHelper(set.getPok()).getLitsOnPredSubj(subject, predicate);
    }

    @Test
    public void soapSearchAnswersAnnotatedHits() throws Exception
    {
        final String address;
        // Binds port 0 on loopback only to learn a free port number, and closes the socket before
        // the endpoint is published there.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress()))
        {
            address = "http://127.0.0.1:" + socket.getLocalPort() + "/searcher";
        }
        final Endpoint endpoint = Endpoint.publish(address, SolrSearcherTest.context.getBean(SolrSearcher.BEAN_NAME));
        try
        {
            // The WSDL location and the service QName must match what Endpoint.publish exposes;
            // the proxy is typed as the Searcher interface.
            final Searcher client = Service.create(new URL(address + "?wsdl"), new QName("http://searcher.solr.services.weblab.ow2.org/", "SolrSearcherService")).getPort(Searcher.class);
            final SearchArgs args = new SearchArgs();
            args.setQuery(SolrSearcherTest.query("lucene"));
            final ResultSet set = client.search(args).getResultSet();

            // Documents 1 and 2 are the only ones that mention Lucene, so two hits are expected,
            // and the count literal is "2".
            assertEquals(Set.of("http://doc/1", "http://doc/2"), SolrSearcherTest.unordered(set));
            assertEquals(List.of("2"), SolrSearcherTest.lits(set, set.getUri(), R + "hasNumberOfResults"));
            final JenaPoKHelper helper = new JenaPoKHelper(set.getPok());
            for (final String hit : helper.getRessOnPredSubj(set.getUri(), R + "hasHit"))
            {
                assertTrue(Double.parseDouble(helper.getLitsOnPredSubj(hit, R + "hasScore").get(0)) > 0);
            }
            // The first resource of the answer is expected to be the StringQuery that was sent.
            assertTrue(set.getResource().get(0) instanceof StringQuery);
        }
        finally
        {
            endpoint.stop();
        }
    }

    @Test
    public void scopeAndOrderingAnnotations() throws Exception
    {
        // Scoped to the title field, only document 2, titled Lucene, matches; document 1 has
        // Lucene only in its text.
        final ResultSet scoped = SolrSearcherTest.searcher.search(null, SolrSearcherTest.query("lucene", SolrSearcher.HAS_SCOPE, DC + "title"), 0, 10);
        assertEquals(List.of("http://doc/2"), SolrSearcherTest.documents(scoped));

        // All four texts contain search or RDF; ascending by date gives the order 4, 2, 1, 3.
        final StringQuery all = SolrSearcherTest.query("search OR rdf", SolrSearcher.TO_BE_RANKED_BY, DC + "date", SolrSearcher.TO_BE_RANKED_ASCENDING, "true");
        final ResultSet ascending = SolrSearcherTest.searcher.search(null, all, 0, 10);
        assertEquals(List.of("http://doc/4", "http://doc/2", "http://doc/1", "http://doc/3"), SolrSearcherTest.documents(ascending));
        // The ascending flag is echoed as the literal "true", and descending results carry no such
        // literal.
        assertEquals(List.of("true"), SolrSearcherTest.lits(ascending, ascending.getUri(), R + "isRankedAscending"));

        final ResultSet descending = SolrSearcherTest.searcher.search(null, SolrSearcherTest.query("search OR rdf", SolrSearcher.TO_BE_RANKED_BY, DC + "date"), 0, 10);
        assertEquals(List.of("http://doc/3", "http://doc/1", "http://doc/2", "http://doc/4"), SolrSearcherTest.documents(descending));
        assertTrue(SolrSearcherTest.lits(descending, descending.getUri(), R + "isRankedAscending").isEmpty());

        // A ranking property with no mapped field is not refused; the same two hits as the plain
        // lucene search come back.
        final StringQuery unmapped = SolrSearcherTest.query("lucene", SolrSearcher.TO_BE_RANKED_BY, "http://example.org/rating");
        assertEquals(Set.of("http://doc/1", "http://doc/2"), SolrSearcherTest.unordered(SolrSearcherTest.searcher.search(null, unmapped, 0, 10)));
    }

    @Test
    public void similarityQueries() throws Exception
    {
        final SimilarityQuery one = new SimilarityQuery();
        one.setUri("weblab://test/similar1");
        one.getResource().add(SolrSearcherTest.resource("http://doc/1"));
        // Document 2 shares search, Solr and Lucene with document 1; the document used as the
        // example is expected to be left out of its own results.
        final List<String> like = SolrSearcherTest.documents(SolrSearcherTest.searcher.search(null, one, 0, 10));
        assertEquals("http://doc/2", like.get(0));
        assertFalse(like.contains("http://doc/1"));

        final SimilarityQuery two = new SimilarityQuery();
        two.setUri("weblab://test/similar2");
        two.getResource().add(SolrSearcherTest.resource("http://doc/1"));
        two.getResource().add(SolrSearcherTest.resource("http://doc/3"));
        // With two example documents, the expected hits are exactly those two documents.
        assertEquals(Set.of("http://doc/1", "http://doc/3"), SolrSearcherTest.unordered(SolrSearcherTest.searcher.search(null, two, 0, 10)));
    }

    private static Resource resource(final String uri)
    {
        final Resource resource = new Resource();
        resource.setUri(uri);
        return resource;
    }

    @Test
    public void nestedComposedQueryKeepsSubQueryScope() throws Exception
    {
        final ComposedQuery or = new ComposedQuery();
        or.setUri("weblab://test/or");
        or.setOperator(Operator.OR);
        or.getQuery().add(SolrSearcherTest.query("server"));
        or.getQuery().add(SolrSearcherTest.query("jena"));
        final ComposedQuery and = new ComposedQuery();
        and.setUri("weblab://test/and");
        and.setOperator(Operator.AND);
        and.getQuery().add(SolrSearcherTest.query("solr", SolrSearcher.HAS_SCOPE, DC + "title"));
        and.getQuery().add(or);
        assertEquals(List.of("http://doc/1"), SolrSearcherTest.documents(SolrSearcherTest.searcher.search(null, and, 0, 10)));
    }

    @Test
    public void usageContextChoosesTheCoreWhenNoCoreIsFalse() throws Exception
    {
        final SolrConfig cores = new SolrConfig();
        // The URL stops at the Solr base, with no core, so the usage context passed to search
        // names the core to query.
        cores.setSolrURL(SolrSearcherTest.solr.getBaseUrl().toString());
        cores.setPropertyToFieldMap(SolrSearcherTest.conf.getPropertyToFieldMap());
        final SolrSearcher byContext = new SolrSearcher();
        byContext.setConf(cores);
        byContext.init();
        assertEquals(2, SolrSearcherTest.documents(byContext.search("index", SolrSearcherTest.query("lucene"), 0, 10)).size());
        try
        {
            // An unknown core is expected to come back as InvalidParameterException, not as a Solr
            // error.
            byContext.search("nosuchcore", SolrSearcherTest.query("lucene"), 0, 10);
            fail("A missing core must be refused.");
        }
        catch (final InvalidParameterException e)
        {
            // expected
        }
    }

    @Test
    public void offsetAndLimitDefaultsAndRanksPastTheOffset() throws Exception
    {
        final SearchArgs args = new SearchArgs();
        args.setQuery(SolrSearcherTest.query("search OR rdf", SolrSearcher.TO_BE_RANKED_BY, DC + "date"));
        // A negative limit falls back to the defaults, which the result set reports as offset 0
        // and limit 10.
        args.setLimit(Integer.valueOf(-5));
        ResultSet set = SolrSearcherTest.searcher.search(args).getResultSet();
        assertEquals(List.of("0"), SolrSearcherTest.lits(set, set.getUri(), R + "hasExpectedOffset"));
        assertEquals(List.of("10"), SolrSearcherTest.lits(set, set.getUri(), R + "hasExpectedLimit"));

        args.setOffset(Integer.valueOf(1));
        args.setLimit(Integer.valueOf(2));
        // Descending by date gives 3, 1, 2, 4; offset 1 and limit 2 keep documents 1 and 2, with
        // ranks 2 and 3 counted from the start of the full list, while hasNumberOfResults stays 4,
        // the total number of matches.
        set = SolrSearcherTest.searcher.search(args).getResultSet();
        final JenaPoKHelper helper = new JenaPoKHelper(set.getPok());
        final Set<String> ranks = new TreeSet<String>();
        for (final String hit : helper.getRessOnPredSubj(set.getUri(), R + "hasHit"))
        {
            ranks.addAll(helper.getLitsOnPredSubj(hit, R + "hasRank"));
        }
        assertEquals(Set.of("2", "3"), ranks);
        assertEquals(List.of("http://doc/1", "http://doc/2"), SolrSearcherTest.documents(set));
        assertEquals(List.of("4"), SolrSearcherTest.lits(set, set.getUri(), R + "hasNumberOfResults"));
    }

    @Test
    public void errors() throws Exception
    {
        // A null query and a query with an unbalanced parenthesis must both be refused as invalid
        // parameters.
        for (final Query bad : new Query[] {null, SolrSearcherTest.query("title:(solr")})
        {
            final SearchArgs args = new SearchArgs();
            args.setQuery(bad);
            try
            {
                SolrSearcherTest.searcher.search(args);
                fail("Query " + bad + " must be refused.");
            }
            catch (final InvalidParameterException e)
            {
                // expected
            }
        }
        // A malformed URL must fail in init, with an unchecked exception, and not later at the
        // first search.
        final SolrConfig malformed = new SolrConfig();
        malformed.setSolrURL("not a url");
        final SolrSearcher broken = new SolrSearcher();
        broken.setConf(malformed);
        try
        {
            broken.init();
            fail("A malformed Solr URL must stop the start.");
        }
        catch (final WebLabUncheckedException e)
        {
            // expected
        }
    }

    @Test
    public void enrichmentWritesTheDocumentsStoredValues() throws Exception
    {
        final ResultSetMetadataEnrichment enricher = new ResultSetMetadataEnrichment();
        enricher.setConf(SolrSearcherTest.conf);
        // Only document 4 matches jena; enrichment writes its stored values with the document URI,
        // not the hit node, as subject.
        final ResultSet set = enricher.addMetadataToResultSet(null, SolrSearcherTest.searcher.search(null, SolrSearcherTest.query("jena"), 0, 10));
        assertEquals(List.of("Jena"), SolrSearcherTest.lits(set, "http://doc/4", DC + "title"));
        assertEquals(List.of("2022-03-15"), SolrSearcherTest.lits(set, "http://doc/4", DC + "date"));
    }

    @Test
    public void highlighterWritesSnippetsOnTheHits() throws Exception
    {
        final Highlighter highlighter = new Highlighter();
        highlighter.setConf(SolrSearcherTest.conf);
        final ResultSet set = highlighter.highLightHitInResultSet(null, SolrSearcherTest.searcher.search(null, SolrSearcherTest.query("jena"), 0, 10));
        final String hit = new JenaPoKHelper(set.getPok()).getRessOnPredSubj(set.getUri(), R + "hasHit").get(0);
        // Highlighting writes onto the hit node, wrapping matched terms in em tags; the
        // description snippet comes from the text field.
        assertEquals(List.of("<em>Jena</em>"), SolrSearcherTest.lits(set, hit, DC + "title"));
        assertEquals(List.of("<em>Jena</em> reads and writes RDF statements."), SolrSearcherTest.lits(set, hit, DC + "description"));
    }

    @Test
    public void facetSuggestionCountsTheValues() throws Exception
    {
        final FacetSuggestion facets = new FacetSuggestion();
        facets.setConf(SolrSearcherTest.conf);
        // All four documents match, so the source facet is expected to count two wiki and two
        // blog.
        final ResultSet set = facets.doFacetSuggest(null, SolrSearcherTest.searcher.search(null, SolrSearcherTest.query("search OR rdf"), 0, 10));
        final Map<String, String> sources = new TreeMap<String, String>();
        for (final String node : new JenaPoKHelper(set.getPok()).getRessOnPredSubj(set.getUri(), R + "hasFacetSuggestion"))
        {
            // Each facet node carries one source value and its count; the map pairs each value
            // with its count.
            for (final String source : SolrSearcherTest.lits(set, node, DC + "source"))
            {
                sources.put(source, SolrSearcherTest.lits(set, node, R + "hasNumberOfResults").get(0));
            }
        }
        assertEquals(Map.of("blog", "2", "wiki", "2"), sources);
    }

}
