/*
 * AspectJ closure for closeTab(int): run unpacks the StackView, the boxed index and the join point
 * from the state array, then calls closeTabByIndexAround and returns null.
 */
package com.melsanor.webbrowser.view;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class StackView$AjcClosure1 extends AroundClosure {
    public StackView$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        StackView.closeTabByIndexAround((StackView) state[0], Conversions.intValue(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
