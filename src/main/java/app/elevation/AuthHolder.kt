package app.elevation

/**
 * Carries a single auth value so it can be passed around as one object.
 */
class AuthHolder(
    val auth: Uc.c_2,
)
