package org.ow2.weblab.examples;

import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import javax.jws.WebService;
import javax.xml.ws.Endpoint;

import org.ow2.weblab.core.helper.impl.JenaPoKHelper;
import org.ow2.weblab.core.model.PieceOfKnowledge;
import org.ow2.weblab.core.services.DataOperator;
import org.ow2.weblab.core.services.DataOperator_Service;
import org.ow2.weblab.core.services.dataoperator.DeleteArgs;
import org.ow2.weblab.core.services.dataoperator.DeleteReturn;
import org.ow2.weblab.core.services.dataoperator.DropArgs;
import org.ow2.weblab.core.services.dataoperator.DropReturn;
import org.ow2.weblab.core.services.dataoperator.ReportArgs;
import org.ow2.weblab.core.services.dataoperator.ReportReturn;

/**
 * An example DataOperator that keeps in memory the resource URIs it was given for each usage context; main publishes
 * it and uses it through the DataOperator_Service client.
 */
@WebService(serviceName = "DataOperator", portName = "DataOperatorPort", targetNamespace = "http://weblab.ow2.org/core/1.2/services/dataoperator",
        endpointInterface = "org.ow2.weblab.core.services.DataOperator")
public class DataOperatorExample implements DataOperator
{

    /** The predicate that links a report to each URI it names. */
    public static final String MEMBER = "http://www.w3.org/2000/01/rdf-schema#member";

    /**
     * Usage context to the URIs it holds. TreeSet keeps each context's URIs sorted and free of
     * duplicates. Every method that touches this map is synchronized on the operator, because the
     * endpoint may call it from several threads.
     */
    private final Map<String, Set<String>> held = new HashMap<String, Set<String>>();

    /**
     * Gives the operator a resource URI to hold.
     *
     * @param usageContext
     *            the usage context of the resource
     * @param uri
     *            the URI of the resource
     */
    public synchronized void hold(final String usageContext, final String uri)
    {
        // The set is made on the first hold for a context. Holding the same URI twice keeps one
        // copy.
        this.held.computeIfAbsent(usageContext, context -> new TreeSet<String>()).add(uri);
    }

    @Override
    public synchronized ReportReturn report(final ReportArgs args)
    {
        final PieceOfKnowledge pok = new PieceOfKnowledge();
        // The report's URI is built from the usage context. It is the subject of every member
        // statement, and uris reads back from that same URI.
        pok.setUri("weblab://example/report/" + args.getUsageContext());
        final JenaPoKHelper helper = new JenaPoKHelper(pok);
        // A context never held, or already dropped, gives an empty report rather than an error.
        for (final String uri : this.held.getOrDefault(args.getUsageContext(), Set.of()))
        {
            helper.createResStat(pok.getUri(), DataOperatorExample.MEMBER, uri);
        }
        final ReportReturn report = new ReportReturn();
        report.setReport(pok);
        return report;
    }

    @Override
    public synchronized DeleteReturn delete(final DeleteArgs args)
    {
        // For an unknown context this removes from a throwaway set, so it does nothing and adds no
        // entry to the map.
        this.held.getOrDefault(args.getUsageContext(), new TreeSet<String>()).remove(args.getUri());
        return new DeleteReturn();
    }

    @Override
    public synchronized DropReturn drop(final DropArgs args)
    {
        // Dropping an unknown context does nothing.
        this.held.remove(args.getUsageContext());
        return new DropReturn();
    }

    /**
     * @param report
     *            a report of this operator
     * @return the URIs it names
     */
    public static List<String> uris(final PieceOfKnowledge report)
    {
        // Only statements whose subject is the report's own URI count, and only their URI objects;
        // literals are skipped.
        return new JenaPoKHelper(report).getRessOnPredSubj(report.getUri(), DataOperatorExample.MEMBER);
    }

    /**
     * Publishes an operator holding three URIs, then reports, deletes one, reports, drops the context and reports.
     *
     * @param args
     *            optionally the address, http://127.0.0.1:8282/dataoperator by default
     * @throws Exception
     *             when a call fails
     */
    public static void main(final String[] args) throws Exception
    {
        final String address = (args.length > 0) ? args[0] : "http://127.0.0.1:8282/dataoperator";
        final DataOperatorExample operator = new DataOperatorExample();
        // The URIs are held before publishing, so the first report already names all three.
        for (final String uri : List.of("http://example.org/doc/1", "http://example.org/doc/2", "http://example.org/doc/3"))
        {
            operator.hold("library", uri);
        }
        final Endpoint endpoint = Endpoint.publish(address, operator);
        try
        {
            // The client is built from the published WSDL, so these calls go through the web
            // service rather than straight to operator.
            final DataOperator port = new DataOperator_Service(new URL(address + "?wsdl")).getDataOperatorPort();
            final ReportArgs report = new ReportArgs();
            report.setUsageContext("library");
            System.out.println("report: " + DataOperatorExample.uris(port.report(report).getReport()));
            final DeleteArgs delete = new DeleteArgs();
            delete.setUsageContext("library");
            delete.setUri("http://example.org/doc/2");
            port.delete(delete);
            System.out.println("after deleting " + delete.getUri() + ": " + DataOperatorExample.uris(port.report(report).getReport()));
            final DropArgs drop = new DropArgs();
            drop.setUsageContext("library");
            port.drop(drop);
            System.out.println("after dropping library: " + DataOperatorExample.uris(port.report(report).getReport()));
        }
        finally
        {
            // Stops the endpoint even when a call throws, so the address is freed for the next
            // run.
            endpoint.stop();
        }
    }

}
