package nu.veldezo.sportid.login

import androidx.lifecycle.ViewModel

/** The login activity's own view model scope, kept across configuration changes. */
class SportIdBackupHelper : ViewModel()
