package com.google.android.gms.internal.measurement

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import event.ui.holders.FeaturedViewHolder
import nu.veldezo.event_core.R
import viewbinding.BottomBarBinding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import runtime.emit
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf

/** Helpers the callers reach under this name. */
object F1_2 {
    /** A bundle of the given key/value pairs. */
    @JvmStatic
    fun i(vararg pairs: Pair<String, Any?>): Bundle = bundleOf(*pairs)

    /** The modifier sized to a square of this many dp. */
    @JvmStatic
    fun F(modifier: Modifier, size: Float): Modifier = modifier.size(size.dp)

    /** The featured update card of the information tab; a click hands its position to onClick. */
    @JvmStatic
    fun m(parent: ViewGroup, onClick: (Int) -> Unit): FeaturedViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_update_featured, parent, false) as ConstraintLayout
        val binding = BottomBarBinding(
            view,
            view.findViewById<ImageView>(R.id.image),
            view.findViewById<TextView>(R.id.title),
            view.findViewById<TextView>(R.id.subtitle),
            view.findViewById<TextView>(R.id.date),
        )
        return FeaturedViewHolder(binding, onClick)
    }

    /** Whether the character is whitespace. */
    @JvmStatic
    fun w(c: Char): Boolean = c.isWhitespace()

    /**
     * The participant's personal links (title and subtitle of each); a tap on one calls [onClick]
     * with it. Lowered form: the composer and the changed flags come last.
     */
    @JvmStatic
    fun a(
        modifier: Modifier?,
        links: List<nu.veldezo.event_core.data.model.ListShortcut>,
        onClick: (nu.veldezo.event_core.data.model.ListShortcut) -> Unit,
        composer: androidx.compose.runtime.Composer,
        changed: Int,
    ) = composer.emit {
        androidx.compose.foundation.layout.Column(modifier ?: Modifier) {
            for (link in links) {
                androidx.compose.foundation.layout.Column(
                    Modifier.fillMaxWidth().clickable { onClick(link) }.padding(horizontal = 16.dp, vertical = 12.dp)
                ) {
                    androidx.compose.material3.Text(link.title.orEmpty(), style = androidx.compose.material3.MaterialTheme.typography.bodyLarge)
                    if (!link.subtitle.isNullOrEmpty()) {
                        androidx.compose.material3.Text(link.subtitle, style = androidx.compose.material3.MaterialTheme.typography.bodySmall)
                    }
                }
            }
        }
    }
}
