/*
 * Unchecked exception type whose four constructors pass an optional message and cause straight to
 * RuntimeException.
 */
package com.melsanor.opensource.exception;

public class VideoPlyerErrorException extends RuntimeException {

    public VideoPlyerErrorException() {
    }

    public VideoPlyerErrorException(String message) {
        super(message);
    }

    public VideoPlyerErrorException(String message, Throwable cause) {
        super(message, cause);
    }

    public VideoPlyerErrorException(Throwable cause) {
        super(cause);
    }
}
