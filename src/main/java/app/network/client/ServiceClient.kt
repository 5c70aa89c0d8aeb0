package app.network.client

/** The process-wide client SharedInstanceHolder keeps; nothing assigns or calls it yet. */
interface ServiceClient
