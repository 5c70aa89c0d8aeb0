package jvmnames

import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.resolve.jvm.JvmClassName

/** JVM names of classes. */
object JvmClassNames {
    /** The JVM internal name ("a/b/C$D") of [classId]. */
    @JvmStatic
    fun internalNameOf(classId: ClassId): String = JvmClassName.byClassId(classId).internalName
}
