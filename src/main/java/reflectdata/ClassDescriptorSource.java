/*
 * Declares lookups over a class's contents. It returns sets of classifier, supertype and function
 * names, and answers per-name queries for contributed functions, a property descriptor and a type
 * alias descriptor.
 */
package reflectdata;

import java.util.Collection;
import java.util.Set;

import kotlin.reflect.jvm.internal.impl.name.g_2;

import structure.PropertyDescriptor;
import structure.TypeAliasDescriptor;

public interface ClassDescriptorSource {
   Set getClassifierNames();

   Set getSupertypeNames();

   Collection getContributedFunctions(g_2 name);

   Set getFunctionNames();

   PropertyDescriptor getPropertyDescriptor(g_2 name);

   TypeAliasDescriptor getTypeAliasDescriptor(g_2 name);
}
