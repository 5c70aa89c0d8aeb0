package app.chat2

import app.sync2.AppUserService

/** Where the chat screen reads and stores the app user's location permission: the app user service. */
class LocationPermissionService(val appUserService: AppUserService)
