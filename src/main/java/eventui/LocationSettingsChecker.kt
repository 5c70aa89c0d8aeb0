/*
 * Asks the system LocationManager whether location is on, and keeps a LiveData current by checking
 * again on each providers-changed broadcast; the receiver is created once and kept across
 * activations.
 */
package eventui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.LocationManager
import androidx.core.content.ContextCompat
import androidx.core.location.LocationManagerCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * Whether the device's location service is on. [locationEnabled] follows the setting through a
 * receiver that is registered when it is first observed; its owner unregisters [receiver].
 */
class LocationSettingsChecker(val context: Context) {
    var receiver: BroadcastReceiver? = null

    val locationEnabled: LiveData<Boolean> = object : MutableLiveData<Boolean>() {
        override fun onActive() {
            // onActive runs each time observers come back after having none, so the null check
            // registers the receiver only once; the value is still read again on every activation.
            if (receiver == null) {
                val settingsReceiver = object : BroadcastReceiver() {
                    override fun onReceive(context: Context, intent: Intent) {
                        // The broadcast carries no state, so the setting is queried again; with no
                        // handler it arrives on the main thread, where setting value is allowed.
                        value = isLocationServiceEnabled(context)
                    }
                }
                receiver = settingsReceiver
                ContextCompat.registerReceiver(
                    context,
                    settingsReceiver,
                    IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION),
                    ContextCompat.RECEIVER_NOT_EXPORTED,
                )
            }
            value = isLocationServiceEnabled(context)
        }
    }

    fun isLocationServiceEnabled(context: Context): Boolean {
        // With no location service the answer is false, not an error.
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager? ?: return false
        return LocationManagerCompat.isLocationEnabled(manager)
    }

    fun isLocationEnabled(context: Context): Boolean = isLocationServiceEnabled(context)
}
