package app.repository

import app.api.SelfieApi

/**
 * Has no methods. Callers use the selfie API property directly.
 */
class SelfieRepository(
    val selfieApi: SelfieApi,
)
