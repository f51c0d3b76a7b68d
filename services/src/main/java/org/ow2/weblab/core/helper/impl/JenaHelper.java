package org.ow2.weblab.core.helper.impl;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import javax.xml.XMLConstants;
import javax.xml.transform.Result;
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
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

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

    /**
     * Only URI objects are kept; literals and blank nodes are skipped.
     */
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

    /**
     * Only the lexical form is kept, so the datatype is lost: an xsd:int 3 gives "3".
     */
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
        // Creating the subject and property nodes adds no statement. With no match, the list is
        // empty.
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
        // Null data means no statements, and the model is left as it is.
        if (pok.getData() != null)
        {
            final StringWriter writer = new StringWriter();
            // The DOM is turned into text because the model reads RDF/XML from a stream.
            JenaHelper.transform(new DOMSource(pok.getData()), new StreamResult(writer));
            model.read(new StringReader(writer.toString()), "", "RDF/XML");
        }
    }

    /**
     * Appends the statements of the model to the pok's data, as rdf:Description elements that declare their own
     * namespaces; the pok's data becomes an rdf:RDF element if it had none. Appending costs the same however much the
     * pok already holds.
     *
     * @param model
     *            the statements to add
     * @param pok
     *            the piece of knowledge to fill
     */
    protected static void append(final Model model, final PieceOfKnowledge pok)
    {
        final StringWriter writer = new StringWriter();
        // The model is written as one rdf:RDF element that holds the namespace declarations, with
        // the statements as child descriptions.
        model.write(writer, "RDF/XML");
        final DOMResult result = new DOMResult();
        JenaHelper.transform(new StreamSource(new StringReader(writer.toString())), result);
        final Element added = ((Document) result.getNode()).getDocumentElement();
        // On the first write the parsed rdf:RDF element becomes the data as it is.
        if (pok.getData() == null)
        {
            pok.setData(added);
            return;
        }
        // The root's attributes are its namespace declarations. The children leave that root, so
        // each child gets a copy; without them, the prefixes in the children would be unbound.
        final NamedNodeMap declarations = added.getAttributes();
        for (Node child = added.getFirstChild(); child != null; child = child.getNextSibling())
        {
            // Skips the text nodes between descriptions.
            if (child instanceof Element)
            {
                for (int i = 0; i < declarations.getLength(); i++)
                {
                    final Node declaration = declarations.item(i);
                    ((Element) child).setAttributeNS(XMLConstants.XMLNS_ATTRIBUTE_NS_URI, declaration.getNodeName(), declaration.getNodeValue());
                }
                // The node must be imported into the data's own document before it can be
                // appended. Only the new children are touched, so the cost depends on the model,
                // not on what the pok holds.
                pok.getData().appendChild(pok.getData().getOwnerDocument().importNode(child, true));
            }
        }
    }

    private static void transform(final Source source, final Result result)
    {
        try
        {
            // A transformer with no stylesheet only copies, moving the XML between text and DOM. A
            // new factory is made on each call.
            TransformerFactory.newInstance().newTransformer().transform(source, result);
        }
        catch (final TransformerException e)
        {
            // Unchecked, because read and append declare no errors.
            throw new WebLabUncheckedException("Cannot move RDF/XML between text and DOM.", e);
        }
    }

}
