/*
 * Holds one shared c_2 built from the name java.lang.Class.
 */
package app.resource;

public abstract class ClassNames {
    public static final kotlin.reflect.jvm.internal.impl.name.c_2 JAVA_LANG_CLASS = new kotlin.reflect.jvm.internal.impl.name.c_2("java.lang.Class");
}
