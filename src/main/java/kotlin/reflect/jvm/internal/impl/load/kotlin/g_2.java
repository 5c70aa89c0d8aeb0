package kotlin.reflect.jvm.internal.impl.load.kotlin;

/** kotlin-reflect's type mapping configurations under their compiled name. */
public final class g_2 {
    /** The default configuration. */
    public static final TypeMappingConfiguration<JvmType> d = TypeMappingConfigurationImpl.INSTANCE;

    private g_2() {
    }
}
