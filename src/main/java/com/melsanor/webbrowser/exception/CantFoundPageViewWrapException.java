/*
 * Unchecked exception carrying only a message, so callers need not declare it.
 */
package com.melsanor.webbrowser.exception;

public class CantFoundPageViewWrapException extends RuntimeException{
    public CantFoundPageViewWrapException(String message) {
        super(message);
    }
}
