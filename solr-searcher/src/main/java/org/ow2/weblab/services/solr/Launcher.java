package org.ow2.weblab.services.solr;

import javax.xml.ws.Endpoint;

import org.ow2.weblab.services.solr.searcher.SolrSearcher;
import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.context.support.FileSystemXmlApplicationContext;

/**
 * Starts the search service: loads the bean file (the one on the classpath, or the file given as first argument)
 * and publishes the searcher bean at the address of the searcher.address property, http://localhost:8181/searcher
 * by default.
 */
public final class Launcher
{

    /** The bean file on the classpath. */
    public static final String BEANS = "searcher.xml";

    private Launcher()
    {
        // Only main.
    }

    /**
     * @param args
     *            optionally the path of a bean file
     */
    public static void main(final String[] args)
    {
        // A path given as the first argument overrides the classpath bean file; any further
        // arguments are ignored.
        final ApplicationContext context = (args.length > 0) ? new FileSystemXmlApplicationContext(args[0]) : new ClassPathXmlApplicationContext(Launcher.BEANS);
        // Set -Dsearcher.address to publish elsewhere.
        final String address = System.getProperty("searcher.address", "http://localhost:8181/searcher");
        // The bean named SolrSearcher.BEAN_NAME is the object published as the endpoint.
        Endpoint.publish(address, context.getBean(SolrSearcher.BEAN_NAME));
        System.out.println("Searcher published at " + address + " (WSDL: " + address + "?wsdl)");
    }

}
