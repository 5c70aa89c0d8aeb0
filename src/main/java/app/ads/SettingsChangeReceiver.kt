/*
 * Routes broadcasts to one of several unrelated handlers. The mode chosen at construction picks a
 * branch of onReceive, and target holds the object that branch works on, cast to the type that
 * branch expects. Several branches only hand work to the target, for example by posting a task,
 * finishing or relaunching an activity, or pushing a recomputed value. Others parse the intent
 * themselves: event logging, install-state updates, time signals, measurement notifications and
 * network-type detection. A receiver in mode 0 also unregisters itself from local broadcasts when
 * it is finalized.
 */
package app.ads

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Bundle
import android.os.Handler
import android.os.Parcel
import android.os.Parcelable
import android.widget.Toast

import androidx.camera.core.impl.U_2
import androidx.lifecycle.lifecycleScope

import com.facebook.CustomTabActivity
import com.facebook.CustomTabMainActivity
import com.google.android.gms.internal.measurement.J3_2
import com.google.android.gms.internal.time.a1_2
import com.google.android.gms.internal.time.f_2
import com.google.android.gms.measurement.internal.D_2
import com.google.android.gms.measurement.internal.Y_2
import com.google.android.gms.measurement.internal.n0_2
import com.google.android.play.core.install.zza

import java.util.HashSet
import java.util.concurrent.Executor
import java.util.logging.Level
import java.util.regex.Pattern

import app.appupdate.AppUpdateListenerRegistry
import app.audio.AudioCapabilitiesReceiver
import app.audioattrs.PlaybackAttributes
import app.audiocaps.AudioCapabilities
import app.common.Checks
import coroutines.CoroutineLauncher as Builders
import app.crashshield.CrashShield
import app.device.BroadcastComponent
import app.device.ChargingStateTracker
import app.dispatch.FlagTask
import app.events.InternalEventsLogger
import app.installregistry.ListenerRegistry
import app.localbroadcast.LocalBroadcasts
import app.main.InstallStateListener
import app.main.UpdateAndPurchaseTask
import app.monitor.StateMonitor
import app.network.DisplayInfoListener
import app.network.NetworkTypeObserver
import app.network.Platform
import app.payment.PaymentApiHolder
import app.refresh.RefreshController
import app.sdk.SdkState
import app.tasks.ComponentTask
import app.time.TimeSignalConsumer
import app.work.BroadcastConstraintTracker

/**
 * Mode and target must agree, because each branch casts target to its own type. A mismatched pair
 * fails with ClassCastException on the first broadcast. Only modes 0 and 5 have their own
 * constructors.
 */
class SettingsChangeReceiver(@JvmField val mode: Int, @JvmField val target: Any?) : BroadcastReceiver() {

    /**
     * Stores the application context as target, and the finalizer later passes it to
     * LocalBroadcasts to unregister.
     */
    constructor(context: Context) : this(0, context.applicationContext)
    constructor(measurement: n0_2) : this(5, measurement)

