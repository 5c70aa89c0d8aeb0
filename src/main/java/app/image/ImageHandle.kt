package app.image

/** An image loaded by the image loader, under the name the callers use. */
typealias ImageHandle = coil3.Image
