package app.image.strong

import app.image.cache.WeakImageCache

/** Holds decoded images up to [maxSize] bytes; what it evicts goes to [weakCache]. */
class StrongImageCache(val maxSize: Long, val weakCache: WeakImageCache)
