package androidx.hilt.navigation.fragment

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.hilt.navigation.HiltViewModelFactory
import androidx.lifecycle.ViewModel
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels

/**
 * A view model scoped to the navigation graph [navGraphId] (shared by that graph's destinations and
 * cleared when the graph leaves the back stack), made by the Hilt factory of the graph's back-stack
 * entry: hilt-navigation-fragment's function, on the public APIs of navigation-fragment and
 * hilt-navigation (which are in the build).
 */
inline fun <reified VM : ViewModel> Fragment.hiltNavGraphViewModels(@IdRes navGraphId: Int): Lazy<VM> =
    navGraphViewModels(navGraphId) {
        HiltViewModelFactory(requireActivity(), findNavController().getBackStackEntry(navGraphId))
    }
