package app.sync2

/** How AppUserService.save writes the app user: DEFAULT stores it and sends changed device parameters. */
enum class SaveMode {
    DEFAULT,
}
