package brand

/** The brand the app shows itself as; set from the configured app id at start. */
object BrandConfig {
    var brandKey: String = "tracx"
}
