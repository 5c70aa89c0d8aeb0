package app.sportid

import nu.veldezo.sportid.SportIdDesign

/** The account screens' settings; their config is made the first time it is read. */
class SportIdSettings(private val design: SportIdDesign = SportIdDesign.VELDEZO) {
    val config: SportIdConfig by lazy { SportIdConfig(design) }
}

/** How the account screens look. */
data class SportIdConfig(val design: SportIdDesign)
