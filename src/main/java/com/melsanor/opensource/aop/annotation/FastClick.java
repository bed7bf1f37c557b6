/*
 * Sets the minimum gap in milliseconds that FastClickAspect needs since its last accepted call.
 */
package com.melsanor.opensource.aop.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface FastClick {
    long spaceTime() default 0;
}
