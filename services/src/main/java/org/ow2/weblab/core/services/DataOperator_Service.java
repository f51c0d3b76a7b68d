/*
 * Client-side JAX-WS service that hands out DataOperator proxies. A static block resolves the
 * default WSDL URL once. The constructors pick the WSDL location and service QName, and
 * getDataOperatorPort binds the proxy to the DataOperatorPort port.
 */
package org.ow2.weblab.core.services;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceFeature;

@WebServiceClient(
	name = "DataOperator", wsdlLocation = "file:/data/workspace/DataOperator/services/DataOperator.wsdl",
	targetNamespace = "http://weblab.ow2.org/core/1.2/services/dataoperator"
)
public class DataOperator_Service extends Service
{

    public final static URL WSDL_LOCATION;

    public final static QName SERVICE = new QName("http://weblab.ow2.org/core/1.2/services/dataoperator", "DataOperator");
    public final static QName DataOperatorPort = new QName("http://weblab.ow2.org/core/1.2/services/dataoperator", "DataOperatorPort");
    static {
        // Starting from null means the final field is still assigned once when the URL is
        // malformed, leaving WSDL_LOCATION null.
        URL url = null;
        try {
            url = new URL("file:/data/workspace/DataOperator/services/DataOperator.wsdl");
        } catch (MalformedURLException e) {
            // The failure is only logged at INFO level and is not rethrown, so class loading still
            // succeeds.
            Logger.getLogger(DataOperator_Service.class.getName())
                .log(Level.INFO,
                  "Can not initialize the default wsdl from {0}", "file:/data/workspace/DataOperator/services/DataOperator.wsdl");
        }
        WSDL_LOCATION = url;
    }

    public DataOperator_Service(URL wsdlLocation) {
        super(wsdlLocation, SERVICE);
    }

    /**
     * The serviceName must name a service declared in the given WSDL.
     */
    public DataOperator_Service(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    /**
     * Uses the static default location and the SERVICE QName.
     */
    public DataOperator_Service() {
        super(WSDL_LOCATION, SERVICE);
    }



    /**
     *
     * @return
     *     returns DataOperator
     */
    @WebEndpoint(name = "DataOperatorPort")
    public DataOperator getDataOperatorPort() {
        // Each call asks the JAX-WS runtime for a proxy that implements DataOperator on the named
        // port.
        return super.getPort(DataOperatorPort, DataOperator.class);
    }

    /**
     *
     * @param features
     *     A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns DataOperator
     */
    @WebEndpoint(name = "DataOperatorPort")
    public DataOperator getDataOperatorPort(WebServiceFeature... features) {
        return super.getPort(DataOperatorPort, DataOperator.class, features);
    }

}
