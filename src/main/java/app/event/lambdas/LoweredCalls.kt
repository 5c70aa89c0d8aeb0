package app.event.lambdas

import androidx.recyclerview.widget.RecyclerView

/** Rebinds the row at [position] (notifyItemChanged), in the form the lowered code calls it. */
internal fun RecyclerView.Adapter<*>.e(position: Int) = notifyItemChanged(position)

/** The value held, in the form the lowered code reads it. */
internal fun <T> androidx.lifecycle.LiveData<T>.d(): T? = value

/** Leaves the screen shown (popBackStack), in the form the lowered code calls it. */
internal fun androidx.navigation.NavController.o() = popBackStack()

/** The scroll state to restore the list with later (onSaveInstanceState), in the lowered form. */
internal fun RecyclerView.LayoutManager.m0(): android.os.Parcelable? = onSaveInstanceState()
