package com.melsanor.opensource.aop;

import com.melsanor.opensource.aop.annotation.CheckPermission;
import com.melsanor.opensource.base.ViewManager;
import com.melsanor.opensource.utils.PermissionUtil;
import com.melsanor.opensource.utils.ToastUtil;
import com.melsanor.opensource.utils.Utils;
import com.tbruyelle.rxpermissions2.Permission;

import io.reactivex.functions.Consumer;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.aspectj.lang.reflect.MethodSignature;

@Aspect
public class CheckPermissionAspect {

    private static final CheckPermissionAspect INSTANCE = new CheckPermissionAspect();

    /**
     * Hand-woven call sites fetch the advice through this, as AspectJ-woven code does.
     */
    public static CheckPermissionAspect aspectOf() {
        return INSTANCE;
    }

    @Pointcut("execution(@com.melsanor.opensource.aop.annotation.CheckPermission * *(..))")//方法切入点
    public void checkPermission() {
    }


    @Around("checkPermission()")
    public void aroundCheckPermission(final ProceedingJoinPoint proceedingJoinPoint) {
        MethodSignature signature = (MethodSignature) proceedingJoinPoint.getSignature();
        final CheckPermission checkPermission = signature.getMethod().getAnnotation(CheckPermission.class);

        // The callback may run later, so the intercepted method runs asynchronously, and it may
        // run once per reported permission.
        PermissionUtil.checkPermission(checkPermission.permissions(), new Consumer<Permission>() {
            @Override
            public void accept(Permission permission) throws Exception {
                if (permission.granted) {
                    // `permission.name` is granted !
                    try {
                        proceedingJoinPoint.proceed();
                    } catch (Throwable throwable) {
                        // A throw from the target method is handled the same way as a refusal: the
                        // app exits when exitAppIfRefuse is set, otherwise the error is rethrown
                        // as a generic Exception with the original as its cause.
                        if (checkPermission.exitAppIfRefuse()) {
                            ViewManager.getInstance().exitApp(Utils.getContext());
                        } else {
                            throw new Exception("call proceedingJoinPoint.proceed() error", throwable);
                        }
                    }
                } else {
                    // Refused: the app exits or a short toast is shown; the intercepted method
                    // never runs.
                    if (checkPermission.exitAppIfRefuse()) {
                        ViewManager.getInstance().exitApp(Utils.getContext());
                    } else {
                        ToastUtil.showShortToast("Failed to get permission");
                    }
                }
            }
        });
    }
}
