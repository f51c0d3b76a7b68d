package org.ow2.weblab.core.helper.impl;

import java.util.List;

import org.apache.jena.rdf.model.Model;
import org.apache.jena.rdf.model.ModelFactory;
import org.ow2.weblab.core.model.Annotation;
import org.ow2.weblab.core.model.ComposedQuery;
import org.ow2.weblab.core.model.Resource;
import org.ow2.weblab.core.model.ResultSet;
import org.ow2.weblab.core.model.SimilarityQuery;

/**
 * Reads the statements of the annotations of a resource and of every resource nested in it (the sub-queries of a
 * ComposedQuery, the resources of a SimilarityQuery or a ResultSet), as they are when the helper is made.
 */
public class JenaResourceHelper extends JenaHelper
{

    /**
     * Filled once by the constructor. Later changes to the resource or its annotations are not
     * seen.
     */
    private final Model model = ModelFactory.createDefaultModel();

    /**
     * @param resource
     *            the resource whose annotations are read
     */
    public JenaResourceHelper(final Resource resource)
    {
        this.load(resource);
    }

    private void load(final Resource resource)
    {
        // All annotations go into one model, so no statement can be traced back to its annotation,
        // and duplicates merge.
        for (final Annotation annotation : resource.getAnnotation())
        {
            JenaHelper.read(this.model, annotation);
        }
        // Other resource types have no nested resources.
        List<? extends Resource> nested = List.of();
        if (resource instanceof ComposedQuery)
        {
            nested = ((ComposedQuery) resource).getQuery();
        }
        else if (resource instanceof SimilarityQuery)
        {
            nested = ((SimilarityQuery) resource).getResource();
        }
        else if (resource instanceof ResultSet)
        {
            // Only the result set's resources are read, not its pok.
            nested = ((ResultSet) resource).getResource();
        }
        for (final Resource child : nested)
        {
            // Recursion follows the nesting, so a resource that contains itself would never end.
            this.load(child);
        }
    }

    @Override
    protected Model getModel()
    {
        return this.model;
    }

}
