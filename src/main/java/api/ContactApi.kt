package api

/** Held by its repository; the app calls none of its endpoints yet. */
interface ContactApi
