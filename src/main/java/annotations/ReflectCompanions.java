package annotations;

import kotlin.reflect.jvm.internal.impl.builtins.functions.FunctionTypeKindExtractor;
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations;

/** Companion values of kotlin-reflect classes, which Kotlin sources can't name (the library has no Kotlin metadata). */
public final class ReflectCompanions {
    private ReflectCompanions() {
    }

    public static Annotations emptyAnnotations() {
        return Annotations.Companion.getEMPTY();
    }

    public static FunctionTypeKindExtractor defaultFunctionKindExtractor() {
        return FunctionTypeKindExtractor.Companion.getDefault();
    }
}
