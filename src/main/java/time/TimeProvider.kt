package time

import com.google.android.gms.time.TrustedTimeClient

/** The trusted-time client once it has been created; null until then or when it could not be. */
object TimeProvider {
    @Volatile
    var client: TrustedTimeClient? = null
}
