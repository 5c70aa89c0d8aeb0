package com.bugsnag.android

// Bugsnag keeps the device id and the user in small JSON files; these name the readers of those
// files and the device id record as the lowered code does. The reading itself is done by the
// callers with android.util.JsonReader.

/** The reader of the stored device id file ({"id": ...}). */
class L_2

/** A stored device id as read from its file; null when the file held none. */
class M_2(@JvmField val id: String?)

/** The reader of the stored user file ({"id", "name", "email"}). */
class r1_2
