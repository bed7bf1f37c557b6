// Stand-in for me.jessyan.autosize.internal.CustomAdapt (AndroidAutoSize, not served by any registry here): screens say how they want to be scaled; nothing scales here.
package me.jessyan.autosize.internal;

public interface CustomAdapt {
    boolean isBaseOnWidth();

    float getSizeInDp();
}
