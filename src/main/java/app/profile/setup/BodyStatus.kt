package app.profile.setup

/** The state of the picture of a profile setup page: the picture the profile has now. */
class BodyStatus(val imageUrl: String)
