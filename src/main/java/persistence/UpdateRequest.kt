package persistence

import androidx.lifecycle.LiveData

/** Room's table-tracking live data (InvalidationTracker.createLiveData) under the name the sponsor list uses. */
typealias UpdateRequest = LiveData<Any?>
