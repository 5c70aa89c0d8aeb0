package features

/** Whether a platform feature can be used on this device. */
interface FeatureCheck {
    fun isSupported(): Boolean
}
