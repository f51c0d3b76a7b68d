package org.ow2.weblab.core.services.searcher;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import org.ow2.weblab.core.model.Query;

/**
 * <p>Java class for searchArgs complex type: the query, its usage context, and the offset and limit of the page asked for.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "searchArgs", propOrder = {
    "usageContext",
    "query",
    "offset",
    "limit" })
public class SearchArgs implements Serializable
{

    private static final long serialVersionUID = 121L;

    // Fields are bound directly, in propOrder's order, so renaming a field renames its XML
    // element.
    protected String usageContext;
    // Required only in the schema; the setter still accepts null.
    @XmlElement(required = true)
    protected Query query;
    // Integer rather than int, so an omitted offset or limit stays null instead of reading as 0.
    protected Integer offset;
    protected Integer limit;

    /**
     * @return the usage context, possibly null
     */
    public String getUsageContext()
    {
        return this.usageContext;
    }

    /**
     * @param value
     *            the usage context
     */
    public void setUsageContext(final String value)
    {
        this.usageContext = value;
    }

    /**
     * @return the query
     */
    public Query getQuery()
    {
        return this.query;
    }

    /**
     * @param value
     *            the query
     */
    public void setQuery(final Query value)
    {
        this.query = value;
    }

    /**
     * @return the offset of the first hit, possibly null
     */
    public Integer getOffset()
    {
        return this.offset;
    }

    /**
     * @param value
     *            the offset of the first hit
     */
    public void setOffset(final Integer value)
    {
        this.offset = value;
    }

    /**
     * @return the number of hits asked for, possibly null
     */
    public Integer getLimit()
    {
        return this.limit;
    }

    /**
     * @param value
     *            the number of hits asked for
     */
    public void setLimit(final Integer value)
    {
        this.limit = value;
    }

}
