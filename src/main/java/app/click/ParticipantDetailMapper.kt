package app.click

/**
 * The participant detail's mappings of its live data, by kind (see [ParticipantDetailFunction]),
 * typed as the LiveData operator that uses each one expects.
 */
@Suppress("UNCHECKED_CAST")
class ParticipantDetailMapper<A, R>(
    viewModel: ParticipantDetailViewModel,
    kind: Int,
) : (A) -> R {
    private val function = ParticipantDetailFunction(viewModel, kind)

    override fun invoke(p1: A): R = function(p1) as R
}
