package org.ow2.weblab.core.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

import org.w3c.dom.Element;

/**
 * A resource holding RDF statements: its data is the rdf:RDF element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "pieceOfKnowledge", propOrder = {
    "data" })
@XmlSeeAlso({Annotation.class})
public class PieceOfKnowledge extends Resource
{

    private static final long serialVersionUID = 121L;

    // The rdf:RDF element is kept as raw DOM and not bound to classes; its name is not checked.
    @XmlAnyElement
    protected Element data;

    /**
     * Gets the value of the data property.
     *
     * @return the rdf:RDF element, or null when nothing was written
     */
    public Element getData()
    {
        // The returned element is live: changing it changes this pok.
        return this.data;
    }

    /**
     * Sets the value of the data property.
     *
     * @param value
     *            the rdf:RDF element
     */
    public void setData(final Element value)
    {
        this.data = value;
    }

}
