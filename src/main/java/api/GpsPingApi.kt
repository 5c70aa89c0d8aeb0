package api

/** Held by its repository on the GPS host's Retrofit; the app calls none of its endpoints yet. */
interface GpsPingApi
