package org.ow2.weblab.core.model;

import javax.xml.bind.annotation.XmlType;

/**
 * A piece of knowledge carried by a resource, whose statements are about that resource.
 */
@XmlType(name = "annotation")
public class Annotation extends PieceOfKnowledge
{

    /**
     * Fixed, like the other model classes, so serialized instances stay readable.
     */
    private static final long serialVersionUID = 121L;

}
