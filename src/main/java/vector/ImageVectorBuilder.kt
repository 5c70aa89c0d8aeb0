/*
 * Turns a parsed vector tree into a Compose ImageVector. Entries after the root in nodes are
 * groups still open; build folds them down and then replays every node into ImageVector.Builder.
 * Each group's children are wrapped in addGroup and clearGroup, which keeps the nesting. After
 * build, isConsumed blocks a second call.
 */
package vector

import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp

/**
 * Collects a vector image's groups and paths on a stack of open groups ([nodes], the root first)
 * and builds the ImageVector once; a builder is single use.
 */
class ImageVectorBuilder(
    name: String?,
    private val defaultWidth: Float,
    private val defaultHeight: Float,
    private val viewportWidth: Float,
    private val viewportHeight: Float,
    private val tintColor: Color,
    private val tintBlendMode: Int,
    private val autoMirror: Boolean,
    mask: Int,
) {
    private val name = name ?: ""
    val nodes = arrayListOf(GroupParams())
    var isConsumed = false
        private set

    fun build(): ImageVector {
        check(!isConsumed) { "ImageVector.Builder is single use, create a new instance to create a new ImageVector" }
        // Groups still open are closed into their parents first.
        while (nodes.size > 1) {
            // For example, with root, A and B open, B is added to A's children, then A to the
            // root's, leaving one entry.
            val popped = nodes.removeAt(nodes.size - 1)
            nodes.last().children.add(
                VectorGroup(popped.name, popped.rotate, popped.pivotX, popped.pivotY, popped.scaleX, popped.scaleY,
                    popped.translationX, popped.translationY, popped.clipPathData, popped.children)
            )
        }
        // The default sizes become dp, while the viewport sizes stay plain floats in the units of
        // the path coordinates.
        val builder = ImageVector.Builder(
            name, defaultWidth.dp, defaultHeight.dp, viewportWidth, viewportHeight, tintColor,
            blendMode(tintBlendMode),
            autoMirror,
        )
        nodes[0].children.forEach { add(builder, it) }
        isConsumed = true
        return builder.build()
    }

    /** Compose's blend mode of its numeric value, for the values the parser gives. */
    private fun blendMode(value: Int): BlendMode = when (value) {
        // Any value not listed falls back to SrcIn; for example, 5 gives SrcIn.
        3 -> BlendMode.SrcOver
        9 -> BlendMode.SrcAtop
        12 -> BlendMode.Plus
        13 -> BlendMode.Modulate
        14 -> BlendMode.Screen
        else -> BlendMode.SrcIn
    }

    /**
     * 0 and any other unlisted value give Butt.
     */
    private fun strokeCap(value: Int): StrokeCap = when (value) {
        1 -> StrokeCap.Round
        2 -> StrokeCap.Square
        else -> StrokeCap.Butt
    }

    /**
     * Negative values and values above 1 all give Bevel.
     */
    private fun strokeJoin(value: Int): StrokeJoin = when (value) {
        0 -> StrokeJoin.Miter
        1 -> StrokeJoin.Round
        else -> StrokeJoin.Bevel
    }

    private fun add(builder: ImageVector.Builder, node: VectorNode) {
        // A pathFillType of 0 means NonZero; any other value gives EvenOdd.
        when (node) {
            is VectorPath -> builder.addPath(
                node.pathData, if (node.pathFillType == 0) PathFillType.NonZero else PathFillType.EvenOdd, node.name,
                node.fill, node.fillAlpha, node.stroke, node.strokeAlpha, node.strokeLineWidth,
                strokeCap(node.strokeLineCap), strokeJoin(node.strokeLineJoin), node.strokeLineMiter,
                node.trimPathStart, node.trimPathEnd, node.trimPathOffset,
            )
            is VectorGroup -> {
                builder.addGroup(node.name, node.rotation, node.pivotX, node.pivotY, node.scaleX, node.scaleY,
                    node.translationX, node.translationY, node.clipPathData)
                node.children.forEach { add(builder, it) }
                // Closes the group opened above once its children are added; without this, later
                // siblings would nest inside it.
                builder.clearGroup()
            }
        }
    }
}
