/*
 * Declares three lookups a resolver answers: the class names in a package, whether a package has a
 * function of a given name, and a class descriptor.
 */
package app.descriptors;

import model.ClassDescriptor;

import java.util.Collection;

import kotlin.reflect.jvm.internal.impl.name.b_2;
import kotlin.reflect.jvm.internal.impl.name.c_2;
import kotlin.reflect.jvm.internal.impl.name.g_2;

public interface ClassResolver {
    Collection getClassNames(c_2 packageFqName);

    boolean containsFunction(c_2 packageFqName, g_2 name);

    ClassDescriptor getClassDescriptor(b_2 classId);
}
