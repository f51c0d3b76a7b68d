package org.ow2.weblab.core.services;

/**
 * The fault a service answers when an unexpected error stopped the service.
 */
public class UnexpectedException extends Exception
{

    /**
     * Fixed, so a serialized fault still reads back after the class changes; every fault of this
     * package uses 121.
     */
    private static final long serialVersionUID = 121L;

    /**
     * @param message
     *            the reason
     */
    public UnexpectedException(final String message)
    {
        super(message);
    }

    /**
     * @param message
     *            the reason
     * @param cause
     *            the error behind it
     */
    public UnexpectedException(final String message, final Throwable cause)
    {
        super(message, cause);
    }

}
