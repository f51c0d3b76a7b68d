/**
 * The WebLab data model; every type of this package lives in the model namespace.
 */
@XmlSchema(namespace = "http://weblab.ow2.org/core/1.2/model")
package org.ow2.weblab.core.model;

import javax.xml.bind.annotation.XmlSchema;
