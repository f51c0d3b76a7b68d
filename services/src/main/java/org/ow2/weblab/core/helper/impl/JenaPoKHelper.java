package org.ow2.weblab.core.helper.impl;

import org.apache.jena.rdf.model.Model;
import org.apache.jena.rdf.model.ModelFactory;
import org.apache.jena.rdf.model.RDFNode;
import org.ow2.weblab.core.model.PieceOfKnowledge;

/**
 * Reads and writes the statements of one piece of knowledge. It keeps no copy: each read sees the pok's data as it
 * is, and each write is in the pok's data at once, so several helpers may work on the same pok.
 */
public class JenaPoKHelper extends JenaHelper
{

    private final PieceOfKnowledge pok;

    /**
     * @param pok
     *            the piece of knowledge to read and write
     */
    public JenaPoKHelper(final PieceOfKnowledge pok)
    {
        this.pok = pok;
    }

    @Override
    protected Model getModel()
    {
        // A fresh model is parsed from the pok on every call, so reads see writes made through
        // other helpers. Each read costs time in proportion to the pok's size.
        final Model model = ModelFactory.createDefaultModel();
        JenaHelper.read(model, this.pok);
        return model;
    }

    /**
     * Writes (subject, predicate, literal), the literal typed after its Java class (a String is a plain string, an
     * Integer an xsd:int, a Double an xsd:double).
     *
     * @param subject
     *            the URI of the subject
     * @param predicate
     *            the URI of the predicate
     * @param literal
     *            the value
     */
    public void createLitStat(final String subject, final String predicate, final Object literal)
    {
        // A throwaway model holds just this one statement, and append adds it to the pok. Writing
        // the same statement twice puts it in the XML twice, but a model read from it holds it
        // once.
        final Model model = ModelFactory.createDefaultModel();
        this.add(model, subject, predicate, model.createTypedLiteral(literal));
    }

    /**
     * Writes (subject, predicate, object) where the object is a resource.
     *
     * @param subject
     *            the URI of the subject
     * @param predicate
     *            the URI of the predicate
     * @param object
     *            the URI of the object
     */
    public void createResStat(final String subject, final String predicate, final String object)
    {
        final Model model = ModelFactory.createDefaultModel();
        // Same as above: one statement per call, written into the pok at once.
        this.add(model, subject, predicate, model.createResource(object));
    }

    private void add(final Model model, final String subject, final String predicate, final RDFNode object)
    {
        model.add(model.createResource(subject), model.createProperty(predicate), object);
        JenaHelper.append(model, this.pok);
    }

}
