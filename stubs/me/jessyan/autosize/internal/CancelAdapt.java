// Stand-in for me.jessyan.autosize.internal.CancelAdapt (AndroidAutoSize, not served by any registry here): marks a screen that is not scaled.
package me.jessyan.autosize.internal;

public interface CancelAdapt {
}
