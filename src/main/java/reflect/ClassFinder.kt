/*
 * Turns a ClassId into a binary class name and loads the class through the given ClassLoader. A
 * failed load yields null.
 */
package reflect

import classfile.ClassHolderFactory
import classloading.ClassLoading
import holder.PaymentApiHolder
import kotlin.reflect.jvm.internal.impl.name.ClassId
import metadata.version.MetadataVersion
import text.DurationUtils

class ClassFinder(val loader: ClassLoader) {

    fun loadKotlinClass(classId: ClassId, metadataVersion: MetadataVersion): PaymentApiHolder? {
        // Dots in the relative name become '$', the JVM form for nested classes, so Outer.Inner
        // turns into Outer$Inner.
        val relativeClassName = DurationUtils.replace(classId.b.a.a, '.', '$')
        // When packageFqName.a.c() is true, the relative name stands alone. Otherwise the
        // package's string form and a dot come first, for example pkg.Outer$Inner.
        val fullClassName = classId.a.let { packageFqName ->
            if (packageFqName.a.c()) relativeClassName
            else "$packageFqName.$relativeClassName"
        }
        // A null from tryLoadClass short-circuits both lets; only a loaded class gets wrapped,
        // first by ClassHolderFactory and then in PaymentApiHolder.
        return ClassLoading.tryLoadClass(loader, fullClassName)
            ?.let { ClassHolderFactory.create(it) }
            ?.let { PaymentApiHolder(18, it) }
    }
}
