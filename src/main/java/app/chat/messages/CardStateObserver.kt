package app.chat.messages

import android.content.res.ColorStateList
import android.graphics.Color
import androidx.lifecycle.Observer
import databinding.CardBinding
import entities.EventEntity

/**
 * Colours a detail card's button with its show's message colours once the show is loaded. Kind 0:
 * the survey action view's button; any other: the web page action bar's button.
 */
class CardStateObserver(private val binding: CardBinding, private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        val show = value as? EventEntity ?: return
        val background = runCatching { Color.parseColor(show.chatMessageBackgroundColor) }.getOrNull() ?: return
        val text = runCatching { Color.parseColor(show.chatMessageTextColor) }.getOrNull() ?: Color.WHITE
        val button = if (kind == 0) binding.surveyActionView.loadingButton.button else binding.webPageActionBar.binding.button
        button.backgroundTintList = ColorStateList.valueOf(background)
        button.setTextColor(text)
    }
}
