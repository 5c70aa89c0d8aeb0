package addparticipants

/**
 * The compare-with screen's view model is the ranking search of the compare screens: rankings of the
 * race, paged participants, search and the picks to add.
 */
typealias CompareWithViewModel = app.search.RankingViewModel
