package org.ow2.weblab.services.solr.analyser;

import java.net.URI;
import java.util.Map.Entry;

import org.apache.solr.client.solrj.SolrQuery;
import org.apache.solr.client.solrj.response.FacetField;
import org.apache.solr.client.solrj.response.QueryResponse;
import org.ow2.weblab.core.helper.impl.JenaPoKHelper;
import org.ow2.weblab.core.model.ResultSet;
import org.ow2.weblab.core.model.retrieval.WRetrievalAnnotator;
import org.ow2.weblab.core.services.UnexpectedException;
import org.ow2.weblab.util.index.Field;

/**
 * Adds to a result set's pok the facet counts of its query over the mapped fields: for each value found in at least
 * one document, a suggestion node linked from the set by retrieval#hasFacetSuggestion, holding (node, property,
 * value) and (node, retrieval#hasNumberOfResults, count).
 */
public class FacetSuggestion extends Analyser
{

    /**
     * @param usageContext
     *            the usage context of the search
     * @param set
     *            the result set
     * @return the same set, with the suggestions
     * @throws UnexpectedException
     *             when Solr fails
     */
    public ResultSet doFacetSuggest(final String usageContext, final ResultSet set) throws UnexpectedException
    {
        final SolrQuery query = new SolrQuery(this.request(set));
        // No rows: only the facet counts are needed, not the documents.
        query.setRows(Integer.valueOf(0));
        query.setFacet(true);
        // Values found in no matching document are not returned.
        query.setFacetMinCount(1);
        for (final Field field : this.conf.getPropertyToFieldMap().values())
        {
            query.addFacetField(field.getName());
        }
        final QueryResponse response = this.query(usageContext, query);
        final JenaPoKHelper helper = new JenaPoKHelper(set.getPok());
        final WRetrievalAnnotator wra = new WRetrievalAnnotator(URI.create(set.getUri()), set.getPok());
        // One counter across every field keeps node URIs unique within the set: set/facet0,
        // set/facet1, and so on.
        int suggestion = 0;
        for (final Entry<String, Field> entry : this.conf.getPropertyToFieldMap().entrySet())
        {
            // Facets are looked up by the same field names added above, one per mapped property.
            final FacetField facet = response.getFacetField(entry.getValue().getName());
            for (final FacetField.Count count : facet.getValues())
            {
                final String node = set.getUri() + "/facet" + (suggestion++);
                helper.createResStat(set.getUri(), WRetrievalAnnotator.RETRIEVAL + "hasFacetSuggestion", node);
                helper.createLitStat(node, entry.getKey(), count.getName());
                // The count is written on the suggestion node, not on the set.
                wra.startInnerAnnotatorOn(URI.create(node));
                // Solr counts are longs; they are narrowed to int for the annotator.
                wra.writeNumberOfResults((int) count.getCount());
            }
        }
        return set;
    }

}
