package shared

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.main.MainViewModel

/** The activity's main view model, which the sheets share with the screen that opened them. */
fun Fragment.sharedViewModels(): Lazy<MainViewModel> = activityViewModels()
