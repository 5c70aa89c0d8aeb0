package Y0

import androidx.compose.runtime.saveable.LocalSaveableStateRegistry
import androidx.compose.runtime.saveable.SaveableStateRegistry
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.runtime.saveable.autoSaver

// rememberSaveable's pieces as the lowered code calls them: the saver, the registry and its local,
// the holder that keeps the value registered, and the effect that updates it.

/** A Saver of any value. */
class m_2(@JvmField val saver: Saver<Any?, Any>) {
    /** Restores a value from its saved form. */
    fun a(saved: Any): Any? = saver.restore(saved)

    /** The saved form of [value], when the registry can keep it. */
    fun save(registry: SaveableStateRegistry, value: Any?): Any? =
        with(saver) { SaverScope { registry.canBeSaved(it) }.save(value) }
}

/** The default saver (autoSaver). */
object o_2 {
    @JvmField
    val a: m_2 = m_2(autoSaver())
}

/** The saveable state registry. */
typealias j_2 = SaveableStateRegistry

/** consumeRestored(key). */
fun SaveableStateRegistry.e(key: String): Any? = consumeRestored(key)

/** The composition local of the registry. */
object l_2 {
    @JvmField
    val a = LocalSaveableStateRegistry
}

/** Keeps [d] registered in the registry under the key, so it is saved with the screen's state. */
class b_2(saver: m_2, registry: SaveableStateRegistry?, key: String, @JvmField var d: Any?, @JvmField var e: Array<Any?>) {
    private var saver = saver
    private var registry = registry
    private var key = key
    private var entry: SaveableStateRegistry.Entry? = null

    init {
        register()
    }

    /** Takes the current saver, registry, key, value and inputs; registers again when the registry or key changed. */
    fun update(saver: m_2, registry: SaveableStateRegistry?, key: String, value: Any?, inputs: Array<Any?>) {
        var reregister = false
        if (this.registry !== registry) {
            this.registry = registry
            reregister = true
        }
        if (this.key != key) {
            this.key = key
            reregister = true
        }
        this.saver = saver
        d = value
        e = inputs
        if (entry != null && reregister) {
            entry?.unregister()
            entry = null
            register()
        }
    }

    private fun register() {
        val registry = registry ?: return
        if (entry == null) {
            entry = registry.registerProvider(key) { saver.save(registry, d) }
        }
    }
}

/** The effect that brings the holder up to date after each composition. */
fun a(holder: b_2, saver: m_2, registry: SaveableStateRegistry?, key: String, value: Any?, inputs: Array<Any?>): () -> Unit =
    { holder.update(saver, registry, key, value, inputs) }
