/*
 * Converts a visibility to kotlin-reflect's descriptor visibility through its internal helper.
 */
package descriptors

import kotlin.reflect.jvm.internal.impl.descriptors.DescriptorVisibility
import kotlin.reflect.jvm.internal.impl.descriptors.Visibility

/** kotlin-reflect's descriptor visibilities. */
object DescriptorVisibilities {
    /**
     * The full name keeps this object's own name from shadowing it.
     */
    fun fromVisibility(visibility: Visibility): DescriptorVisibility =
        kotlin.reflect.jvm.internal.impl.descriptors.DescriptorVisibilities.toDescriptorVisibility(visibility)
}
