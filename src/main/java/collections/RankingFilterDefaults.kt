package collections

/** The filter of a ranking that has none chosen: no participant field is restricted. */
object RankingFilterDefaults : Map<String, String> by emptyMap()
