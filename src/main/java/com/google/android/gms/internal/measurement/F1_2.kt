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
}
