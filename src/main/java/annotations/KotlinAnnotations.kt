/*
 * Exposes kotlin-reflect annotation objects as plain top-level values and functions. The empty set
 * comes through ReflectCompanions, because the companion can't be named from Kotlin here. The
 * other two construct the library's classes directly.
 */
package annotations

import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.resolve.constants.ConstantValue

/** kotlin-reflect's annotation sets, in the forms the type helpers call them. */
val EmptyAnnotations: Annotations get() = ReflectCompanions.emptyAnnotations()

/**
 * Builds an annotation set over the given descriptors.
 */
@Suppress("FunctionName")
fun AnnotationsImpl(annotations: List<AnnotationDescriptor>, flags: Int): Annotations =
    kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationsImpl(annotations)

/**
 * Always passes false as the fourth constructor argument, so callers cannot set it.
 */
@Suppress("FunctionName")
fun BuiltInAnnotationDescriptor(builtIns: KotlinBuiltIns, fqName: FqName, valueArguments: Map<Name, ConstantValue<*>>): AnnotationDescriptor =
    kotlin.reflect.jvm.internal.impl.descriptors.annotations.BuiltInAnnotationDescriptor(builtIns, fqName, valueArguments, false)
