package reflectjava;

import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectClassUtilKt;
import kotlin.reflect.jvm.internal.impl.name.ClassId;

/** kotlin-reflect's class ids of Java classes. */
public final class ReflectClassIds {
    private ReflectClassIds() {
    }

    /** The class id of [klass] (its package and nested names). */
    public static ClassId classIdOf(Class<?> klass) {
        return ReflectClassUtilKt.getClassId(klass);
    }
}
