/*
 * Attaches image metadata to purchased items held by the holder, then passes them, sorted, to an
 * optional listener. Both invoke operators sort the TreeMap's values with ItemComparator(8) into a
 * new mutable list; the ItemUpdate overload never reads its argument and only re-sorts.
 */
package app.chat

import androidx.camera.camera2.internal.t0_2
import app.purchase.PurchasedItemFull
import app.sort.ItemComparator
import app.update.ItemUpdate
import chat.messages.ImageMeta
import java.util.HashMap
import java.util.TreeMap

@Suppress("UNCHECKED_CAST")
class PurchaseSorter(
    private val holder: t0_2
) {
    operator fun invoke(imageMetaList: List<ImageMeta>) {
        val purchasedItemFullMap = holder.d as TreeMap<Long, PurchasedItemFull>
        imageMetaList.forEach {
            (holder.c as HashMap<Any, ImageMeta>)[it.key] = it
            val type = it.key.type
            // Metadata whose purchasedItemId has no entry is still recorded in the HashMap but
            // attached to no item.
            purchasedItemFullMap[it.key.purchasedItemId]?.images?.put(type, it)
        }
        val list = purchasedItemFullMap.values.sortedWith(ItemComparator(8)).toMutableList()
        (holder.e as ((List<PurchasedItemFull>) -> Unit)?)?.invoke(list)
    }

    operator fun invoke(update: ItemUpdate) {
        val list = (holder.d as TreeMap<Long, PurchasedItemFull>).values
            .sortedWith(ItemComparator(8)).toMutableList()
        (holder.e as ((List<PurchasedItemFull>) -> Unit)?)?.invoke(list)
    }
}
