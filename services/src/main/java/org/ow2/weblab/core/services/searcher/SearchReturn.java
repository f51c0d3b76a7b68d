package org.ow2.weblab.core.services.searcher;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import org.ow2.weblab.core.model.ResultSet;

/**
 * <p>Java class for searchReturn complex type: the result set of a search.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "searchReturn", propOrder = {
    "resultSet" })
public class SearchReturn implements Serializable
{

    private static final long serialVersionUID = 121L;

    // Marked required in the schema, and it is the only child of searchReturn; the setter still
    // accepts null.
    @XmlElement(required = true)
    protected ResultSet resultSet;

    /**
     * @return the result set
     */
    public ResultSet getResultSet()
    {
        return this.resultSet;
    }

    /**
     * @param value
     *            the result set
     */
    public void setResultSet(final ResultSet value)
    {
        this.resultSet = value;
    }

}
