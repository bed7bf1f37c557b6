/*
 * Marks a method that CheckPermissionAspect runs only once the listed permissions are granted;
 * exitAppIfRefuse chooses between exiting the app and a toast.
 */
package com.melsanor.opensource.aop.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface CheckPermission {
    String[] permissions() default "";
    boolean exitAppIfRefuse() default false;//拒绝权限时是否退出应用程序
}
