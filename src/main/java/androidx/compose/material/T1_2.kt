package androidx.compose.material

import androidx.compose.ui.text.M_2

/**
 * Material's Typography as the lowered code holds it: a..m are h1, h2, h3, h4, h5, h6, subtitle1,
 * subtitle2, body1, body2, button, caption and overline.
 */
class T1_2(
    @JvmField val a: M_2, @JvmField val b: M_2, @JvmField val c: M_2, @JvmField val d: M_2, @JvmField val e: M_2,
    @JvmField val f: M_2, @JvmField val g: M_2, @JvmField val h: M_2, @JvmField val i: M_2, @JvmField val j: M_2,
    @JvmField val k: M_2, @JvmField val l: M_2, @JvmField val m: M_2,
) {
    constructor(t: Typography) : this(
        M_2(t.h1), M_2(t.h2), M_2(t.h3), M_2(t.h4), M_2(t.h5), M_2(t.h6), M_2(t.subtitle1), M_2(t.subtitle2),
        M_2(t.body1), M_2(t.body2), M_2(t.button), M_2(t.caption), M_2(t.overline),
    )

    /** Typography(h1, h2, h3, h4, h5, subtitle1, subtitle2, body1, body2, caption); h6, button and overline keep material's defaults. */
    constructor(
        h1: M_2, h2: M_2, h3: M_2, h4: M_2, h5: M_2, subtitle1: M_2, subtitle2: M_2, body1: M_2, body2: M_2, caption: M_2,
        mask: Int,
    ) : this(
        Typography(
            h1 = h1.style, h2 = h2.style, h3 = h3.style, h4 = h4.style, h5 = h5.style, subtitle1 = subtitle1.style,
            subtitle2 = subtitle2.style, body1 = body1.style, body2 = body2.style, caption = caption.style,
        )
    )

    /** The real Typography. */
    val typography: Typography
        get() = Typography(
            h1 = a.style, h2 = b.style, h3 = c.style, h4 = d.style, h5 = e.style, h6 = f.style, subtitle1 = g.style,
            subtitle2 = h.style, body1 = i.style, body2 = j.style, button = k.style, caption = l.style, overline = m.style,
        )
}
