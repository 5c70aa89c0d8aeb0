package app.repository

import app.data.query.SponsorDaos
import api.SponsorApi

/**
 * Holds only the sponsor API and category DAO as private dependencies.
 */
class SponsorRepository(
    private val sponsorApi: SponsorApi,
    private val sponsorCategoryDao: SponsorDaos,
)
