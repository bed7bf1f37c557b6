/*
 * AspectJ closure for closeTab(View): run unpacks the StackView, the child view and the join point
 * from the state array, then calls closeTabByViewAround.
 */
package com.melsanor.webbrowser.view;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class StackView$AjcClosure3 extends AroundClosure {
    public StackView$AjcClosure3(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        StackView.closeTabByViewAround((StackView) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
