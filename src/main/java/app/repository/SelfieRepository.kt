/*
 * Holds the selfie API as a public property and declares no methods.
 */
package app.repository

import api.SelfieApi

class SelfieRepository(
    val selfieApi: SelfieApi,
)
