package oe

/** The Kotlin collection helpers under the name the lists import them by. */
typealias CollectionUtils = collections.CollectionUtils
