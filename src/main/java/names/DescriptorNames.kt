package names

import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.resolve.DescriptorUtils

/** Names of descriptors. */
object DescriptorNames {
    /** The fully qualified name of [descriptor]. */
    @JvmStatic
    fun fqNameOf(descriptor: DeclarationDescriptor): FqName = DescriptorUtils.getFqNameSafe(descriptor)
}
