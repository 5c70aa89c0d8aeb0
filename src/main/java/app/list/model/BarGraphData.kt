package app.list.model

/**
 * A comparison's bar graph: the compared participant's bars ([primaryPoints]) and the others'
 * ([secondaryPoints]), each bar at x with height y. An empty graph draws nothing.
 */
data class BarGraphData(
    val primaryPoints: List<GraphPoint> = emptyList(),
    val secondaryPoints: List<GraphPoint> = emptyList(),
    val title: String? = null,
) {
    /**
     * The graph with the points given, where null leaves that side empty; [defaults] is the mask of
     * the arguments left at their defaults (31: all of them).
     */
    constructor(primaryPoints: List<GraphPoint>?, secondaryPoints: List<GraphPoint>?, defaults: Int) :
        this(
            if (defaults and 1 != 0) emptyList() else primaryPoints.orEmpty(),
            if (defaults and 2 != 0) emptyList() else secondaryPoints.orEmpty(),
        )

    /** The bar heights in drawing order: the compared participant's first. */
    val entries: List<Double>
        get() = (primaryPoints + secondaryPoints).map { it.y }
}

/** One bar of a [BarGraphData]: its place on the x axis and its height. */
data class GraphPoint(val x: Double, val y: Double)
