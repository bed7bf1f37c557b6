/*
 * Unchecked exception carrying only a message, so callers need not declare it.
 */
package com.melsanor.webbrowser.exception;

public class CantFoundPageViewException extends RuntimeException{
    public CantFoundPageViewException(String message) {
        super(message);
    }
}
