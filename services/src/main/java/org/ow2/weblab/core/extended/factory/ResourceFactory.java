package org.ow2.weblab.core.extended.factory;

import org.ow2.weblab.core.extended.exception.WebLabUncheckedException;
import org.ow2.weblab.core.model.Resource;

/**
 * Creates resources with WebLab URIs.
 */
public final class ResourceFactory
{

    private ResourceFactory()
    {
        // Only static methods.
    }

    /**
     * Creates a resource of the given class whose URI is weblab://idRef/idRes.
     *
     * @param idRef
     *            the first part of the URI, naming who makes the resource
     * @param idRes
     *            the second part of the URI, naming the resource
     * @param resClass
     *            the class of the resource
     * @param <T>
     *            the type of the resource
     * @return the new resource
     */
    public static <T extends Resource> T createResource(final String idRef, final String idRes, final Class<T> resClass)
    {
        final T res;
        try
        {
            // The class needs a no-argument constructor that can be called from here. An abstract
            // class such as Query fails here.
            res = resClass.getDeclaredConstructor().newInstance();
        }
        catch (final ReflectiveOperationException e)
        {
            // Wrapped as unchecked so that callers need not declare reflection errors.
            throw new WebLabUncheckedException("Cannot create a " + resClass.getName() + ".", e);
        }
        res.setUri("weblab://" + idRef + "/" + idRes);
        return res;
    }

}
