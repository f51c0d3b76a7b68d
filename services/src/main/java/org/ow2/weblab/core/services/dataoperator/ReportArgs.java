package org.ow2.weblab.core.services.dataoperator;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for reportArgs complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="reportArgs">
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
@XmlType(name = "reportArgs", propOrder = {
    "usageContext" })
public class ReportArgs implements Serializable
{

    private static final long serialVersionUID = 121L;
    // Optional; if it is null the usageContext element is left out of the request.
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
