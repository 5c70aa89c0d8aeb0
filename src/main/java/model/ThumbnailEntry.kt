package model

/** An image with a thumbnail: its address and when it last changed (the cache signature). */
class ThumbnailEntry(val url: String?, val updatedAt: Any)
