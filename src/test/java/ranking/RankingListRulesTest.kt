/*
 * Checks the rows that ParticipantAdapter.setParticipants puts in currentList. Page markers
 * surround the participants, which keep the order they were given in. With no participants, a
 * single "empty" marker is the only row. The test also checks which view type each row reports.
 */
package ranking

import androidx.fragment.app.Fragment
import java.time.ZonedDateTime
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.ParticipantState
import nu.veldezo.event_core.data.model.Positions
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The order of the ranking list's rows: page rows around the participants, the empty row alone. */
@RunWith(RobolectricTestRunner::class)
class RankingListRulesTest {

    /**
     * Only the id and the position vary; the position is also the overall position in Positions.
     */
    private fun participant(id: Long, position: Int) = Participant(
        id, "Runner", "No $id", null, "$id", ZonedDateTime.parse("2026-05-01T09:00:00+02:00"), null, null,
        11, 10000.0, position, null, ParticipantState.FINISHED, Positions(overall = position), 3.0, false, false,
        null, null, null, null, null, null, null, true, null,
    )

    /**
     * An unattached Fragment and four no-op callbacks are enough, since nothing here binds views.
     */
    private fun adapter() = ParticipantAdapter(Fragment(), {}, {}, {}, {})

    @Test
    fun participantsStayInRankingOrderBetweenThePageRows() {
        val ranked = listOf(participant(7, 1), participant(3, 2), participant(9, 3))
        val list = adapter()
        list.setParticipants(ranked, hasPrevious = true, hasNext = true)
        assertEquals(listOf<Any>("load_previous") + ranked + "load_next", list.currentList)
        // Per row: 1 for load_previous, 0 for each participant, 2 for load_next.
        assertEquals(listOf(1, 0, 0, 0, 2), list.currentList.indices.map { list.getItemViewType(it) })
    }

    @Test
    fun anEmptyRankingShowsOnlyTheEmptyRow() {
        val list = adapter()
        // hasNext is true, yet no load_next row follows the empty one.
        list.setParticipants(emptyList(), hasPrevious = false, hasNext = true)
        assertEquals(listOf<Any>("empty"), list.currentList)
        // The empty row has view type 3.
        assertEquals(3, list.getItemViewType(0))
    }
}
