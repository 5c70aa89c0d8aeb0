package S4

import coil3.ImageLoader
import coil3.request.Disposable
import coil3.request.ImageRequest

/** Coil's image loader under its compiled name: a(request) enqueues the request. */
class t_2(@JvmField val loader: ImageLoader) {
    fun a(request: ImageRequest): Disposable = loader.enqueue(request)
}