    override fun onReceive(context: Context, intent: Intent?) {
        when (mode) {
            // Any failure inside this branch, including an argument value that is not a String,
            // goes to CrashShield.handle instead of escaping onReceive. The branch does nothing
            // while CrashShield reports this receiver as crashing.
            0 -> if (!CrashShield.isCrashing(this)) {
                try {
                    val logger = InternalEventsLogger(context, null)
                    // Kotlin string concatenation turns a missing event_name extra into "bf_null"
                    // instead of failing.
                    val eventName = "bf_" + intent?.getStringExtra("event_name")
                    val eventArgs = intent?.getBundleExtra("event_args")
                    val params = Bundle()
                    if (eventArgs != null) {
                        for (key in eventArgs.keySet()) {
                            // Turns the argument key into a valid parameter name
                            val replaced = Pattern.compile("[^0-9a-zA-Z _-]").matcher(key).replaceAll("-")
                            // Example: the key "my.key!" becomes "my-key-" after replacement, then
                            // "my-key" once leading and trailing spaces and dashes are stripped.
                            val trimmedStart = Pattern.compile("^[ -]*").matcher(replaced).replaceAll("")
                            val sanitizedKey = Pattern.compile("[ -]*$").matcher(trimmedStart).replaceAll("")
                            // Two keys that sanitize to the same name collide, and the later one
                            // in key-set order overwrites the earlier one.
                            params.putString(sanitizedKey, eventArgs.get(key) as String?)
                        }
                    }
                    // Events are dropped, not queued, while the SDK is not initialized.
                    if (SdkState.isInitialized()) {
                        logger.logEvent(eventName, params)
                    }
                } catch (t: Throwable) {
                    CrashShield.handle(this, t)
                }
            }

            1 -> {
                val component = target as BroadcastComponent
                component.handler.post(ComponentTask(7, component))
            }

            // Only battery-change broadcasts are handled. The posted flag is true when plugged is
            // zero or absent, because the default is -1.
            2 -> if ("android.intent.action.BATTERY_CHANGED" == intent!!.action) {
                ((target as ChargingStateTracker).handler as Handler).post(FlagTask(3, this, intent.getIntExtra("plugged", -1) <= 0))
            }

            3 -> {
                val registry: ListenerRegistry = target as AppUpdateListenerRegistry
                // Broadcasts for other packages are only logged, and the rest of this branch runs
                // only for this app's own package.
                if (context.getPackageName() == intent!!.getStringExtra("package.name")) {
                    registry.logger.i("List of extras in received intent:")
                    val it = intent.extras!!.keySet().iterator()
                    while (it.hasNext()) {
                        val objArr = arrayOfNulls<Any>(2)
                        val key = it.next()
                        objArr[0] = key
                        objArr[1] = intent.extras!!.get(key)
                        registry.logger.i("Key: %s; value: %s", *objArr)
                    }
                    registry.logger.i("List of extras in received intent needed by fromUpdateIntent:")
                    registry.logger.i("Key: %s; value: %s", "install.status", Integer.valueOf(intent.getIntExtra("install.status", 0)))
                    registry.logger.i("Key: %s; value: %s", "error.code", Integer.valueOf(intent.getIntExtra("error.code", 0)))
                    // Missing numeric extras default to 0, so an intent without install.status
                    // gives status 0 and no listener action.
                    val installState = zza(intent.getIntExtra("install.status", 0), intent.getLongExtra("bytes.downloaded", 0), intent.getLongExtra("total.bytes.to.download", 0), intent.getIntExtra("error.code", 0), intent.getStringExtra("package.name"))
                    registry.logger.i("ListenerRegistryBroadcastReceiver.onReceive: %s", installState)
                    synchronized(registry) {
                        // Iterates over a snapshot, so listeners added or removed during the loop
                        // do not disturb the iteration.
                        val it2 = HashSet(registry.listeners).iterator()
                        while (it2.hasNext()) {
                            val listener = it2.next() as InstallStateListener
                            val activity = listener.activity
                            // Only install status 11 acts. For each listener, the listener's
                            // activity shows a toast and launches UpdateAndPurchaseTask in that
                            // activity's lifecycle scope.
                            if (installState.a == 11) {
                                Toast.makeText(activity.applicationContext, "Download successful. Restarting app in 5 seconds.", 1).show()
                                Builders.launch(activity.lifecycleScope, null, null, UpdateAndPurchaseTask(activity, null, 0), 3)
                            }
                        }
                    }
                } else {
                    registry.logger.i("ListenerRegistryBroadcastReceiver received broadcast for third party app: %s", intent.getStringExtra("package.name"))
                }
            }

            4 -> {
                val creator: Parcelable.Creator<a1_2> = a1_2.CREATOR
                val byteArrayExtra = intent!!.getByteArrayExtra("om.google.android.gms.time.TIME_SIGNAL_RESULT")
                var timeSignal: a1_2? = null
                if (byteArrayExtra != null) {
                    Checks.checkNotNull(creator)
                    val parcel = Parcel.obtain()
                    parcel.unmarshall(byteArrayExtra, 0, byteArrayExtra.size)
                    // unmarshall leaves the read position at the end of the data, so it is reset
                    // to 0 before the creator reads.
                    parcel.setDataPosition(0)
                    timeSignal = creator.createFromParcel(parcel)
                    parcel.recycle()
                }
                // A missing extra leaves timeSignal null and is logged as a warning, so the
                // consumer only receives a non-null signal.
                if (timeSignal == null) {
                    f_2.a.g(Level.WARNING).d(intent, "Intent received=%s contains unexpectedly null time signal")
                } else {
                    val consumer = target as TimeSignalConsumer
                    f_2.a.g(Level.FINE).c(intent, "Intent received=%s containing time signal=%s", timeSignal)
                    consumer.accept(timeSignal)
                }
            }

            5 -> {
                val measurement = target as n0_2
                // Null intents and null actions are logged and then ignored.
                if (intent == null) {
                    n0_2.h(measurement.f)
                    measurement.f.i.b("App receiver called with null intent")
                    return
                }
                val action = intent.getAction()
                if (action == null) {
                    n0_2.h(measurement.f)
                    measurement.f.i.b("App receiver called with null action")
                    return
                }
                // Switches on the action's hash code, then confirms the exact string. An unlisted
                // action, or one whose hash merely collides, falls through to the unknown-action
                // log below.
                when (action.hashCode()) {
                    -1928239649 -> if (action == "com.google.android.gms.measurement.TRIGGERS_AVAILABLE") {
                        J3_2.a()
                        // The trigger notice is dropped when measurement.d.u1 returns false for
                        // D_2.Q0.
                        if (!measurement.d.u1(null, D_2.Q0)) {
                            return
                        }
                        n0_2.h(measurement.f)
                        measurement.f.n.b("App receiver notified triggers are available")
                        n0_2.h(measurement.g)
                        measurement.g.t1(Y_2(6, measurement))
                        return
                    }
                    1279883384 -> if (action == "com.google.android.gms.measurement.BATCHES_AVAILABLE") {
                        n0_2.h(measurement.f)
                        measurement.f.n.b("[sgtm] App Receiver notified batches are available")
                        n0_2.h(measurement.g)
                        measurement.g.t1(Y_2(5, this))
                        return
                    }
                }
                n0_2.h(measurement.f)
                measurement.f.i.b("App receiver called with unknown action")
            }

            // Gives this receiver and the context to the tracker's executor, so the work runs
            // there and not on the thread that delivered the broadcast.
            6 -> {
                ((target as BroadcastConstraintTracker).executor as Executor).execute(U_2(14, this, context))
            }

            7 -> {
                (target as CustomTabActivity).finish()
            }

            8 -> {
                val customTabMainActivity = target as CustomTabMainActivity
                // Relaunches CustomTabMainActivity with the refresh action and copies the URL
                // extra over from the broadcast.
                val intent2 = Intent(customTabMainActivity, CustomTabMainActivity::class.java)
                intent2.setAction("CustomTabMainActivity.action_refresh")
                intent2.putExtra("CustomTabMainActivity.extra_url", intent!!.getStringExtra("CustomTabMainActivity.extra_url"))
                intent2.addFlags(603979776)
                customTabMainActivity.startActivity(intent2)
            }

            9 -> {
                val monitor = target as StateMonitor
                // Reads the monitored state from the context again on every broadcast and pushes
                // the result into monitor.state.
                monitor.state.update(monitor.read(context))
            }

            // Skips the sticky broadcast that is replayed on registration, so only later changes
            // in audio capabilities are reported.
            10 -> if (!isInitialStickyBroadcast()) {
                val audioReceiver = target as AudioCapabilitiesReceiver
                audioReceiver.onCapabilitiesChanged(AudioCapabilities.fromIntent(context, intent, audioReceiver.attributes as PlaybackAttributes, audioReceiver.routedDevice as PaymentApiHolder))
            }

            11 -> {
                (target as RefreshController).refresh()
            }

            else -> {
                val observer = target as NetworkTypeObserver
                // The code is 0 when no ConnectivityManager exists or reading the active network
                // throws SecurityException, and 1 when no network is connected. Otherwise it is
                // picked from the network type, and for types 0, 4 and 5 from the subtype as well.
                val connectivityManager = context.getSystemService("connectivity") as ConnectivityManager?
                // Maps the active network to the observer's network type constant
                val networkType: Int = run {
                    if (connectivityManager == null) {
                        return@run 0
                    }
                    val activeNetworkInfo: NetworkInfo? = try {
                        connectivityManager.activeNetworkInfo
                    } catch (e: SecurityException) {
                        return@run 0
                    }
                    if (activeNetworkInfo == null || !activeNetworkInfo.isConnected) {
                        return@run 1
                    }
                    when (activeNetworkInfo.type) {
                        0, 4, 5 -> when (activeNetworkInfo.subtype) {
                            1, 2 -> 3
                            3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 14, 15, 17 -> 4
                            13 -> 5
                            18 -> 2
                            // Subtype 20 maps to 9 only on SDK 29 or later and to 0 before that.
                            // Any unlisted subtype maps to 6.
                            20 -> if (Platform.SDK_INT >= 29) 9 else 0
                            else -> 6
                        }
                        1 -> 2
                        6 -> 5
                        9 -> 7
                        else -> 8
                    }
                }
                // Example: type 0 with subtype 13 gives 5. On SDK 31 or later that value is not
                // pushed; DisplayInfoListener is registered for the observer instead, while every
                // other case updates the observer at once.
                if (Platform.SDK_INT >= 31 && networkType == 5) {
                    DisplayInfoListener.register(context, observer)
                } else {
                    NetworkTypeObserver.updateNetworkType(observer, networkType)
                }
            }
        }
    }

