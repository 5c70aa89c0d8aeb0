package drawables

import params.ParamsBuilder

/** Sets up an image request for a drawable loaded from a URL: the URL becomes the request's data. */
class DrawableHandler {
    fun applyUrl(params: ParamsBuilder, url: String) {
        params.put(DATA_KEY, url)
    }

    companion object {
        const val URL_KEY = "url"
        const val DATA_KEY = "data"
    }
}
