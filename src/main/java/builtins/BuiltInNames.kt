package builtins

import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns
import kotlin.reflect.jvm.internal.impl.builtins.StandardNames
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.name.Name

/** Names of kotlin-reflect's built-ins the type helpers use. */
object BuiltInNames {
    /** The argument of the context-function-type annotation that counts the context receivers. */
    val count: Name = StandardNames.CONTEXT_FUNCTION_TYPE_PARAMETER_COUNT_NAME
}

/** The built-in class kotlin.[name]. */
fun KotlinBuiltIns.getBuiltInClassByName(name: String): ClassDescriptor =
    getBuiltInClassByFqName(StandardNames.BUILT_INS_PACKAGE_FQ_NAME.child(Name.identifier(name)))
