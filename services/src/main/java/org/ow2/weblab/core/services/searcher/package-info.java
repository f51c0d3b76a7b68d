/**
 * Sets the default namespace for the types in this package; it has to equal the targetNamespace
 * used on Searcher.
 */
@XmlSchema(namespace = "http://weblab.ow2.org/core/1.2/services/searcher")
package org.ow2.weblab.core.services.searcher;

import javax.xml.bind.annotation.XmlSchema;
