package app.image.cache

/** Keeps weak references to images the strong cache let go, while something still shows them. */
class WeakImageCache(flags: Int)
