package app.navigation

import androidx.fragment.app.Fragment

/** A helper of type T for this fragment (T takes the fragment in its constructor), made on first use. */
inline fun <reified T : Any> Fragment.lazyFragmentValue(): Lazy<T> = lazy(LazyThreadSafetyMode.NONE) {
    T::class.java.getConstructor(Fragment::class.java).newInstance(this)
}
