package app.listeners

/** Listens to the chat message service (the chat screens register one while they show a chat). */
interface ChatListener
