/*
 * Returns, by id, the host activity's view-model store (0), creation extras (1) or view-model
 * factory (2), the fragment's arguments (3), or the fragment itself for any other id.
 */
package app.compare2

import nu.veldezo.event_core.feature.plus.compare.category.CompareToCategoryFragment

internal class CompareCategoryProvider(
	private val fragment: CompareToCategoryFragment,
	private val id: Int,
) : () -> Any {
	override fun invoke(): Any {
		return when (id) {
			0 -> {
				fragment.requireActivity().viewModelStore
			}

			1 -> {
				fragment.requireActivity().defaultViewModelCreationExtras
			}

			2 -> {
				fragment.requireActivity().defaultViewModelProviderFactory
			}

			3 -> {
				fragment.arguments
					?: throw IllegalStateException("Fragment $fragment has null arguments")
			}

			else -> {
				fragment
			}
		}
	}
}
