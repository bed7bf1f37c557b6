// Stand-in for org.litepal.annotation.Column (LitePal, not served by any registry here).
package org.litepal.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Column {
    /** A field marked ignore gets no column. */
    boolean ignore() default false;
}
