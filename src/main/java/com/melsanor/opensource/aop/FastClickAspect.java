/*
 * Wraps methods annotated with @FastClick and runs a call only when more than that method's
 * spaceTime milliseconds have passed since the last accepted call; otherwise the call is dropped
 * and logged. The single static timestamp is shared by all annotated methods, so a quick call to
 * one method can suppress a call to another.
 */
package com.melsanor.opensource.aop;

import com.melsanor.opensource.aop.annotation.FastClick;
import com.melsanor.opensource.utils.LogUtil;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.aspectj.lang.reflect.MethodSignature;

@Aspect
public class FastClickAspect {

    private static final FastClickAspect INSTANCE = new FastClickAspect();

    /**
     * Hand-woven call sites fetch the advice through this, as AspectJ-woven code does.
     */
    public static FastClickAspect aspectOf() {
        return INSTANCE;
    }

    /**
     * Time of the last accepted call in epoch milliseconds; it starts at 0, so the first call
     * passes.
     */
    private static long lastClickTime = 0;

    @Pointcut("execution(@com.melsanor.opensource.aop.annotation.FastClick * *(..))")//方法切入点
    public void fastClick() {
    }


    @Around("fastClick()")
    public void aroundFastClick(ProceedingJoinPoint proceedingJoinPoint) throws Throwable {
        if (!isDoubleClick(proceedingJoinPoint))
            proceedingJoinPoint.proceed();
    }

    /**
     * Synchronized so that reading and updating lastClickTime happen as one step across threads.
     */
    private synchronized static boolean isDoubleClick(ProceedingJoinPoint proceedingJoinPoint) {
        long currentTime = System.currentTimeMillis();
        MethodSignature signature = (MethodSignature) proceedingJoinPoint.getSignature();
        FastClick fastClick = signature.getMethod().getAnnotation(FastClick.class);

        boolean isSoFast;
        // Example: spaceTime 500, last accepted call at 1000, now 1400: 400 is not above 500, so
        // the call is dropped and lastClickTime stays 1000. The window is measured from the last
        // accepted call, not the last attempt. With the default 0, only calls in the same
        // millisecond are dropped.
        if (currentTime - lastClickTime > fastClick.spaceTime()) {
            isSoFast = false;
            lastClickTime = currentTime;
        } else {
            isSoFast = true;
            LogUtil.d("click so fast.");
        }
        return isSoFast;
    }
}
