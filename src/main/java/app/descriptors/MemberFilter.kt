/*
 * Answers descriptor lookups with empty collections and decides member visibility from a numeric
 * mode, with shared preset instances kept in the companion object.
 */
package app.descriptors

import descriptors.classes.ClassDescriptor
import descriptors.members.MemberDescriptor
import kotlin.reflect.jvm.internal.impl.name.Name

class MemberFilter(
    val mode: Int
) : DescriptorSource, VisibilityChecker {

    /**
     * Both arguments are ignored, and the same goes for the three lookups below, so this source
     * always reports no functions, constructors, nested classes or supertypes.
     */
    override fun getFunctions(
        name: Name,
        classDescriptor: ClassDescriptor
    ): Collection<Any> {
        return emptyList()
    }

    override fun getConstructors(
        classDescriptor: ClassDescriptor
    ): Collection<Any> {
        return emptyList()
    }

    override fun getNestedClasses(
        classDescriptor: ClassDescriptor
    ): Collection<Any> {
        return emptyList()
    }

    override fun getSuperTypes(
        classDescriptor: ClassDescriptor
    ): Collection<Any> {
        return emptyList()
    }

    override fun isVisible(
        classDescriptor: ClassDescriptor,
        member: MemberDescriptor
    ): Boolean {
        // Mode 1 accepts every member, the other modes hide members carrying the marker annotation
        return when (mode) {
            1 -> true
            else -> !member.annotations.hasAnnotation(ClassIds.ownerName)
        }
    }

    companion object {
        /**
         * Modes 0 and 2 both take the else branch in isVisible, so NOT_ANNOTATED and
         * NOT_ANNOTATED_ALT filter identically, and only ACCEPT_ALL differs.
         */
        val NOT_ANNOTATED: MemberFilter = MemberFilter(0)
        val ACCEPT_ALL: MemberFilter = MemberFilter(1)
        val NOT_ANNOTATED_ALT: MemberFilter = MemberFilter(2)
    }
}
