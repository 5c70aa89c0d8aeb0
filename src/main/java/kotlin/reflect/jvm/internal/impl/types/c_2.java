package kotlin.reflect.jvm.internal.impl.types;

import java.util.List;

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations;

/** kotlin-reflect's type factory steps under the names the type helpers reach. */
public final class c_2 {
    private c_2() {
    }

    /** The type attributes that carry the annotations. */
    public static TypeAttributes C(Annotations annotations) {
        return TypeAttributesKt.toDefaultAttributes(annotations);
    }

    /** The non-null type classDescriptor&lt;arguments&gt;. */
    public static SimpleType t(TypeAttributes attributes, ClassDescriptor classDescriptor, List<? extends TypeProjection> arguments) {
        return KotlinTypeFactory.simpleNotNullType(attributes, classDescriptor, arguments);
    }
}
