package app.util;

import java.lang.reflect.Field;

import kotlin.reflect.KProperty;

/**
 * The delegated-property table Kotlin keeps in a class's static $$delegatedProperties field. Java
 * sources cannot name the field (it is synthetic), so it is read reflectively; reading it
 * initialises the class as the direct read does.
 */
public final class DelegatedProperties {
    private DelegatedProperties() {
    }

    public static KProperty[] of(Class<?> owner) {
        try {
            Field field = owner.getDeclaredField("$$delegatedProperties");
            field.setAccessible(true);
            return (KProperty[]) field.get(null);
        } catch (NoSuchFieldException e) {
            return new KProperty[0];
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
