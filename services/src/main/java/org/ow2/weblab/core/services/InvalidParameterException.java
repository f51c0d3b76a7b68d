package org.ow2.weblab.core.services;

/**
 * The fault a service answers when the request's arguments are not valid.
 */
public class InvalidParameterException extends Exception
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
    public InvalidParameterException(final String message)
    {
        super(message);
    }

    /**
     * @param message
     *            the reason
     * @param cause
     *            the error behind it
     */
    public InvalidParameterException(final String message, final Throwable cause)
    {
        super(message, cause);
    }

}
