/*
 * Annotation kept at run time whose with() names a class, Dispatcher by default.
 */
package app.bridge;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Wired {
    Class with() default Dispatcher.class;
}
