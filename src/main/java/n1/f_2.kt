package n1

/** The cache entry UiHelpers keeps in its cacheHolder. */
class f_2
