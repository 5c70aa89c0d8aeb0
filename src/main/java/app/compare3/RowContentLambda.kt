/*
 * Does one of two jobs on a list, chosen by kind. Kind 0 sorts the items and registers one
 * lazy-list row per item, giving each row a key, a content type and ParticipantRowContent in
 * ListItem mode. Any other kind returns a number derived from the smallest value.
 */
package app.compare3

import app.util4.DispatchingLambda
import Bi.SelectorFilter
import kotlin.jvm.functions.Function1 as Callback
import Fc.ContentTypeLambda
import Tc.AnalyticsEventBuilder
import W0.ComposableBlock
import oe.CollectionUtils
import androidx.compose.foundation.lazy.LazyListScope

class RowContentLambda(@JvmField val kind: Int, @JvmField val items: ArrayList<*>) : Callback<Any?, Any?> {

    override fun invoke(o: Any?): Any? {
        return when (kind) {
            0 -> {
                val scope = o as LazyListScope
                // The key, content type and row content all read the same sorted list, so index i
                // names the same item in each.
                val sorted = CollectionUtils.sortedWith(items, SelectorFilter(10))
                val keyFactory = AnalyticsEventBuilder(5)
                val size = sorted.size
                val key = DispatchingLambda(22, keyFactory, sorted)
                val contentType = ContentTypeLambda(sorted, 3)
                val content = ParticipantRowContent(sorted, 0)
                scope.items(size, key, contentType, ComposableBlock(-632812321, content, true))
                Unit
            }
            else -> {
                // Lower bound for the values: the smallest one with a 10% margin
                val iterator = items.iterator()
                // An empty list throws NoSuchElementException, so this mode needs at least one
                // value.
                if (!iterator.hasNext()) {
                    throw NoSuchElementException()
                }
                var doubleValue = (iterator.next() as Number).toDouble()
                while (iterator.hasNext()) {
                    doubleValue = Math.min(doubleValue, (iterator.next() as Number).toDouble())
                }
                // A minimum at or below zero is multiplied by 1.1, and any other is divided by it.
                // Examples: -50 gives -55, 50 gives about 45.45, and 0 stays 0. The chosen result
                // is the lambda's return value.
                if (Double.NEGATIVE_INFINITY <= doubleValue && doubleValue <= -0.0) {
                    doubleValue * 1.1
                } else {
                    doubleValue / 1.1
                }
            }
        }
    }
}
