/**
 * Gives this package's JAXB types the service's default XML namespace.
 */
@XmlSchema(namespace = "http://weblab.ow2.org/core/1.2/services/dataoperator")
package org.ow2.weblab.core.services.dataoperator;

import javax.xml.bind.annotation.XmlSchema;
