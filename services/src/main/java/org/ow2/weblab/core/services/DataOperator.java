/*
 * Defines the SOAP contract of a data operator service with three operations: report, drop and
 * delete. Each takes one argument object and returns one result object, and all three declare the
 * same seven checked exceptions. ReportArgs and DropArgs carry only an optional usageContext
 * string; DeleteArgs adds a required uri. ReportReturn holds a required PieceOfKnowledge report,
 * while DropReturn and DeleteReturn carry no fields, so drop and delete signal success only by
 * returning rather than throwing.
 */
package org.ow2.weblab.core.services;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;
import javax.xml.bind.annotation.XmlSeeAlso;

import org.ow2.weblab.core.services.dataoperator.DeleteArgs;
import org.ow2.weblab.core.services.dataoperator.DeleteReturn;
import org.ow2.weblab.core.services.dataoperator.DropArgs;
import org.ow2.weblab.core.services.dataoperator.DropReturn;
import org.ow2.weblab.core.services.dataoperator.ReportArgs;
import org.ow2.weblab.core.services.dataoperator.ReportReturn;

/**
 * The targetNamespace here must stay equal to the namespace in the dataoperator package-info and
 * in ObjectFactory's QNames, or the message elements will not bind. XmlSeeAlso puts the model
 * ObjectFactory, the dataoperator ObjectFactory and this package's ObjectFactory into the JAXB
 * context. With the BARE style, each args object is the whole body part instead of being wrapped
 * in an operation element, so its element name, such as reportArgs, must match a matching
 * XmlElementDecl in ObjectFactory.
 */
@WebService(targetNamespace = "http://weblab.ow2.org/core/1.2/services/dataoperator", name = "DataOperator")
@XmlSeeAlso({org.ow2.weblab.core.model.ObjectFactory.class, org.ow2.weblab.core.services.dataoperator.ObjectFactory.class, ObjectFactory.class})
@SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
public interface DataOperator {


    /**
     * @return
     *     returns org.ow2.weblab.core.services.dataoperator.ReportReturn
     * @throws UnsupportedRequestException
     * @throws ContentNotAvailableException
     * @throws AccessDeniedException
     * @throws InvalidParameterException
     * @throws UnexpectedException
     * @throws InsufficientResourcesException
     * @throws ServiceNotConfiguredException
     */
    @WebMethod(action = "report")
    @WebResult(name = "reportReturn", targetNamespace = "http://weblab.ow2.org/core/1.2/services/dataoperator", partName = "return")
    public ReportReturn report(
        @WebParam(name = "reportArgs", targetNamespace = "http://weblab.ow2.org/core/1.2/services/dataoperator", partName = "args")
        ReportArgs args)
            throws ServiceNotConfiguredException, InsufficientResourcesException, UnexpectedException, InvalidParameterException, AccessDeniedException, ContentNotAvailableException, UnsupportedRequestException
    ;

    /**
     *
     * @param args
     * @throws UnsupportedRequestException
     * @throws ContentNotAvailableException
     * @throws AccessDeniedException
     * @throws InvalidParameterException
     * @throws UnexpectedException
     * @throws InsufficientResourcesException
     * @throws ServiceNotConfiguredException
     */
    @WebMethod(action = "drop")
    @WebResult(name = "dropReturn", targetNamespace = "http://weblab.ow2.org/core/1.2/services/dataoperator", partName = "return")
    public DropReturn drop(
        @WebParam(name = "dropArgs", targetNamespace = "http://weblab.ow2.org/core/1.2/services/dataoperator", partName = "args")
        DropArgs args)
            throws ServiceNotConfiguredException, InsufficientResourcesException, UnexpectedException, InvalidParameterException, AccessDeniedException, ContentNotAvailableException, UnsupportedRequestException
    ;


    /**
     *
     * @param args
     * @throws UnsupportedRequestException
     * @throws ContentNotAvailableException
     * @throws AccessDeniedException
     * @throws InvalidParameterException
     * @throws UnexpectedException
     * @throws InsufficientResourcesException
     * @throws ServiceNotConfiguredException
     */
    @WebMethod(action = "delete")
    @WebResult(name = "deleteReturn", targetNamespace = "http://weblab.ow2.org/core/1.2/services/dataoperator", partName = "return")
    public DeleteReturn delete(
        @WebParam(name = "deleteArgs", targetNamespace = "http://weblab.ow2.org/core/1.2/services/dataoperator", partName = "args")
        DeleteArgs args)
        throws ServiceNotConfiguredException, InsufficientResourcesException, UnexpectedException, InvalidParameterException, AccessDeniedException, ContentNotAvailableException, UnsupportedRequestException
    ;
}
