package di

/** The app's Koin container under the name the sign-in screens take it by. */
typealias DependencyContainer = org.koin.core.Koin
