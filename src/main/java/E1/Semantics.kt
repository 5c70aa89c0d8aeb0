package E1

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsConfiguration
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyKey

/** A semantics property key. */
typealias t_2 = SemanticsPropertyKey<*>

/** The semantics properties the autofill structure reads. */
object q_2 {
    @JvmField val a = SemanticsProperties.ContentDescription
    @JvmField val i = SemanticsProperties.Disabled
    @JvmField val k = SemanticsProperties.Focused
    @JvmField val p = SemanticsProperties.ContentType
    @JvmField val q = SemanticsProperties.ContentDataType
    @JvmField val w = SemanticsProperties.Role
    @JvmField val z = SemanticsProperties.Text
    @JvmField val D = SemanticsProperties.EditableText
    @JvmField val G = SemanticsProperties.Selected
    @JvmField val H = SemanticsProperties.ToggleableState
    @JvmField val I = SemanticsProperties.Password
    @JvmField val M = SemanticsProperties.MaxTextLength
}

/** The semantics actions the autofill structure reads. */
object h_2 {
    @JvmField val b = SemanticsActions.OnClick
    @JvmField val c = SemanticsActions.OnLongClick
    @JvmField val j = SemanticsActions.SetText
    @JvmField val v = SemanticsActions.RequestFocus
}

/** A node's role. */
typealias f_2 = Role

/** The role's number, in the order Role declares them (Button 0 ... Carousel 8). */
val Role.a: Int
    get() = when (this) {
        Role.Button -> 0
        Role.Checkbox -> 1
        Role.Switch -> 2
        Role.RadioButton -> 3
        Role.Tab -> 4
        Role.Image -> 5
        Role.DropdownList -> 6
        Role.ValuePicker -> 7
        Role.Carousel -> 8
        else -> -1
    }

/**
 * A node's semantics configuration: [a] its properties as a packed slot table, [c] whether it merges
 * its descendants, [d] whether it clears theirs; d() copies it and k() merges a child's into it.
 */
class l_2(@JvmField val config: SemanticsConfiguration) {
    val a: PropertyTable get() = PropertyTable(config.map { it.key to it.value })
    val c: Boolean get() = config.isMergingSemanticsOfDescendants
    val d: Boolean get() = config.isClearingSemantics

    fun d(): l_2 = l_2(config.copy())

    /** Adds the child's properties that this configuration lacks, merged by each key's merge policy. */
    fun k(child: l_2) {
        for ((key, value) in child.config) {
            @Suppress("UNCHECKED_CAST")
            val k = key as SemanticsPropertyKey<Any?>
            val merged = k.merge(config.getOrElseNullable(k) { null }, value)
            if (merged != null) config[k] = merged
        }
    }
}

/**
 * Properties as a scatter map's slot table: [b] keys, [c] values, [a_2] the metadata groups (eight
 * one-byte slot markers per long, below 128 for a full slot, 0x80 empty, 0xFF the end sentinel).
 */
class PropertyTable(entries: List<Pair<Any?, Any?>>) {
    @JvmField val b: Array<Any?>
    @JvmField val c: Array<Any?>
    @JvmField val a_2: LongArray

    init {
        // Capacity 8n - 1 slots, with at least one free slot, and one sentinel group after them.
        val groups = entries.size / 8 + 1
        val capacity = groups * 8 - 1
        b = arrayOfNulls(capacity + 1)
        c = arrayOfNulls(capacity + 1)
        a_2 = LongArray(groups + 1) { -9187201950435737472L } // 0x80 in every byte: empty
        for ((index, entry) in entries.withIndex()) {
            b[index] = entry.first
            c[index] = entry.second
            val shift = (index % 8) * 8
            a_2[index / 8] = a_2[index / 8] and (0xffL shl shift).inv() // marker 0: full
        }
        // The slot after the last one of the table is the sentinel.
        a_2[capacity / 8] = a_2[capacity / 8] or (0xffL shl ((capacity % 8) * 8))
        a_2[groups] = -1L
    }
}
