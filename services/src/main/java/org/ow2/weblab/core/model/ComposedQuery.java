package org.ow2.weblab.core.model;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Queries joined by one boolean operator.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "composedQuery", propOrder = {
    "query",
    "operator" })
public class ComposedQuery extends Query
{

    private static final long serialVersionUID = 121L;

    // Read and written through the field. It stays null until getQuery is called or a query is
    // read from XML.
    protected List<Query> query;

    // Required only in the schema; nothing here rejects a null.
    @XmlElement(required = true)
    protected Operator operator;

    /**
     * Gets the live list of sub-queries.
     *
     * @return the sub-queries, never null
     */
    public List<Query> getQuery()
    {
        // Created on first use so the getter never returns null. Add sub-queries through the
        // returned list.
        if (this.query == null)
        {
            this.query = new ArrayList<Query>();
        }
        return this.query;
    }

    /**
     * Gets the value of the operator property.
     *
     * @return the operator joining the sub-queries
     */
    public Operator getOperator()
    {
        return this.operator;
    }

    /**
     * Sets the value of the operator property.
     *
     * @param value
     *            the operator joining the sub-queries
     */
    public void setOperator(final Operator value)
    {
        this.operator = value;
    }

}
