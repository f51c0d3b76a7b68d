package org.ow2.weblab.core.services.dataoperator;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for dropArgs complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="dropArgs">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="usageContext" type="{http://weblab.ow2.org/core/1.2/services/dataoperator}context" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "dropArgs", propOrder = {
    "usageContext" })
public class DropArgs implements Serializable
{

    private static final long serialVersionUID = 121L;

    // Optional; the drop request carries nothing else, so an empty dropArgs is a valid message.
    protected String          usageContext;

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

}
