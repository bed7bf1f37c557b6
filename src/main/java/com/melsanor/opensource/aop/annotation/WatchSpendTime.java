/*
 * Marks methods for WatchSpendTimeAspect to time and log; it has no members.
 */
package com.melsanor.opensource.aop.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface WatchSpendTime {
}
