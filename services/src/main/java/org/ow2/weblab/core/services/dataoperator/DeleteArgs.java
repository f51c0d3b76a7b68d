package org.ow2.weblab.core.services.dataoperator;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for deleteArgs complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="deleteArgs">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="usageContext" type="{http://weblab.ow2.org/core/1.2/services/dataoperator}context" minOccurs="0"/>
 *         &lt;element name="uri" type="{http://weblab.ow2.org/core/1.2/services/dataoperator}uri"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "deleteArgs", propOrder = {
    "usageContext",
    "uri"
})
public class DeleteArgs implements Serializable
{

    // All message classes share serialVersionUID 121, so serialized forms stay compatible as long
    // as the fields are unchanged.
    private static final long serialVersionUID = 121L;

    // Optional (minOccurs 0 in the schema); null leaves the element out of the XML.
    protected String usageContext;
    // Required, so the uri element is always written even when the value is null; the setter
    // itself does not check for null.
    @XmlElement(required = true)
    protected String uri;

    /**
     * Gets the value of the usageContext property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getUsageContext()
    {
        return this.usageContext;
    }

    /**
     * Sets the value of the usageContext property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setUsageContext(String value)
    {
        this.usageContext = value;
    }

    /**
     * Gets the value of the uri property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getUri()
    {
        return this.uri;
    }

    /**
     * Sets the value of the uri property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setUri(String value)
    {
        this.uri = value;
    }

}
