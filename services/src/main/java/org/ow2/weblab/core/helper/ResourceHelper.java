package org.ow2.weblab.core.helper;

import java.util.List;

/**
 * Reads the RDF statements that annotate a resource.
 */
public interface ResourceHelper
{

    /**
     * @param subject
     *            the URI of the subject
     * @param predicate
     *            the URI of the predicate
     * @return the URIs of the resources that the statements on that subject and predicate point to
     */
    public List<String> getRessOnPredSubj(String subject, String predicate);

    /**
     * @param subject
     *            the URI of the subject
     * @param predicate
     *            the URI of the predicate
     * @return the values of the literals of the statements on that subject and predicate
     */
    public List<String> getLitsOnPredSubj(String subject, String predicate);

}
