package runtime

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/**
 * Runs a composable body on the composer that lowered (compiler-output) code hands on by hand: a
 * composable lambda is a (Composer, Int) function once compiled, as the runtime itself calls it.
 */
fun Composer.emit(content: @Composable () -> Unit) {
    @Suppress("UNCHECKED_CAST")
    (content as (Composer, Int) -> Unit)(this, 1)
}

/** Whether bit [index] of a lowered default mask is set, i.e. that argument was left to its default. */
fun Int.defaulted(index: Int): Boolean = (this shr index) and 1 != 0

/** A Compose color from the packed long the lowered code passes around. */
fun Long.color(): androidx.compose.ui.graphics.Color = androidx.compose.ui.graphics.Color(toULong())

/** The packed long of a Compose color. */
fun androidx.compose.ui.graphics.Color.packed(): Long = value.toLong()

/** A text unit from its packed long (unit type in bits 32-39: 1 sp, 2 em, 0 unspecified; float bits low). */
fun Long.textUnit(): androidx.compose.ui.unit.TextUnit {
    val value = Float.fromBits((this and 0xFFFFFFFFL).toInt())
    return when (this and 0xFF00000000L) {
        0x100000000L -> androidx.compose.ui.unit.TextUnit(value, androidx.compose.ui.unit.TextUnitType.Sp)
        0x200000000L -> androidx.compose.ui.unit.TextUnit(value, androidx.compose.ui.unit.TextUnitType.Em)
        else -> androidx.compose.ui.unit.TextUnit.Unspecified
    }
}

/** The packed long of a text unit. */
fun androidx.compose.ui.unit.TextUnit.packed(): Long = when {
    isSp -> 0x100000000L or (value.toRawBits().toLong() and 0xFFFFFFFFL)
    isEm -> 0x200000000L or (value.toRawBits().toLong() and 0xFFFFFFFFL)
    else -> 0x7FC00000L
}

/** TextOverflow from its value (1 clip, 2 ellipsis, 3 visible, 4 start ellipsis, 5 middle ellipsis). */
fun Int.textOverflow(): androidx.compose.ui.text.style.TextOverflow = when (this) {
    2 -> androidx.compose.ui.text.style.TextOverflow.Ellipsis
    3 -> androidx.compose.ui.text.style.TextOverflow.Visible
    4 -> androidx.compose.ui.text.style.TextOverflow.StartEllipsis
    5 -> androidx.compose.ui.text.style.TextOverflow.MiddleEllipsis
    else -> androidx.compose.ui.text.style.TextOverflow.Clip
}

/**
 * The lowered lambda as the function type a composable parameter takes. An unchecked cast: a
 * composable lambda object implements every arity, which Kotlin's checked function-type cast
 * would take for the first one.
 */
@Suppress("UNCHECKED_CAST")
fun <T> Any.asLambda(): T = this as T
