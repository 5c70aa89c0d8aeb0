package androidx.compose.ui.layout

/** A measurable child of a layout. */
typealias J_2 = Measurable

/** The layout id of a measurable. */
object r_2 {
    @JvmStatic
    fun h(measurable: Measurable): Any? = measurable.layoutId
}

/** The measurable's parent data. */
fun Measurable.I(): Any? = parentData
