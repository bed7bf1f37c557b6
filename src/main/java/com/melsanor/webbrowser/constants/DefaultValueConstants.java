/*
 * Holds a default setting value, true for saving passwords.
 */
package com.melsanor.webbrowser.constants;

public class DefaultValueConstants {

    public static final boolean DEFAULT_SAVE_YOUR_PASSWORD = true;

}
