package views

import android.view.View
import androidx.viewbinding.ViewBindings

/**
 * Looks up a view by id among the descendants of a binding's root (the root itself is not
 * matched), as view binding does; null when the layout has no such view. Each name is the same
 * lookup under the name its callers use.
 */
object ViewFinder {

    @JvmStatic
    fun <T : View> findChildViewById(id: Int, rootView: View): T? = ViewBindings.findChildViewById(rootView, id)

    @JvmStatic
    fun <T : View> findChildView(id: Int, rootView: View): T? = findChildViewById(id, rootView)

    @JvmStatic
    fun <T : View> findChild(id: Int, rootView: View): T? = findChildViewById(id, rootView)

    @JvmStatic
    fun <T : View> findView(id: Int, rootView: View): T? = findChildViewById(id, rootView)

    @JvmStatic
    fun <T : View> findById(id: Int, rootView: View): T? = findChildViewById(id, rootView)

    @JvmStatic
    fun <T : View> find(id: Int, rootView: View): T? = findChildViewById(id, rootView)
}
