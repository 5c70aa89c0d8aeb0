package app.network

/** Held by the live passing repository; the app calls none of its endpoints yet. */
interface GpsTrackingApi
