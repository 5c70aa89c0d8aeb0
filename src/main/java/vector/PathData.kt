package vector

import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.asAndroidPath

/** Parsed SVG path data. */
class PathData(@JvmField val nodes: Array<PathNode>) {
    constructor(pathData: String) : this(app.util3.AppUtils.parsePathData(pathData))

    /** Adds the path's segments to [path]. */
    fun appendTo(path: Path) = app.util3.AppUtils.applyPathSegments(nodes, path.asAndroidPath())
}
