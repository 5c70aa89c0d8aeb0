package vector

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.vector.PathNode

/** A node of a vector image being parsed: a path or a group of nodes. */
sealed interface VectorNode

class VectorPath(
    val name: String,
    val pathData: List<PathNode>,
    val pathFillType: Int,
    val fill: Brush?,
    val fillAlpha: Float,
    val stroke: Brush?,
    val strokeAlpha: Float,
    val strokeLineWidth: Float,
    val strokeLineCap: Int,
    val strokeLineJoin: Int,
    val strokeLineMiter: Float,
    val trimPathStart: Float,
    val trimPathEnd: Float,
    val trimPathOffset: Float,
) : VectorNode

class VectorGroup(
    val name: String,
    val rotation: Float,
    val pivotX: Float,
    val pivotY: Float,
    val scaleX: Float,
    val scaleY: Float,
    val translationX: Float,
    val translationY: Float,
    val clipPathData: List<PathNode>,
    val children: List<VectorNode>,
) : VectorNode

/** A group still open while parsing; [children] grows as its nodes are read. */
class GroupParams(
    val name: String = "",
    val rotate: Float = 0f,
    val pivotX: Float = 0f,
    val pivotY: Float = 0f,
    val scaleX: Float = 1f,
    val scaleY: Float = 1f,
    val translationX: Float = 0f,
    val translationY: Float = 0f,
    val clipPathData: List<PathNode> = emptyList(),
    val children: MutableList<VectorNode> = mutableListOf(),
) {
    /** The call form with a default mask: children start empty. */
    constructor(
        name: String, rotate: Float, pivotX: Float, pivotY: Float, scaleX: Float, scaleY: Float,
        translationX: Float, translationY: Float, clipPathData: List<PathNode>, mask: Int,
    ) : this(name, rotate, pivotX, pivotY, scaleX, scaleY, translationX, translationY, clipPathData, mutableListOf())
}
