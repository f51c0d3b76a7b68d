package org.ow2.weblab.core.services;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;
import javax.xml.bind.annotation.XmlSeeAlso;

import org.ow2.weblab.core.services.searcher.SearchArgs;
import org.ow2.weblab.core.services.searcher.SearchReturn;

/**
 * A service that answers a query with a result set; BARE, like DataOperator.
 */
@WebService(targetNamespace = "http://weblab.ow2.org/core/1.2/services/searcher", name = "Searcher")
@XmlSeeAlso({org.ow2.weblab.core.model.ObjectFactory.class, ObjectFactory.class})
@SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
public interface Searcher {

    /**
     * @param args
     *     the query, its usage context, offset and limit
     * @return
     *     returns org.ow2.weblab.core.services.searcher.SearchReturn
     */
    @WebMethod(action = "search")
    @WebResult(name = "searchReturn", targetNamespace = "http://weblab.ow2.org/core/1.2/services/searcher", partName = "return")
    public SearchReturn search(
        @WebParam(name = "searchArgs", targetNamespace = "http://weblab.ow2.org/core/1.2/services/searcher", partName = "args")
        SearchArgs args)
            throws ServiceNotConfiguredException, InsufficientResourcesException, UnexpectedException, InvalidParameterException, AccessDeniedException, ContentNotAvailableException, UnsupportedRequestException
    ;
}
