/*
 * Stores up to three arguments and the caller's changed-flags, then re-invokes one of eight
 * composables when Compose calls it with a Composer and a flags value. The integer kind picks the
 * branch. Each branch casts the three slots to the types that composable expects. The secondary
 * constructors fix kinds 3, 5, 6 and 7 and the slot order. Kinds 0, 1, 2 and 4 can only be built
 * through the primary constructor. The flags argument of invoke is ignored; only the stored
 * changedFlags reach the callee.
 */
package app.chat.coroutine

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import entries.EntryAction
import entries.EntryState
import entries.EntryViews
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import text.TextValue
import ui.Composables

/**
 * Restart lambda for a composable call; [kind] selects which composable is re-invoked
 * with the captured arguments.
 */
class KindedLambda(
    private val changedFlags: Int,
    private val kind: Int,
    private val target: Any?,
    private val state: Any?,
    private val callback: Any?,
) : Lambda<kotlin.Unit>(2), Function2<Composer, Int, kotlin.Unit> {
    /**
     * Kind 3: onClick fills target, style fills state and content fills callback, matching the
     * casts in branch 3.
     */
    constructor(onClick: () -> kotlin.Unit, style: w0.Y_2, content: ComposableLambda, changedFlags: Int) : this(
        changedFlags,
        3,
        onClick,
        style,
        content
    )

    /**
     * Kind 7 has no branch of its own and is served by else, as is any kind outside 0 to 6.
     */
    constructor(text: TextValue, onClick: () -> kotlin.Unit, image: ImageService, changedFlags: Int) : this(
        changedFlags,
        7,
        text,
        onClick,
        image
    )

    constructor(title: String, action: EntryAction, onClick: () -> kotlin.Unit, changedFlags: Int) : this(
        changedFlags,
        6,
        title,
        action,
        onClick
    )

    /**
     * Kind 5 stores the entry first and the image last; branch 5 inserts Modifier between them
     * when calling EntryRow.
     */
    constructor(entry: EntryState, onClick: () -> kotlin.Unit, image: ImageService, changedFlags: Int) : this(
        changedFlags,
        5,
        entry,
        onClick,
        image
    )

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, flags: Int) {
        // Each cast throws ClassCastException if the slots were filled for a different kind.
        when (kind) {
            // copyOf hands the callee a new array, so the captured array itself is not passed on.
            0 -> (target as KeyedContent).Content(
                (state as Array<Any?>).copyOf(),
                callback as (Any?) -> kotlin.Unit,
                composer,
                updateChangedFlags(changedFlags or 1)
            )

            // The lambda receives state and callback as its two parameters. Unlike the other
            // branches, the low bit is OR-ed in after updateChangedFlags.
            1 -> (target as ComposableLambda).invoke(state, callback, composer, updateChangedFlags(changedFlags) or 1)
            2 -> androidx.camera.core.c_2.a(
                target as androidx.compose.foundation.text.selection.k_2,
                state as b1.d_2,
                callback as ComposableLambda,
                composer,
                updateChangedFlags(changedFlags or 1)
            )

            3 -> androidx.compose.material.w0_2.b(
                target as () -> kotlin.Unit,
                state as w0.Y_2,
                callback as ComposableLambda,
                composer,
                updateChangedFlags(changedFlags or 1)
            )

            4 -> androidx.compose.ui.layout.r_2.b(
                target as androidx.compose.ui.layout.e0_2,
                state as Modifier,
                callback as Function2<Any?, Any?, Any?>,
                composer,
                updateChangedFlags(changedFlags or 1)
            )

            // Modifier here is the companion, the empty modifier, so the row always gets no extra
            // modifier from this path.
            5 -> Composables.EntryRow(
                target as EntryState,
                state as () -> kotlin.Unit,
                Modifier,
                callback as ImageService,
                composer,
                updateChangedFlags(changedFlags or 1)
            )

            6 -> EntryViews.TitledEntry(
                target as String,
                state as EntryAction,
                callback as () -> kotlin.Unit,
                composer,
                updateChangedFlags(changedFlags or 1)
            )

            else -> EntryViews.TextEntry(
                target as TextValue,
                state as () -> kotlin.Unit,
                callback as ImageService,
                composer,
                updateChangedFlags(changedFlags or 1)
            )
        }
    }
}
