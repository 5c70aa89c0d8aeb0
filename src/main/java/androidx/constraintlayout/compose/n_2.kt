package androidx.constraintlayout.compose

import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import kotlin.reflect.KProperty

/**
 * The semantics property a constraint layout publishes its design info provider under:
 * b is the key, a the delegated property it backs.
 */
object n_2 {
    @JvmField
    val b: DesignInfoKey = DesignInfoKey(SemanticsPropertyKey("DesignInfoProvider"))

    @JvmField
    val a: Array<KProperty<*>> = arrayOf(SemanticsPropertyReceiver::designInfoProvider)

    /** Sets the provider on a semantics receiver under the key. */
    class DesignInfoKey(val key: SemanticsPropertyKey<l_2>) {
        fun setValue(receiver: SemanticsPropertyReceiver, value: l_2) {
            receiver[key] = value
        }
    }
}

/** The layout's design info provider, kept in its semantics. */
var SemanticsPropertyReceiver.designInfoProvider: l_2
    get() = throw UnsupportedOperationException("Semantics properties are write-only")
    set(value) = n_2.b.setValue(this, value)
