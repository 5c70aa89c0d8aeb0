/*
 * Gives a declaration descriptor's fully qualified name and its module by calling kotlin-reflect's
 * internal descriptor utilities. Both helpers pass straight through and add no checks of their
 * own.
 */
package resolve.util

import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor
import kotlin.reflect.jvm.internal.impl.name.FqNameUnsafe
import kotlin.reflect.jvm.internal.impl.resolve.DescriptorUtils
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt

object DescriptorHelpers {
    fun getFqName(descriptor: DeclarationDescriptor): FqNameUnsafe = DescriptorUtils.getFqName(descriptor)

    fun module(descriptor: DeclarationDescriptor): ModuleDescriptor = DescriptorUtilsKt.getModule(descriptor)
}
