package navstate

import androidx.lifecycle.ViewModel

/** The main screen's navigation state, kept across configuration changes. */
class NavigationViewModel : ViewModel()
