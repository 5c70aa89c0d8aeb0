package pathparser

import androidx.compose.ui.graphics.vector.PathNode

object PathParser {
    /** The path nodes of SVG path data. */
    fun toPathNodes(parser: androidx.compose.ui.graphics.vector.PathParser, pathData: String): List<PathNode> =
        parser.parsePathString(pathData).toNodes()
}
