package elrolin

import descriptors.TypeAliasDescriptor
import descriptors.TypeParameterDescriptor
import kotlin.jvm.functions.Function1 as Callback
import kotlin.reflect.jvm.internal.impl.types.UnwrappedType

/**
 * kind 0 matches only type parameters declared inside a type alias. Any other kind matches any
 * type alias or type parameter.
 */
class ClassifierCheck(val kind: Int) : Callback<UnwrappedType, Boolean> {
    companion object {
        /**
        Returns true if the type's classifier is a type parameter declared by a type alias.
         */
        public val TYPE_ALIAS_CHECK: Callback<UnwrappedType, Boolean> = ClassifierCheck(0)

        /**
        Returns true if the type's classifier is a type alias or a type parameter.
         */
        public val CLASS_OR_ALIAS_CHECK: Callback<UnwrappedType, Boolean> = ClassifierCheck(1)
    }

    /**
     * A null declarationDescriptor fails both checks, so it yields false.
     */
    override fun invoke(p1: UnwrappedType): Boolean {
        return when(kind) {
            0 ->
                p1.constructor.declarationDescriptor.let { it is TypeParameterDescriptor && it.containingDeclaration is TypeAliasDescriptor }
            else ->
                p1.constructor.declarationDescriptor.let { it is TypeAliasDescriptor || it is TypeParameterDescriptor }
        }
    }
}
