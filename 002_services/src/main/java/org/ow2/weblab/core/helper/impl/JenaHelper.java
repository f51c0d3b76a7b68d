package org.ow2.weblab.core.helper.impl;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import javax.xml.transform.Source;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMResult;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.apache.jena.rdf.model.Model;
import org.apache.jena.rdf.model.RDFNode;
import org.ow2.weblab.core.extended.exception.WebLabUncheckedException;
import org.ow2.weblab.core.helper.ResourceHelper;
import org.ow2.weblab.core.model.PieceOfKnowledge;
import org.w3c.dom.Document;

/**
 * Reads statements from a Jena model, and moves statements between a model and the rdf:RDF element of a piece of
 * knowledge.
 */
public abstract class JenaHelper implements ResourceHelper
{

    /**
     * @return the model that holds the statements to read
     */
    protected abstract Model getModel();

    @Override
    public List<String> getRessOnPredSubj(final String subject, final String predicate)
    {
        final List<String> values = new ArrayList<String>();
        for (final RDFNode node : this.objects(subject, predicate))
        {
            if (node.isURIResource())
            {
                values.add(node.asResource().getURI());
            }
        }
        return values;
    }

    @Override
    public List<String> getLitsOnPredSubj(final String subject, final String predicate)
    {
        final List<String> values = new ArrayList<String>();
        for (final RDFNode node : this.objects(subject, predicate))
        {
            if (node.isLiteral())
            {
                values.add(node.asLiteral().getLexicalForm());
            }
        }
        return values;
    }

    private List<RDFNode> objects(final String subject, final String predicate)
    {
        final Model model = this.getModel();
        return model.listObjectsOfProperty(model.createResource(subject), model.createProperty(predicate)).toList();
    }

    /**
     * Adds the statements of the pok's data, if any, to the model.
     *
     * @param model
     *            the model to fill
     * @param pok
     *            the piece of knowledge to read
     */
    protected static void read(final Model model, final PieceOfKnowledge pok)
    {
        if (pok.getData() != null)
        {
            final StringWriter writer = new StringWriter();
            JenaHelper.transform(new DOMSource(pok.getData()), new StreamResult(writer));
            model.read(new StringReader(writer.toString()), "", "RDF/XML");
        }
    }

    /**
     * Replaces the pok's data with the statements of the model, as an rdf:RDF element.
     *
     * @param model
     *            the statements to write
     * @param pok
     *            the piece of knowledge to fill
     */
    protected static void write(final Model model, final PieceOfKnowledge pok)
    {
        final StringWriter writer = new StringWriter();
        model.write(writer, "RDF/XML");
        final DOMResult result = new DOMResult();
        JenaHelper.transform(new StreamSource(new StringReader(writer.toString())), result);
        pok.setData(((Document) result.getNode()).getDocumentElement());
    }

    private static void transform(final Source source, final javax.xml.transform.Result result)
    {
        try
        {
            TransformerFactory.newInstance().newTransformer().transform(source, result);
        }
        catch (final TransformerException e)
        {
            throw new WebLabUncheckedException("Cannot move RDF/XML between text and DOM.", e);
        }
    }

}
