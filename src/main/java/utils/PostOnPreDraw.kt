package utils

import android.view.View
import androidx.core.view.doOnPreDraw

/** Runs [action] once with the view and its width and height, just before the view is next drawn (laid out by then). */
fun <V : View> postOnPreDraw(view: V, action: (V, Int, Int) -> Unit) {
    view.doOnPreDraw { action(view, view.width, view.height) }
}
