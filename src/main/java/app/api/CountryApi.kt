package app.api

/** Held by the country repository; the app calls none of its endpoints yet. */
interface CountryApi
