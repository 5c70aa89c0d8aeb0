package androidx.profileinstaller

/** Holds the channel (f) whose elements a background task takes. */
class a(@JvmField val f: Any?)
