package kotlin.reflect.jvm.internal.impl.builtins.jvm;

import kotlin.reflect.jvm.internal.impl.name.ClassId;
import kotlin.reflect.jvm.internal.impl.name.FqNameUnsafe;

/** kotlin-reflect's Kotlin-to-Java class map under its compiled name. */
public final class d_2 {
    private d_2() {
    }

    /** The Java class a Kotlin built-in class maps to, null when it maps to none. */
    public static ClassId f(FqNameUnsafe kotlinName) {
        return JavaToKotlinClassMap.INSTANCE.mapKotlinToJava(kotlinName);
    }
}
