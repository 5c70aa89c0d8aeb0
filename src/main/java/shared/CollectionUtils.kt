package shared

/** The Kotlin collection helpers under the name the settings list imports them by. */
typealias CollectionUtils = collections.CollectionUtils
