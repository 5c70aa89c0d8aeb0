// Stand-in for Google Play services' TrustedTime (com.google.android.gms:play-services-time),
// which the registry does not serve. There is no Play services here to vouch for the time, so the
// client is created at once and answers with the device clock.
package com.google.android.gms.time

import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

object TrustedTime {
    @JvmStatic
    fun createClient(context: Context): Task<TrustedTimeClient> = Tasks.forResult(TrustedTimeClient())
}

class TrustedTimeClient {
    /** The current time in milliseconds since the epoch. */
    fun computeCurrentUnixEpochMillis(): Long? = System.currentTimeMillis()
}