    @Throws(Throwable::class)
    fun finalize() {
        // Only mode 0 needs cleanup; the inherited finalizer does nothing
        when (mode) {
            0 -> {
                if (CrashShield.isCrashing(this)) return
                // Any throwable from unregistering goes to CrashShield.handle, so nothing escapes
                // the finalizer. The cast of target to Context holds for receivers built through
                // the Context constructor.
                try {
                    if (CrashShield.isCrashing(this)) return
                    try {
                        LocalBroadcasts.getInstance(target as Context).unregisterReceiver(this)
                    } catch (t: Throwable) {
                        CrashShield.handle(this, t)
                    }
                } catch (t2: Throwable) {
                    CrashShield.handle(this, t2)
                }
            }
        }
    }

    companion object {
        @JvmField
        var instance: SettingsChangeReceiver? = null

        @JvmStatic
        fun getInstance2(): SettingsChangeReceiver? {
            var settingsChangeReceiver: SettingsChangeReceiver? = null
            // Returns null without reading instance while CrashShield reports this class as
            // crashing. A throwable during the read goes to CrashShield.handle and also gives
            // null.
            if (CrashShield.isCrashing(SettingsChangeReceiver::class.java)) {
                return null
            }
            try {
                return SettingsChangeReceiver.instance
            } catch (t: Throwable) {
                CrashShield.handle(SettingsChangeReceiver::class.java, t)
                return settingsChangeReceiver
            }
        }
    }
}
