package wi

/** The arguments of the selfie actions sheet: the selfie's image file. */
interface SelfieActionArgs {
    val imagePath: String
}
