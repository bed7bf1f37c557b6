/*
 * Times each method annotated with @WatchSpendTime and logs its name, its parameters' simple type
 * names and the elapsed wall-clock milliseconds, as in "call load(String,int) spend time : 12ms".
 * The log line is built only after proceed returns, so a target that throws is not logged.
 */
package com.melsanor.opensource.aop;

import com.melsanor.opensource.utils.LogUtil;

import java.util.Arrays;
import java.util.List;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.aspectj.lang.reflect.MethodSignature;

@Aspect
public class WatchSpendTimeAspect {

    @Pointcut("execution(@com.melsanor.opensource.aop.annotation.WatchSpendTime * *(..))")//方法切入点
    public void watchSpendTime() {
    }


    @Around("watchSpendTime()")
    public void watchSpendTime(ProceedingJoinPoint proceedingJoinPoint) throws Throwable {
        long beforeTime = System.currentTimeMillis();
        proceedingJoinPoint.proceed();
        long afterTime = System.currentTimeMillis();

        MethodSignature methodSignature = (MethodSignature) proceedingJoinPoint.getSignature();
        StringBuilder logInfo = new StringBuilder("call " + methodSignature.getMethod().getName() + "(");

        List<Class> paramTypeList = Arrays.asList(methodSignature.getParameterTypes());
        // Commas go only between type names, so a method with no parameters logs empty
        // parentheses.
        for (int i = 0; i < paramTypeList.size(); i++) {
            logInfo.append(paramTypeList.get(i).getSimpleName());
            if (i != paramTypeList.size() - 1)
                logInfo.append(",");
        }

        logInfo.append(") spend time : ").append(afterTime - beforeTime).append("ms");
        LogUtil.d(logInfo.toString());
    }
}
