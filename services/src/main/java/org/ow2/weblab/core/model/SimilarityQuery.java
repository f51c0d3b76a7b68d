package org.ow2.weblab.core.model;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * A query for what is like the given resources.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "similarityQuery", propOrder = {
    "resource" })
public class SimilarityQuery extends Query
{

    private static final long serialVersionUID = 121L;

    // Typed Resource, so each example is written with an xsi:type naming its real type.
    protected List<Resource> resource;

    /**
     * Gets the live list of example resources.
     *
     * @return the resources, never null
     */
    public List<Resource> getResource()
    {
        // Created on first use so the getter never returns null.
        if (this.resource == null)
        {
            this.resource = new ArrayList<Resource>();
        }
        return this.resource;
    }

}
