/*
 * Publishes a DataOperatorExample on a free loopback port with URIs held under two usage contexts,
 * then sends delete and drop through the generated client port and checks the report that follows
 * each. The endpoint is stopped in finally, even when an assertion fails.
 */
package org.ow2.weblab.examples;

import static org.junit.Assert.assertEquals;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.util.List;

import javax.xml.ws.Endpoint;

import org.junit.Test;
import org.ow2.weblab.core.services.DataOperator;
import org.ow2.weblab.core.services.DataOperator_Service;
import org.ow2.weblab.core.services.dataoperator.DeleteArgs;
import org.ow2.weblab.core.services.dataoperator.DropArgs;
import org.ow2.weblab.core.services.dataoperator.ReportArgs;

/**
 * Delete and drop sent through the DataOperator_Service port change what the next report holds.
 */
public class DataOperatorExampleTest
{

    @Test
    public void deleteAndDropChangeTheNextReport() throws Exception
    {
        final String address;
        // Port 0 lets the system pick a free port; closing the socket before publishing leaves
        // that port for the endpoint to bind.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress()))
        {
            address = "http://127.0.0.1:" + socket.getLocalPort() + "/dataoperator";
        }
        final DataOperatorExample operator = new DataOperatorExample();
        operator.hold("a", "http://doc/1");
        operator.hold("a", "http://doc/2");
        // Context b exists only to show that dropping a leaves other contexts untouched.
        operator.hold("b", "http://doc/3");
        final Endpoint endpoint = Endpoint.publish(address, operator);
        try
        {
            final DataOperator port = new DataOperator_Service(new URL(address + "?wsdl")).getDataOperatorPort();
            final DeleteArgs delete = new DeleteArgs();
            delete.setUsageContext("a");
            delete.setUri("http://doc/1");
            port.delete(delete);
            assertEquals(List.of("http://doc/2"), this.report(port, "a"));

            final DropArgs drop = new DropArgs();
            drop.setUsageContext("a");
            port.drop(drop);
            // A dropped context reports no URIs rather than failing, since report falls back to an
            // empty set and writes no statements.
            assertEquals(List.of(), this.report(port, "a"));
            assertEquals(List.of("http://doc/3"), this.report(port, "b"));
        }
        finally
        {
            endpoint.stop();
        }
    }

    private List<String> report(final DataOperator port, final String usageContext) throws Exception
    {
        final ReportArgs args = new ReportArgs();
        args.setUsageContext(usageContext);
        return DataOperatorExample.uris(port.report(args).getReport());
    }

}
