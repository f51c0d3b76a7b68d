package org.ow2.weblab.core.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * The root of the model: anything identified by an URI, that may carry annotations.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "resource", propOrder = {
    "annotation" })
@XmlSeeAlso({PieceOfKnowledge.class, Query.class, ResultSet.class})
public class Resource implements Serializable
{

    private static final long serialVersionUID = 121L;

    // Read and written through the field, and null until getAnnotation or a read from XML fills
    // it.
    protected List<Annotation> annotation;

    // Written as an attribute. Required only in the schema; nothing here rejects a null.
    @XmlAttribute(required = true)
    protected String uri;

    /**
     * Gets the live list of annotations.
     *
     * @return the annotations, never null
     */
    public List<Annotation> getAnnotation()
    {
        // Created on first use so the getter never returns null. Add annotations through the
        // returned list.
        if (this.annotation == null)
        {
            this.annotation = new ArrayList<Annotation>();
        }
        return this.annotation;
    }

    /**
     * Gets the value of the uri property.
     *
     * @return the URI of the resource
     */
    public String getUri()
    {
        return this.uri;
    }

    /**
     * Sets the value of the uri property.
     *
     * @param value
     *            the URI of the resource
     */
    public void setUri(final String value)
    {
        this.uri = value;
    }

}
