package org.ow2.weblab.core.model;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * The answer of a search: the resources it holds and a piece of knowledge describing the hits.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "resultSet", propOrder = {
    "resource",
    "pok" })
public class ResultSet extends Resource
{

    private static final long serialVersionUID = 121L;

    // Typed Resource, so each item is written with an xsi:type naming its real type.
    protected List<Resource> resource;

    // May be null. PoKFactory.createAndLinkPoK sets it.
    protected PieceOfKnowledge pok;

    /**
     * Gets the live list of resources.
     *
     * @return the resources, never null
     */
    public List<Resource> getResource()
    {
        // Created on first use so the getter never returns null. Add hits through the returned
        // list.
        if (this.resource == null)
        {
            this.resource = new ArrayList<Resource>();
        }
        return this.resource;
    }

    /**
     * Gets the value of the pok property.
     *
     * @return the piece of knowledge on the hits
     */
    public PieceOfKnowledge getPok()
    {
        return this.pok;
    }

    /**
     * Sets the value of the pok property.
     *
     * @param value
     *            the piece of knowledge on the hits
     */
    public void setPok(final PieceOfKnowledge value)
    {
        this.pok = value;
    }

}
