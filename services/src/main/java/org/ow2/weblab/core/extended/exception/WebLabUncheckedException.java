package org.ow2.weblab.core.extended.exception;

/**
 * The unchecked error of WebLab components, for where a checked one cannot be declared.
 */
public class WebLabUncheckedException extends RuntimeException
{

    private static final long serialVersionUID = 121L;

    /**
     * @param message
     *            the reason
     * @param cause
     *            the error behind it
     */
    public WebLabUncheckedException(final String message, final Throwable cause)
    {
        // The cause is kept, so the error behind it stays in the stack trace.
        super(message, cause);
    }

}
