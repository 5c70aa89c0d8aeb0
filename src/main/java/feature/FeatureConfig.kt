package feature

/** The feature options the application starts with. */
object FeatureConfig {
    var options: FeatureOptions? = null
        private set

    fun configure(options: FeatureOptions) {
        this.options = options
    }
}
