package com.google.android.gms.internal.measurement

import com.google.firebase.analytics.FirebaseAnalytics

/** FirebaseAnalytics' measurement side as the lowered code reaches it: [a] runs a measurement task. */
class AnalyticsMeasurement(val analytics: FirebaseAnalytics) {
    fun a(task: V_2) = task.run()
}

/** The measurement of this FirebaseAnalytics. */
val FirebaseAnalytics.a_2: AnalyticsMeasurement
    get() = AnalyticsMeasurement(this)

/** Sets the user property [name] to [value] (null clears it). */
class V_2(private val measurement: AnalyticsMeasurement, origin: Any?, private val name: String, private val value: String?, flag: Boolean) : Runnable {
    override fun run() = measurement.analytics.setUserProperty(name, value)
}
