/*
 * Holds one shared constant, ownerName, taken from StandardNames.OWNER when the class loads.
 */
package app.descriptors;

import kotlin.reflect.jvm.internal.impl.name.c_2;

import naming.StandardNames;

public abstract class ClassIds {
    public static final c_2 ownerName = StandardNames.OWNER;
}
