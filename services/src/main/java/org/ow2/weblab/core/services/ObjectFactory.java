package org.ow2.weblab.core.services;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * The registry of the services package, named by the endpoint interfaces' @XmlSeeAlso; the faults of
 * this package need no factory method.
 */
@XmlRegistry
public class ObjectFactory
{
}
