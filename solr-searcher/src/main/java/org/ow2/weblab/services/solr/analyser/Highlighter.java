package org.ow2.weblab.services.solr.analyser;

import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import org.apache.solr.client.solrj.SolrQuery;
import org.ow2.weblab.core.helper.impl.JenaPoKHelper;
import org.ow2.weblab.core.model.ResultSet;
import org.ow2.weblab.core.services.UnexpectedException;
import org.ow2.weblab.util.index.Field;

/**
 * Adds to a result set's pok the snippets where the set's query matches its hits' documents, each as a literal on
 * its hit under the property its field is mapped from.
 */
public class Highlighter extends Analyser
{

    /**
     * @param usageContext
     *            the usage context of the search
     * @param set
     *            the result set
     * @return the same set, with the snippets
     * @throws UnexpectedException
     *             when Solr fails
     */
    public ResultSet highLightHitInResultSet(final String usageContext, final ResultSet set) throws UnexpectedException
    {
        final Map<String, String> hits = Analyser.hits(set);
        // With no hits, Solr is not called, and byIds would otherwise build an empty id clause.
        if (hits.isEmpty())
        {
            return set;
        }
        final SolrQuery query = new SolrQuery(this.request(set));
        // A filter narrows the matches to the hits' documents without changing the query that the
        // snippets are drawn from.
        query.addFilterQuery(Analyser.byIds(hits.values()));
        // One row per hit, so every hit's document can come back with its snippets.
        query.setRows(Integer.valueOf(hits.size()));
        query.setHighlight(true);
        for (final Field field : this.conf.getPropertyToFieldMap().values())
        {
            query.addHighlightField(field.getName());
        }
        final Map<String, Map<String, List<String>>> highlighting = this.query(usageContext, query).getHighlighting();
        final JenaPoKHelper helper = new JenaPoKHelper(set.getPok());
        for (final Entry<String, String> hit : hits.entrySet())
        {
            // Highlighting is keyed by document id, matched here against the isLinkedTo URI; a
            // document Solr did not return gets no snippets.
            final Map<String, List<String>> snippets = highlighting.getOrDefault(hit.getValue(), Map.of());
            for (final Entry<String, Field> entry : this.conf.getPropertyToFieldMap().entrySet())
            {
                for (final String snippet : snippets.getOrDefault(entry.getValue().getName(), List.of()))
                {
                    // Each snippet is stored on the hit under the property that its field is
                    // mapped from.
                    helper.createLitStat(hit.getKey(), entry.getKey(), snippet);
                }
            }
        }
        return set;
    }

}
