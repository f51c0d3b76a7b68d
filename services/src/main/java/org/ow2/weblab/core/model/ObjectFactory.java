package org.ow2.weblab.core.model;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * The registry of the model package: through Resource's @XmlSeeAlso it makes JAXB know every model
 * type, so that a Query or a Resource travels with its xsi:type.
 */
@XmlRegistry
public class ObjectFactory
{

    /**
     * The name of the element any resource is written as, in the model namespace.
     */
    private final static QName _Resource_QNAME = new QName("http://weblab.ow2.org/core/1.2/model", "resource");

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Resource }{@code >}}, the element any resource is
     * written as.
     *
     * @param value
     * @return the new JAXBElement<Resource> object
     */
    @XmlElementDecl(namespace = "http://weblab.ow2.org/core/1.2/model", name = "resource")
    public JAXBElement<Resource> createResource(final Resource value)
    {
        // Declared type Resource with a null scope, so this is the global element and every
        // subclass is written with xsi:type.
        return new JAXBElement<Resource>(ObjectFactory._Resource_QNAME, Resource.class, null, value);
    }

}
