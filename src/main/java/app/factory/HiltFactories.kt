package app.factory

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import androidx.hilt.navigation.HiltViewModelFactory

/** Hilt's factory for view models scoped to a navigation graph entry. */
object HiltFactories {
    fun hiltViewModelFactory(context: Context, delegateFactory: ViewModelProvider.Factory): ViewModelProvider.Factory =
        HiltViewModelFactory(context, delegateFactory)
}
