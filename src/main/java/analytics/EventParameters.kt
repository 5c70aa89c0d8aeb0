package analytics

/**
 * The parameters of a selfie event: the title of the overlay the picture was taken with. [mask]
 * is the compiled call's default-arguments mask and changes nothing.
 */
class EventParameters(overlayTitle: String?, @Suppress("UNUSED_PARAMETER") mask: Int = 0) :
    AnalyticsParams(mapOf("overlay_title" to overlayTitle))
