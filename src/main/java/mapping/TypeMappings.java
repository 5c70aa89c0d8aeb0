package mapping;

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import kotlin.reflect.jvm.internal.impl.load.kotlin.DescriptorBasedTypeSignatureMappingKt;
import kotlin.reflect.jvm.internal.impl.load.kotlin.TypeMappingConfiguration;

/** kotlin-reflect's descriptor-to-JVM type mapping. */
public final class TypeMappings {
    private TypeMappings() {
    }

    /** The JVM internal name of the class under the configuration. */
    public static String computeInternalName(ClassDescriptor descriptor, TypeMappingConfiguration<?> configuration) {
        return DescriptorBasedTypeSignatureMappingKt.computeInternalName(descriptor, configuration);
    }
}
