package org.ow2.weblab.core.extended.util;

import java.io.StringWriter;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;

import org.ow2.weblab.core.extended.exception.WebLabCheckedException;
import org.ow2.weblab.core.model.ObjectFactory;
import org.ow2.weblab.core.model.Resource;

/**
 * Reads and writes resources as XML.
 */
public final class ResourceUtil
{

    private ResourceUtil()
    {
        // Only static methods.
    }

    /**
     * Writes a resource as a JAXB XML document, its type in xsi:type.
     *
     * @param resource
     *            the resource to write
     * @return the XML text
     * @throws WebLabCheckedException
     *             when JAXB cannot write it
     */
    public static String saveToXMLString(final Resource resource) throws WebLabCheckedException
    {
        try
        {
            // The context is built from ObjectFactory, whose @XmlSeeAlso chain reaches every model
            // type. A new context is made on each call.
            final Marshaller marshaller = JAXBContext.newInstance(ObjectFactory.class).createMarshaller();
            marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
            final StringWriter writer = new StringWriter();
            // Written through the element declared as Resource, so any subclass comes out with an
            // xsi:type naming its real type.
            marshaller.marshal(new ObjectFactory().createResource(resource), writer);
            return writer.toString();
        }
        catch (final JAXBException e)
        {
            // The resource's URI goes into the message so the failing resource can be told apart.
            throw new WebLabCheckedException("Cannot write resource [" + resource.getUri() + "] as XML.", e);
        }
    }

}
