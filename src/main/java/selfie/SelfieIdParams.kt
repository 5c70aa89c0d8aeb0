package selfie

/** The arguments of a screen about one selfie: its id. */
interface SelfieIdParams {
    val selfieId: Long
}
