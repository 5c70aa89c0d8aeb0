package app.navigation

import androidx.navigation.NavBackStackEntry
import androidx.lifecycle.ViewModelProvider

/** The back stack entry's own view model factory, which the navigation-graph view models are made with. */
val NavBackStackEntry.providerFactory: ViewModelProvider.Factory
    get() = defaultViewModelProviderFactory
