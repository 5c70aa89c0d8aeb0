package descriptors

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.SerialKind

/** The kinds of serial descriptors the polymorphic serializers use. */
@OptIn(ExperimentalSerializationApi::class)
object SerialKinds {
    @JvmField
    val openKind: SerialKind = PolymorphicKind.OPEN
}
