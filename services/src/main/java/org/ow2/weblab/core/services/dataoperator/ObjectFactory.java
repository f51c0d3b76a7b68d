package org.ow2.weblab.core.services.dataoperator;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the org.ow2.weblab.core.services.dataoperator package.
 * <p>
 * An ObjectFactory allows you to programatically construct new instances of the Java representation for XML content. The Java representation of XML content can consist of schema derived interfaces and
 * classes representing the binding of schema type definitions, element declarations and model groups. Factory methods for each of these are provided in this class.
 *
 */
@XmlRegistry
public class ObjectFactory
{

	/**
     * create a new ObjectFactory that can be used to create new instances of schema derived classes for package: org.ow2.weblab.core.services.dataoperator
	 */
	public ObjectFactory()
	{
	}

    /**
     * These element names and the namespace must match the WSDL message parts and the WebParam and
     * WebResult names on DataOperator, or unmarshalling will not map the elements to these
     * classes.
     */
    private final static QName _DropArgs_QNAME     = new QName("http://weblab.ow2.org/core/1.2/services/dataoperator", "dropArgs");
    private final static QName _ReportReturn_QNAME = new QName("http://weblab.ow2.org/core/1.2/services/dataoperator", "reportReturn");
    private final static QName _DropReturn_QNAME   = new QName("http://weblab.ow2.org/core/1.2/services/dataoperator", "dropReturn");
    private final static QName _DeleteArgs_QNAME   = new QName("http://weblab.ow2.org/core/1.2/services/dataoperator", "deleteArgs");
    private final static QName _DeleteReturn_QNAME = new QName("http://weblab.ow2.org/core/1.2/services/dataoperator", "deleteReturn");
    private final static QName _ReportArgs_QNAME   = new QName("http://weblab.ow2.org/core/1.2/services/dataoperator", "reportArgs");

    /**
     * Create a new DropArgs object.
     *
     * @return
     *     the new DropArgs object
     */
    public DropArgs createDropArgs()
    {
        // The no-argument create methods only construct empty beans and set no fields; required
        // fields such as DeleteArgs.uri are still left null.
        return new DropArgs();
    }

    /**
     * Create a new DropReturn object.
     *
     * @return
     *     the new DropReturn object
     */
    public DropReturn createDropReturn()
    {
        return new DropReturn();
    }

    /**
     * Create a new ReportReturn object.
     *
     * @return
     *     the new ReportReturn object
     */
    public ReportReturn createReportReturn()
    {
        return new ReportReturn();
    }

    /**
     * Create a new DeleteArgs object.
     *
     * @return
     *     the new DeleteArgs object
     */
    public DeleteArgs createDeleteArgs()
    {
        return new DeleteArgs();
    }

    /**
     * Create a new ReportArgs object.
     *
     * @return
     *     the new ReportArgs object
     */
    public ReportArgs createReportArgs()
    {
        return new ReportArgs();
    }

    /**
     * Create a new DeleteReturn object.
     *
     * @return
     *     the new DeleteReturn object
     */
    public DeleteReturn createDeleteReturn()
    {
        return new DeleteReturn();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link DropArgs }{@code >}}
     *
     * @param value
     * @return
     *     the new JAXBElement<DropArgs> object
     */
    @XmlElementDecl(namespace = "http://weblab.ow2.org/core/1.2/services/dataoperator", name = "dropArgs")
    public JAXBElement<DropArgs> createDropArgs(DropArgs value)
    {
        // Wraps the bean in its global element name so it can be marshalled on its own; the null
        // scope argument makes this a global declaration rather than one local to a class.
        return new JAXBElement<DropArgs>(ObjectFactory._DropArgs_QNAME,
                                         DropArgs.class,
                                         null,
                                         value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ReportReturn }{@code >}}
     *
     * @param value
     * @return
     *     the new JAXBElement<ReportReturn> object
     */
    @XmlElementDecl(namespace = "http://weblab.ow2.org/core/1.2/services/dataoperator", name = "reportReturn")
    public JAXBElement<ReportReturn> createReportReturn(ReportReturn value)
    {
        return new JAXBElement<ReportReturn>(ObjectFactory._ReportReturn_QNAME,
                                             ReportReturn.class,
                                             null,
                                             value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link DropReturn }{@code >}}
     *
     * @param value
     * @return
     *     the new JAXBElement<DropReturn> object
     */
    @XmlElementDecl(namespace = "http://weblab.ow2.org/core/1.2/services/dataoperator", name = "dropReturn")
    public JAXBElement<DropReturn> createDropReturn(DropReturn value)
    {
        return new JAXBElement<DropReturn>(ObjectFactory._DropReturn_QNAME,
                                           DropReturn.class,
                                           null,
                                           value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link DeleteArgs }{@code >}}
     *
     * @param value
     * @return
     *     the new JAXBElement<DeleteArgs> object
     */
    @XmlElementDecl(namespace = "http://weblab.ow2.org/core/1.2/services/dataoperator", name = "deleteArgs")
    public JAXBElement<DeleteArgs> createDeleteArgs(DeleteArgs value)
    {
        return new JAXBElement<DeleteArgs>(ObjectFactory._DeleteArgs_QNAME,
                                           DeleteArgs.class,
                                           null,
                                           value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link DeleteReturn }{@code >}}
     *
     * @param value
     * @return
     *     the new JAXBElement<DeleteReturn> object
     */
    @XmlElementDecl(namespace = "http://weblab.ow2.org/core/1.2/services/dataoperator", name = "deleteReturn")
    public JAXBElement<DeleteReturn> createDeleteReturn(DeleteReturn value)
    {
        return new JAXBElement<DeleteReturn>(ObjectFactory._DeleteReturn_QNAME,
                                             DeleteReturn.class,
                                             null,
                                             value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ReportArgs }{@code >}}
     *
     * @param value
     * @return
     *     the new JAXBElement<ReportArgs> object
     */
    @XmlElementDecl(namespace = "http://weblab.ow2.org/core/1.2/services/dataoperator", name = "reportArgs")
    public JAXBElement<ReportArgs> createReportArgs(ReportArgs value)
    {
        return new JAXBElement<ReportArgs>(ObjectFactory._ReportArgs_QNAME,
                                           ReportArgs.class,
                                           null,
                                           value);
    }

}
