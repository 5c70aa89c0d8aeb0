/*
 * Builds a lookup from kotlin-reflect visibilities to the descriptor visibilities that wrap them,
 * keyed by each descriptor's delegate.
 */
package javavisibility

import kotlin.reflect.jvm.internal.impl.descriptors.DescriptorVisibilities
import kotlin.reflect.jvm.internal.impl.descriptors.DescriptorVisibility
import kotlin.reflect.jvm.internal.impl.descriptors.Visibility

/** Each visibility's descriptor visibility, for the standard ones. */
object VisibilityMapping {
    /**
     * If two listed descriptors share a delegate, associateBy keeps the later one, and a
     * visibility outside these nine yields null from the map.
     */
    val mapping: Map<Visibility, DescriptorVisibility> = listOf(
        DescriptorVisibilities.PRIVATE, DescriptorVisibilities.PRIVATE_TO_THIS, DescriptorVisibilities.PROTECTED,
        DescriptorVisibilities.INTERNAL, DescriptorVisibilities.PUBLIC, DescriptorVisibilities.LOCAL,
        DescriptorVisibilities.INHERITED, DescriptorVisibilities.INVISIBLE_FAKE, DescriptorVisibilities.UNKNOWN,
    ).associateBy { it.delegate }
}
