/*
 * Tests the class kind of a kotlin-reflect declaration descriptor. A null descriptor, or one that
 * is not a class descriptor, gives false instead of failing.
 */
package resolve

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassKind
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor

object DescriptorUtils {
    /** Whether [descriptor] is a class of [kind]. */
    fun isKindOf(descriptor: DeclarationDescriptor?, kind: ClassKind): Boolean =
        descriptor is ClassDescriptor && descriptor.kind == kind
}
