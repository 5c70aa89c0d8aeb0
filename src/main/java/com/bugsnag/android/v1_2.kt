package com.bugsnag.android

/**
 * The error reporting client as the callers use it: C.C is the metadata the app keeps per section,
 * and a(section, value) hands a section to Bugsnag (null clears it).
 */
class v1_2 {
    @JvmField
    val C: MetadataSections = MetadataSections()

    fun a(section: String, value: Map<String, Any?>?) {
        if (value == null) Bugsnag.clearMetadata(section) else Bugsnag.addMetadata(section, value)
    }

    class MetadataSections {
        @JvmField
        val C: MutableMap<String, Any?> = HashMap()
    }
}
