package image

/** Coil's image source. */
typealias ImageSource = coil3.decode.ImageSource
