package org.ow2.weblab.services.solr;

import java.util.Map;

import org.ow2.weblab.util.index.Field;

/**
 * The configuration of the Solr search service: where Solr is, whether the usage context names a core, and which
 * index field each RDF property is stored in.
 */
public class SolrConfig
{

    private String solrURL;

    /**
     * False unless set, so by default the usage context chooses the core.
     */
    private boolean noCore;

    /**
     * Null until set; the analysers read it without a null check, so it must be set before they
     * run.
     */
    private Map<String, Field> propertyToFieldMap;

    /** @return the URL of Solr: of the core itself in no-core mode, else of Solr, the core name following it */
    public String getSolrURL()
    {
        return this.solrURL;
    }

    /** @param solrURL the URL of Solr */
    public void setSolrURL(final String solrURL)
    {
        this.solrURL = solrURL;
    }

    /** @return true when the usage context does not choose the core */
    public boolean isNoCore()
    {
        return this.noCore;
    }

    /** @param noCore true when the usage context does not choose the core */
    public void setNoCore(final boolean noCore)
    {
        this.noCore = noCore;
    }

    /** @return the index field of each property URI */
    public Map<String, Field> getPropertyToFieldMap()
    {
        return this.propertyToFieldMap;
    }

    /** @param propertyToFieldMap the index field of each property URI */
    public void setPropertyToFieldMap(final Map<String, Field> propertyToFieldMap)
    {
        this.propertyToFieldMap = propertyToFieldMap;
    }

}
