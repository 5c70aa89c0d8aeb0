package initializer

/** Injected into the application when the singleton component injects it. */
class AppInitializer
