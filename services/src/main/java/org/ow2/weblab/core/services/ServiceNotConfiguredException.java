package org.ow2.weblab.core.services;

/**
 * The fault a service answers when the service is not configured to answer.
 */
public class ServiceNotConfiguredException extends Exception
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
    public ServiceNotConfiguredException(final String message)
    {
        super(message);
    }

    /**
     * @param message
     *            the reason
     * @param cause
     *            the error behind it
     */
    public ServiceNotConfiguredException(final String message, final Throwable cause)
    {
        super(message, cause);
    }

}
