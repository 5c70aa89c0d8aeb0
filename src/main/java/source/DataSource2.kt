package source

/** The app's Koin container under the name the image screens take it by. */
typealias DataSource2 = org.koin.core.Koin
