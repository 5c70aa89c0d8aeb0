package support

/** The chat SDK's version. */
object SdkVersion {
    fun current(): String = "1.7.0"
}
