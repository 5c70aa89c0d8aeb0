package descriptors

import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor
import kotlin.reflect.jvm.internal.impl.incremental.components.NoLookupLocation
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.DeserializedClassDescriptor
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner

/** kotlin-reflect's descriptor of a class read from its metadata. */
typealias DeserializedClass = DeserializedClassDescriptor

/** The class's nested classifier called [name] (a nested class or an enum entry), if it has one. */
fun DeserializedClass.lookupName(name: Name): ClassifierDescriptor? =
    unsubstitutedInnerClassesScope.getContributedClassifier(name, NoLookupLocation.FROM_REFLECTION)

/**
 * The member scope of [descriptor] (its functions, properties and nested classifiers). kotlin-reflect
 * keeps the refined form to itself; the public scope is the one seen through the default [refiner].
 */
@Suppress("UNUSED_PARAMETER")
fun ClassMemberScope(descriptor: DeserializedClass, refiner: KotlinTypeRefiner): MemberScope =
    descriptor.unsubstitutedMemberScope
