package app.result

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

/** A launcher's result callback that takes every kind of result; the receiver casts it. */
interface ResultCallback : ActivityResultCallback<Any?>

/** The result of an activity started for its result. */
typealias LaunchResult = ActivityResult
