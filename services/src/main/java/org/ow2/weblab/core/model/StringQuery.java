package org.ow2.weblab.core.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * A query written as a request string.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "stringQuery", propOrder = {
    "request" })
public class StringQuery extends Query
{

    private static final long serialVersionUID = 121L;

    // Required only in the schema; nothing here rejects a null.
    @XmlElement(required = true)
    protected String request;

    /**
     * Gets the value of the request property.
     *
     * @return the request string
     */
    public String getRequest()
    {
        // May be null when it was never set.
        return this.request;
    }

    /**
     * Sets the value of the request property.
     *
     * @param value
     *            the request string
     */
    public void setRequest(final String value)
    {
        this.request = value;
    }

}
