package org.ow2.weblab.core.extended.exception;

/**
 * The checked error of WebLab components and helpers.
 */
public class WebLabCheckedException extends Exception
{

    /**
     * Fixed, so serialized errors stay readable while the class keeps its shape.
     */
    private static final long serialVersionUID = 121L;

    /**
     * @param message
     *            the reason
     */
    public WebLabCheckedException(final String message)
    {
        super(message);
    }

    /**
     * @param message
     *            the reason
     * @param cause
     *            the error behind it
     */
    public WebLabCheckedException(final String message, final Throwable cause)
    {
        super(message, cause);
    }

}
