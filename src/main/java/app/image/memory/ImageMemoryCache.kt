package app.image.memory

import app.image.cache.WeakImageCache
import app.image.strong.StrongImageCache
import coil3.memory.MemoryCache

/** The image loader's memory cache: Coil's, with the strong cache's size and weak references kept. */
class ImageMemoryCache(strong: StrongImageCache, weak: WeakImageCache) :
    MemoryCache by MemoryCache.Builder().maxSizeBytes(strong.maxSize).weakReferencesEnabled(true).build()
