/*
 * Updates the ranking screen's header from LiveData values. Index 0 expects a Race and sets the
 * list's race state, title and subtitle, while any other index expects a Ranking and shows its
 * type and subtype texts. Null values are ignored, so the previous texts stay.
 */
package ranking

import androidx.lifecycle.Observer

import nu.veldezo.event_core.data.model.Race
import nu.veldezo.event_core.data.model.RaceState
import nu.veldezo.event_core.data.model.Ranking
import nu.veldezo.event_core.feature.ranking.RankingListFragment

class RankingStateObserver(
    private val `fragment`: RankingListFragment,
    private val index: Int,
) :
    Observer<Any?> {
    public override fun onChanged(value: Any?) {
        when (index) {
            0 -> {
                if (value != null) {
                    val race = value as Race
                    val raceState = race.state
                    val adapter = `fragment`.listAdapter
                    adapter.raceState = raceState
                    // Redraw every item so it reflects the new race state
                    adapter.notifyItemRangeChanged(0, adapter.currentList.size)
                    `fragment`.binding.filterHint.setText(race.title)
                    when (raceState) {
                        RaceState.BEFORE -> {
                            `fragment`.binding.categoryAggregateSubtitle.setText(`fragment`.getString(2132018277))
                        }

                        RaceState.DURING -> {
                            `fragment`.binding.categoryAggregateSubtitle.setText(`fragment`.getString(2132018278))
                        }

                        RaceState.AFTER -> {
                            `fragment`.binding.categoryAggregateSubtitle.setText(`fragment`.getString(2132018276))
                        }
                    }

                    // 8 is View.GONE and 0 is View.VISIBLE, so the date label is hidden only
                    // before the race starts.
                    `fragment`.binding.dateLbl.setVisibility(if (raceState == RaceState.BEFORE) 8 else 0)
                }
            }
            else -> {
                if (value != null) {
                    val ranking = value as Ranking
                    // dateLbl and raceNameLbl are reused here for the ranking's type and subtype
                    // texts, not for a date or a race name.
                    `fragment`.binding.dateLbl.setText(`fragment`.getString(ranking.type.textRes))
                    `fragment`.binding.raceNameLbl.setText(`fragment`.getString(ranking.subtype.textRes))
                }
            }
        }
    }
}
