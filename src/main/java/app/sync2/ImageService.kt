package app.sync2

import android.app.Application

/** The chat SDK's image service, which the chat services are built with. */
class ImageService(
    val application: Application,
)
