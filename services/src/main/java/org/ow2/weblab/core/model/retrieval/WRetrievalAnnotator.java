package org.ow2.weblab.core.model.retrieval;

import java.net.URI;

import org.ow2.weblab.core.helper.impl.JenaPoKHelper;
import org.ow2.weblab.core.model.PieceOfKnowledge;

/**
 * Writes retrieval statements about a subject into a piece of knowledge; each write is in the pok at once. An inner
 * annotator makes later writes be about another subject until it ends.
 */
public class WRetrievalAnnotator
{

    /** The namespace of the retrieval ontology. */
    public static final String RETRIEVAL = "http://weblab.ow2.org/core/1.2/ontology/retrieval#";

    private static final String RDF_TYPE = "http://www.w3.org/1999/02/22-rdf-syntax-ns#type";

    private final String subject;

    private final JenaPoKHelper helper;

    /**
     * The subject of the next write. It starts as subject, startInnerAnnotatorOn changes it, and
     * endInnerAnnotator puts it back.
     */
    private String current;

    /**
     * @param subject
     *            the subject of the statements
     * @param pok
     *            the piece of knowledge written into
     */
    public WRetrievalAnnotator(final URI subject, final PieceOfKnowledge pok)
    {
        this.subject = subject.toString();
        this.current = this.subject;
        // The helper writes straight into the pok, so each statement is there as soon as its
        // method returns.
        this.helper = new JenaPoKHelper(pok);
    }

    /**
     * Makes the later writes be about the given URI.
     *
     * @param uri
     *            the inner subject
     */
    public void startInnerAnnotatorOn(final URI uri)
    {
        // Inner annotators do not nest. A second start replaces the first, and one end goes back
        // to the outer subject, not to the earlier inner one.
        this.current = uri.toString();
    }

    /**
     * Makes the later writes be about the subject again.
     */
    public void endInnerAnnotator()
    {
        this.current = this.subject;
    }

    /** @param type the rdf:type of the current subject */
    public void writeType(final URI type)
    {
        // rdf:type is in the RDF namespace, not in the retrieval one.
        this.helper.createResStat(this.current, WRetrievalAnnotator.RDF_TYPE, type.toString());
    }

    /** @param query the query the current subject is the result of */
    public void writeResultOf(final URI query)
    {
        this.writeRes("isResultOf", query);
    }

    /** @param hit a hit of the current subject */
    public void writeHit(final URI hit)
    {
        this.writeRes("hasHit", hit);
    }

    /** @param resource the resource the current subject is linked to */
    public void writeLinkedTo(final URI resource)
    {
        this.writeRes("isLinkedTo", resource);
    }

    /** @param offset the offset asked for */
    public void writeExpectedOffset(final int offset)
    {
        // An Integer is written as an xsd:int literal.
        this.writeLit("hasExpectedOffset", Integer.valueOf(offset));
    }

    /** @param limit the limit asked for */
    public void writeExpectedLimit(final int limit)
    {
        this.writeLit("hasExpectedLimit", Integer.valueOf(limit));
    }

    /** @param number the number of results */
    public void writeNumberOfResults(final int number)
    {
        this.writeLit("hasNumberOfResults", Integer.valueOf(number));
    }

    /** @param rank the rank of the current subject */
    public void writeRank(final int rank)
    {
        // Writing again adds a second value; nothing is replaced.
        this.writeLit("hasRank", Integer.valueOf(rank));
    }

    /** @param score the score of the current subject */
    public void writeScore(final double score)
    {
        // A Double is written as an xsd:double literal.
        this.writeLit("hasScore", Double.valueOf(score));
    }

    private void writeRes(final String property, final URI object)
    {
        // The property name is appended to the namespace: hasHit gives RETRIEVAL + "hasHit".
        this.helper.createResStat(this.current, WRetrievalAnnotator.RETRIEVAL + property, object.toString());
    }

    private void writeLit(final String property, final Object value)
    {
        this.helper.createLitStat(this.current, WRetrievalAnnotator.RETRIEVAL + property, value);
    }

}
