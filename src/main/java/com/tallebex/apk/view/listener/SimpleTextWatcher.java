package com.tallebex.apk.view.listener;

/**
 * TextWatcher with empty methods, so a user overrides only the ones it needs (the library's).
 */
public class SimpleTextWatcher extends com.melsanor.opensource.listener.SimpleTextWatcher {
}
