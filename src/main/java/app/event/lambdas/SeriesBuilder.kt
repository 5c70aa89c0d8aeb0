/*
 * Fills series lists from bar graph data through two kinds of the same lambda: kind 0 runs a
 * kind-1 instance on a fresh z_2 and adds its result, wrapped in B_2, to the receiver's list.
 */
package app.event.lambdas

import Ab.A_2
import Ab.B_2
import Ab.c_2
import Ab.z_2
import app.list.model.BarGraphData

class SeriesBuilder(val data: BarGraphData, val kind: Int) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                p1 as c_2
                val seriesBuilder = SeriesBuilder(data, 1)
                val builder = z_2()
                seriesBuilder.invoke(builder)
                val series = builder.a
                p1.a.add(B_2(series))
            }

            else -> {
                p1 as z_2
                // Primary points come first, then secondary, and both coordinate lists use this
                // same order, so they have equal length: primary [(1,2)] and secondary [(3,4)]
                // give entries (1,2) then (3,4).
                val points = data.primaryPoints + data.secondaryPoints
                val xValues = ArrayList<Double>(points.size)
                for (point in points) {
                    xValues.add(point.x)
                }
                val morePoints = data.primaryPoints + data.secondaryPoints
                val yValues = ArrayList<Double>(morePoints.size)
                for (point in morePoints) {
                    yValues.add(point.y)
                }
                val seriesList = p1.a
                val xIterator = xValues.iterator()
                val yIterator = yValues.iterator()
                val size = Math.min(xValues.size, yValues.size)
                val entries = ArrayList<A_2>(size)
                while (xIterator.hasNext() && yIterator.hasNext()) {
                    val x = xIterator.next()
                    val y = yIterator.next()
                    entries.add(A_2(x as Number, y as Number))
                }
                // All points go into one entry list added to the receiver's a.
                seriesList.add(entries)
            }
        }
        return Unit
    }
}
