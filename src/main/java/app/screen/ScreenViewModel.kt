package app.screen

import androidx.lifecycle.ViewModel

/** A screen's view model that can load its content again. */
abstract class ScreenViewModel : ViewModel() {
    abstract suspend fun reload()
}
