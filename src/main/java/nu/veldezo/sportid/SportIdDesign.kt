package nu.veldezo.sportid

/** The look of the account screens (login, register, password, image): 0 Veldezo, 1 Material. */
enum class SportIdDesign {
    VELDEZO,
    MATERIAL,
}
