package org.ow2.weblab.stubs.solr;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.stream.Stream;

import org.apache.solr.embedded.JettyConfig;
import org.apache.solr.embedded.JettySolrRunner;

/**
 * Solr for this machine, not a replacement: starts Apache Solr itself in-process (JettySolrRunner, from Solr's test
 * framework) with a solr home in a temporary folder holding the index core of the shipped configuration.
 */
public final class SolrStub
{

    private SolrStub()
    {
        // Only static methods.
    }

    /**
     * Starts Solr on localhost with the core named index.
     *
     * @param port
     *            the port; 0 for a free one
     * @param conf
     *            the folder holding the core's schema.xml and solrconfig.xml
     * @return the running Solr; its base URL ends with /solr
     * @throws Exception
     *             when Solr cannot start
     */
    public static JettySolrRunner start(final int port, final Path conf) throws Exception
    {
        final Path home = Files.createTempDirectory("solr-home");
        System.setProperty("host", "127.0.0.1");
        System.setProperty("solr.log.dir", home.toString());
        Files.writeString(home.resolve("solr.xml"), "<solr/>");
        final Path coreConf = Files.createDirectories(home.resolve("index/conf"));
        Files.writeString(home.resolve("index/core.properties"), "name=index\n");
        try (Stream<Path> files = Files.list(conf))
        {
            for (final Path file : (Iterable<Path>) files::iterator)
            {
                Files.copy(file, coreConf.resolve(file.getFileName()));
            }
        }
        final JettySolrRunner solr = new JettySolrRunner(home.toString(), JettyConfig.builder().setPort(port).setContext("/solr").stopAtShutdown(true).build());
        solr.start();
        return solr;
    }

    /**
     * Starts Solr on port 8983 until the process is stopped.
     *
     * @param args
     *            optionally the core's configuration folder, solr-searcher/src/main/resources/solr/index/conf by default
     * @throws Exception
     *             when Solr cannot start
     */
    public static void main(final String[] args) throws Exception
    {
        final JettySolrRunner solr = SolrStub.start(8983, Paths.get((args.length > 0) ? args[0] : "solr-searcher/src/main/resources/solr/index/conf"));
        System.out.println("Solr runs at " + solr.getBaseUrl() + "; the core: " + solr.getBaseUrl() + "/index");
        Thread.currentThread().join();
    }

}
