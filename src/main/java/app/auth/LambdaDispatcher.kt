package app.auth

import app.event.ui.FindParticipantsViewModel
import app.event.ui.ParticipantsViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import app.compare.CompareViewModel
import app.settings.FeatureDiffCallback
import app.settings.SettingsAdapter
import androidx.recyclerview.widget.DiffUtil
import nu.veldezo.event_core.feature.settings.feature.SettingsFeaturesFragment
import nu.veldezo.event_core.feature.settings.units.SettingsUnitsFragment
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.feature.share_result.ShareResultFragment

/**
 * A one-argument function of the screens, chosen by [kind]; [target] is the object it acts on.
 * 8: the find-participants list reloads when another race is chosen; 11: the participants list
 * searches the typed query, after the typing pause (not a refresh); 9: a tapped race row of the
 * race list (the target is the list's adapter, the value the row's adapter position); 13: the share
 * screen's buttons follow its participant's loading; 22 and 23: a
 * tapped sponsor card or category sponsor goes to the sponsor adapter's listener; 21: the compare
 * screen's participant to the live data of its splits (the value returned); 5 and 7: the features
 * and units lists take the view model's items.
 */
class LambdaDispatcher(@JvmField val kind: Int, @JvmField val target: Any?) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            5 -> submit((target as SettingsFeaturesFragment).adapter, value as List<*>, 0)
            7 -> submit((target as SettingsUnitsFragment).adapter, value as List<*>, 1)
            8 -> (target as FindParticipantsViewModel).refresh()
            // The adapter picks the race at that position and hands it to its click listener.
            9 -> @Suppress("UNCHECKED_CAST") (target as (Int) -> Unit).invoke(value as Int)
            11 -> (target as ParticipantsViewModel).search(value as String?, false)
            // The share screen's participant: saving and sharing its picture wait until it has loaded.
            13 -> (target as ShareResultFragment).binding.run {
                val loaded = (value as Result<*>).isSuccess
                actionButton.isEnabled = loaded
                shareButton.isEnabled = loaded
            }
            // The compare screen's participant: the live data of its stored splits (none without a
            // participant).
            21 -> {
                val participant = value as Participant?
                return if (participant == null) {
                    MutableLiveData<Any?>(null)
                } else {
                    (target as CompareViewModel).participantsRepository.getSplits(participant.id).asLiveData()
                }
            }
            // A sponsor card was tapped: the sponsor at that position goes to the adapter's listener.
            22 -> (target as ItemClickTarget).onItemClick(value as Int)
            // A sponsor of a category was tapped: it goes to the categories adapter's listener.
            23 -> (target as ItemClickTarget).onItemSelected(value)
            else -> throw IllegalArgumentException("No function $kind")
        }
        return Unit
    }

    private fun submit(adapter: SettingsAdapter, items: List<*>, type: Int) {
        val newItems = items.filterNotNull()
        val diff = DiffUtil.calculateDiff(FeatureDiffCallback(adapter, newItems, type))
        adapter.dataList.clear()
        adapter.dataList.addAll(newItems)
        diff.dispatchUpdatesTo(adapter)
    }
}

/** A list that hands its tapped items on: by position, or the item itself. */
interface ItemClickTarget {
    fun onItemClick(position: Int)

    fun onItemSelected(item: Any?)
}
