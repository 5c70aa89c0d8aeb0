/*
 * Lists parts of a given ClassDescriptor: functions with a given name, constructors, nested
 * classes and supertypes, each as a raw Collection with an open element type.
 */
package app.descriptors;

import model.ClassDescriptor;

import java.util.Collection;

import kotlin.reflect.jvm.internal.impl.name.g_2;

public interface DescriptorSource {
    Collection getFunctions(g_2 name, ClassDescriptor classDescriptor);

    Collection getConstructors(ClassDescriptor classDescriptor);

    Collection getNestedClasses(ClassDescriptor classDescriptor);

    Collection getSuperTypes(ClassDescriptor classDescriptor);
}
