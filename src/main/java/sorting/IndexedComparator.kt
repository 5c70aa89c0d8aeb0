package sorting

import entities.SurveyQuestionOption

/**
 * The app's comparators, one per kind. 29: survey question options by their sort order, then by
 * their name.
 */
class IndexedComparator(private val kind: Int) : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int = when (kind) {
        29 -> compareValuesBy(a as SurveyQuestionOption, b as SurveyQuestionOption, { it.sortOrder }, { it.name })
        else -> throw IllegalArgumentException("No comparator of kind $kind")
    }
}
