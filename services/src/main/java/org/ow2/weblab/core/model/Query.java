package org.ow2.weblab.core.model;

import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * The root of the queries a searcher takes.
 */
@XmlType(name = "query")
@XmlSeeAlso({StringQuery.class, SimilarityQuery.class, ComposedQuery.class})
public abstract class Query extends Resource
{

    // Fixed, like the other model classes, so serialized instances stay readable.
    private static final long serialVersionUID = 121L;

}
