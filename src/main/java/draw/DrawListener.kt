package draw

import render.BitmapRequest

/** Told of each draw pass. */
fun interface DrawListener {
    fun onDraw(request: BitmapRequest)
}
