package org.ow2.weblab.core.services.dataoperator;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import org.ow2.weblab.core.model.PieceOfKnowledge;

/**
 * <p>Java class for reportReturn complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="reportReturn">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="report" type="{http://weblab.ow2.org/core/1.2/model}pieceOfKnowledge"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "reportReturn", propOrder = {
    "report" })
public class ReportReturn implements Serializable
{

    private static final long serialVersionUID = 121L;
    // Required by the schema, so an empty report element is written when the value is null.
    @XmlElement(required = true)
    protected PieceOfKnowledge report;

    /**
     * Gets the value of the report property.
     *
     * @return
     *     possible object is
     *     {@link PieceOfKnowledge }
     *
     */
    public PieceOfKnowledge getReport()
    {
        return this.report;
    }

    /**
     * Sets the value of the report property.
     *
     * @param value
     *     allowed object is
     *     {@link PieceOfKnowledge }
     *
     */
    public void setReport(PieceOfKnowledge value)
    {
        this.report = value;
    }

}
