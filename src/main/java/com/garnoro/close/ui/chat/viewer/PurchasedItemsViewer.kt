package com.garnoro.close.ui.chat.viewer

import android.os.Bundle
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.sync2.getPurchasedItemsOfMessage
import entities.PurchasedItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The purchased items of a chat message's collection, one block each (name, description, the
 * code to show at the entrance), scrolled to the selected one.
 */
abstract class PurchasedItemsViewer : AppCompatActivity() {
    /** The extras' names of the message's uuid and of the item to show first. */
    abstract val messageUuidExtra: String
    abstract val positionExtra: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val list = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        val scroll = ScrollView(this).apply { addView(list) }
        setContentView(scroll)

        val uuid = intent.getStringExtra(messageUuidExtra) ?: return finish()
        val position = intent.getIntExtra(positionExtra, 0)
        lifecycleScope.launch {
            val items = withContext(Dispatchers.IO) { ViewerStore.chatMessageDao.getPurchasedItemsOfMessage(uuid) }
            items.forEach { list.addView(itemView(it)) }
            list.getChildAt(position)?.let { selected -> scroll.post { scroll.scrollTo(0, selected.top) } }
        }
    }

    private fun itemView(item: PurchasedItem): TextView {
        val padding = (16 * resources.displayMetrics.density).toInt()
        return TextView(this).apply {
            setPadding(padding, padding, padding, padding)
            text = listOfNotNull(item.name, item.description, item.humanReadableCode ?: item.scanCode).joinToString("\n")
            layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }
}

/** The tickets of a chat message, from the chat's info space. */
class TicketViewerActivity : PurchasedItemsViewer() {
    override val messageUuidExtra = "ARGS_CHAT_MESSAGE_UUID"
    override val positionExtra = "ARGS_SELECTED_ITEM"
}

/** The purchases of a chat message, opened at the item the user tapped. */
class PurchasesViewerActivity : PurchasedItemsViewer() {
    override val messageUuidExtra = "com.garnoro.close.CHAT_MESSAGE_UUID"
    override val positionExtra = "com.garnoro.close.PURCHASED_ITEM_TICKET_POSITION"
}
