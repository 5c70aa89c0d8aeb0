package com.garnoro.close.ui.chat.viewer

import android.graphics.Color
import android.os.Bundle
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.sync2.getChatMessage
import app.sync2.getQueueItem
import com.bumptech.glide.Glide
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * A chat image full screen: the image of a chat message (by its uuid) or of a photo still in the
 * send queue (by the queue item's id, whose message holds the photo's local path). A tap closes it.
 */
class ImageViewerActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val imageView = ImageView(this).apply {
            setBackgroundColor(Color.BLACK)
            scaleType = ImageView.ScaleType.FIT_CENTER
            setOnClickListener { finish() }
        }
        setContentView(imageView)

        val messageUuid = intent.getStringExtra("com.garnoro.close.CHAT_MESSAGE_UUID")
        val queueItemId = intent.getLongExtra("com.garnoro.close.QUEUE_ITEM_ID", -1L)
        lifecycleScope.launch {
            val source = withContext(Dispatchers.IO) {
                when {
                    messageUuid != null -> ViewerStore.chatMessageDao.getChatMessage(messageUuid)?.url
                    queueItemId >= 0 -> ViewerStore.chatDao.getQueueItem(queueItemId)?.message
                    else -> null
                }
            }
            if (source != null) Glide.with(this@ImageViewerActivity).load(source).into(imageView) else finish()
        }
    }
}
