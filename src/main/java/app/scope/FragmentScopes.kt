package app.scope

import androidx.fragment.app.Fragment
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.scope.Scope

/** The Koin scope a fragment's view models are resolved in. */
object FragmentScopes {
    @OptIn(KoinInternalApi::class)
    fun scopeOf(fragment: Fragment): Scope = fragment.getKoinScope()
}
