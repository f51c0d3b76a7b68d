package org.ow2.weblab.services.solr.analyser;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import org.apache.solr.client.solrj.SolrQuery;
import org.apache.solr.common.SolrDocument;
import org.ow2.weblab.core.helper.impl.JenaPoKHelper;
import org.ow2.weblab.core.model.ResultSet;
import org.ow2.weblab.core.services.UnexpectedException;
import org.ow2.weblab.util.index.Field;

/**
 * Adds to a result set's pok the stored values of its hits' documents, as (document, property, value) for each
 * mapped property.
 */
public class ResultSetMetadataEnrichment extends Analyser
{

    /**
     * @param usageContext
     *            the usage context of the search
     * @param set
     *            the result set
     * @return the same set, enriched
     * @throws UnexpectedException
     *             when Solr fails
     */
    public ResultSet addMetadataToResultSet(final String usageContext, final ResultSet set) throws UnexpectedException
    {
        // With no hits the set is returned as is, and no request reaches Solr.
        final Map<String, String> hits = Analyser.hits(set);
        if (hits.isEmpty())
        {
            return set;
        }
        final SolrQuery query = new SolrQuery(Analyser.byIds(hits.values()));
        // Rows is set to the number of hits so that every listed document comes back in a single
        // page rather than Solr's default page size.
        query.setRows(Integer.valueOf(hits.size()));
        final JenaPoKHelper helper = new JenaPoKHelper(set.getPok());
        for (final SolrDocument document : this.query(usageContext, query).getResults())
        {
            for (final Entry<String, Field> entry : this.conf.getPropertyToFieldMap().entrySet())
            {
                final Collection<Object> values = document.getFieldValues(entry.getValue().getName());
                // A document with no stored value for a mapped field adds nothing. Each value of a
                // multi-valued field gives its own statement.
                for (final Object value : (values == null) ? List.of() : values)
                {
                    // The subject is the document's id, not the hit URI, so the metadata describes
                    // the document itself.
                    helper.createLitStat(String.valueOf(document.getFieldValue("id")), entry.getKey(), String.valueOf(value));
                }
            }
        }
        return set;
    }

}
