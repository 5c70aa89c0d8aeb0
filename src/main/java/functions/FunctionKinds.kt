package functions

import kotlin.reflect.jvm.internal.impl.builtins.functions.FunctionTypeKind
import kotlin.reflect.jvm.internal.impl.builtins.functions.FunctionTypeKindExtractor
import kotlin.reflect.jvm.internal.impl.name.FqName

/** kotlin-reflect's function type kinds. */
val FunctionKind: FunctionTypeKind = FunctionTypeKind.Function.INSTANCE

val SuspendFunctionKind: FunctionTypeKind = FunctionTypeKind.SuspendFunction.INSTANCE

/** Finds the function kind and arity of a class name (Function2, SuspendFunction1 ...) in a package. */
class FunctionKindExtractor(private val extractor: FunctionTypeKindExtractor) {

    fun getFunctionalClassKind(className: String, packageFqName: FqName): FunctionTypeKindExtractor.KindWithArity? =
        extractor.getFunctionalClassKindWithArity(packageFqName, className)

    companion object {
        val Default = FunctionKindExtractor(annotations.ReflectCompanions.defaultFunctionKindExtractor())
    }
}
