package vectorcompat

import android.content.res.TypedArray
import androidx.compose.ui.graphics.vector.PathParser
import androidx.core.content.res.TypedArrayUtils
import org.xmlpull.v1.XmlPullParser

/**
 * The parser of an Android vector drawable: its XML parser, the configurations the values read
 * depend on, and a path parser to reuse.
 */
@Suppress("RestrictedApi")
class AndroidVectorParser(val xmlParser: XmlPullParser) {
    var config: Int = 0
        private set
    val pathParser = PathParser()

    fun updateConfig(resConfig: Int) {
        config = config or resConfig
    }

    fun getNamedFloat(typedArray: TypedArray, attrName: String, resId: Int, defaultValue: Float): Float {
        val result = TypedArrayUtils.getNamedFloat(typedArray, xmlParser, attrName, resId, defaultValue)
        updateConfig(typedArray.changingConfigurations)
        return result
    }
}
