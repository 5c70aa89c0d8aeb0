package androidx.compose.ui.layout

/** Compose's content scales, in the order the ContentScale companion declares them. */
object i_2 {
    @JvmField val a = ContentScale.Crop
    @JvmField val b = ContentScale.Fit
    @JvmField val c = ContentScale.FillHeight
    @JvmField val d = ContentScale.FillWidth
    @JvmField val e = ContentScale.Inside
    @JvmField val f = ContentScale.None
    @JvmField val g = ContentScale.FillBounds
}
