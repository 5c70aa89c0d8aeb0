package app.data.query

/** The sponsor_category table's DAO under the name the sponsor repository uses. */
typealias SponsorDaos = OverlayDaos
