package org.ow2.weblab.core.model;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * The boolean operators of a composed query.
 */
@XmlType(name = "operator")
@XmlEnum
public enum Operator
{

    AND, OR, NOT;

    /**
     * @return the operator as written in a request
     */
    public String value()
    {
        // The name of the constant, which is also its XML value. Renaming a constant changes what
        // is written.
        return this.name();
    }

}
