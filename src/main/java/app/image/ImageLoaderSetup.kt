package app.image

import android.content.Context

/** What the image loader is being built for: the app's context, which sizes its memory cache. */
class ImageLoaderSetup(val context: Context)
