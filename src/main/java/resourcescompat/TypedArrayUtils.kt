/*
 * Thin pass-throughs to androidx's restricted TypedArrayUtils, so the vector parser reads its
 * attributes through one object. The named getters read the TypedArray only when the parser's
 * current tag carries that attribute name, and otherwise fall back to a default.
 */
package resourcescompat

import android.content.res.ColorStateList
import android.content.res.Resources
import android.content.res.TypedArray
import android.util.AttributeSet
import androidx.core.content.res.ComplexColorCompat
import androidx.core.content.res.TypedArrayUtils
import org.xmlpull.v1.XmlPullParser

/** androidx's TypedArray helpers in the forms the vector parser calls them. */
@Suppress("RestrictedApi")
object TypedArrayUtils {
    /**
     * With a theme, the attributes resolve through it; with a null theme, through res alone.
     */
    fun obtainAttributes(res: Resources, theme: Resources.Theme?, set: AttributeSet, attrs: IntArray): TypedArray =
        TypedArrayUtils.obtainAttributes(res, theme, set, attrs)

    fun hasAttribute(parser: XmlPullParser, name: String): Boolean = TypedArrayUtils.hasAttribute(parser, name)

    /** The vector's tint (index 1), when the XML sets one. */
    fun getNamedColorStateList(a: TypedArray, parser: XmlPullParser, theme: Resources.Theme?): ColorStateList? =
        TypedArrayUtils.getNamedColorStateList(a, parser, theme, "tint", 1)

    /**
     * The trailing 0 is the color used when the tag lacks the attribute.
     */
    fun getNamedComplexColor(a: TypedArray, parser: XmlPullParser, theme: Resources.Theme?, name: String, index: Int): ComplexColorCompat =
        TypedArrayUtils.getNamedComplexColor(a, parser, theme, name, index, 0)

    /**
     * Returns defaultValue unless the tag names the attribute; only then is index read.
     */
    fun getNamedFloat(a: TypedArray, parser: XmlPullParser, name: String, index: Int, defaultValue: Float): Float =
        TypedArrayUtils.getNamedFloat(a, parser, name, index, defaultValue)
}
