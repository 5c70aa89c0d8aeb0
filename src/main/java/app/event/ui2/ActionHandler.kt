/*
 * Lets one function object stand in for many unrelated callbacks: the constructor's type picks a
 * branch of invoke, target supplies the receiver that branch works on, and param is the single
 * argument the caller passes. Each branch casts both values to the types it expects, so a
 * mismatched pairing fails with a ClassCastException only when the callback runs. Side-effect
 * branches return Unit, others hand back a computed string, list or repository result, and the
 * data store branch returns null. Types 0 and 1 route an item click from SportCountAdapter back
 * into that adapter's own handler.
 */
package app.event.ui2

import kotlin.Function1 as Callback
import io.ktor.client.request.HttpRequestBuilder as RequestBuilder
import app.ui.compose.MessageDialog as DialogBuilder
import app.login.ClickActionListener as DialogClickHandler
import theme.ThemeColors
import androidx.datastore.preferences.SharedPreferencesMigration
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import app.list.model.ItemHolder
import io.ktor.util.Attributes as AttributeMap
import Q1.DensityScale
import Rf.Durations
import app.event.binding.InputItemBinding
import coroutines.CoroutineLauncher
import java.io.Closeable as ClosableResource
import android.content.Context
import android.view.View
import androidx.lifecycle.viewModelScope
import cg.IoScheduler
import com.google.android.gms.internal.measurement.N1
import app.theme.AttributesFactory
import j4.BottomSheetController
import app.sync2.TaskContinuation
import kotlin.jvm.internal.Ref
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialDescriptor
import ng.TripleSerializer
import app.timetable.ElevationViewModel as ParticipantHolder
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.data.model.Follower
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.Sport
import nu.veldezo.event_core.data.model.SportCount
import nu.veldezo.event_core.feature.image_overlay.ImageOverlayFragment
import nu.veldezo.event_core.feature.image_overlay.ImageOverlayType
import nu.veldezo.event_core.feature.qr.ScanQrFragment
import nu.veldezo.event_core.feature.selfie_action.SelfieAction
import nu.veldezo.event_core.feature.selfie_action.SelfieActionBottomSheetFragment
import oa.SharedPrefsConfig
import og.Node
import app.events.ui.SerialSchemaComposite
import app.events.ui.SportChipHolder
import pg.TreeRepository
import ph.SearchTask
import app.eventsearch.SearchViewModel
import ranking.EvenMoreWidgetListAdapter
import ranking.LabeledViewHolder
import app.explore.OptionAdapter
import ranking.RankingViewModel as RankingFilter
import app.async.ShareSelfieTask
import rd.SupabaseQuery
import app.filter.FilterViewHolder as BottomView
import sh.FilterableTestAdapter
import td.ClientScope
import app.selfie.SelfieOverlayAdapter
import wa.DailyCounterStore
import selfie.SelfieActionBottomSheetFragmentArgs as SelfieActionArgs
import wi.SelfieSection
import nu.veldezo.event_core.feature.selfie_action.SelfieActionViewModel as SelfieViewModel
import java.io.Closeable as ClosableSession
import yd.InstalledPluginsKey
import yd.PluginInstaller
import yd.TimeoutCapability
import yd.TimeoutConfig
import yd.checkTimeoutValue

/**
 * Shared callback whose behaviour is selected by [type]; [target] is the captured receiver.
 */
class ActionHandler(
    val type: Int,
    val target: Any?,
) : Callback<Any?, Any?> {

    /**
     * Any type not matched explicitly, including negative values, falls to the final branch, which
     * treats target as an optional Closeable.
     */
    override fun invoke(param: Any?): Any? = when (type) {

        // sport count click: forwards the clicked item's sport
        0, 1 -> {
            // param must be a valid position in the adapter's current list, or indexing throws.
            // The adapter's handler must itself be an ActionHandler here, otherwise the cast fails
            // before the Sport is forwarded.
            val adapter = target as SportCountAdapter
            (adapter.handler as ActionHandler).invoke(
                adapter.currentList[param as Int].key
            )
            Unit
        }

        // QR loading overlay visibility
        2 -> {
            val fragment = target as ScanQrFragment
            // GONE rather than INVISIBLE, so the hidden overlay also gives up its layout space.
            fragment.binding.loadingOverlay.visibility = if (param as Boolean) View.VISIBLE else View.GONE
            Unit
        }

        // element description "name: serialName"
        3 -> {
            val descriptor = target as SerialDescriptor
            val index = param as Int
            // For an element named "third" whose descriptor has serial name S, this yields "third:
            // S".
            descriptor.getElementName(index) + ": " + descriptor.getElementDescriptor(index).serialName
        }

        // triple descriptor elements
        4 -> {
            val serializer = target as TripleSerializer<*, *, *>
            val builder = param as ClassSerialDescriptorBuilder
            // Declaration order fixes the element indices, so first, second and third become
            // elements 0, 1 and 2 of the descriptor.
            builder.element("first", serializer.aSerializer.descriptor)
            builder.element("second", serializer.bSerializer.descriptor)
            builder.element("third", serializer.cSerializer.descriptor)
            Unit
        }

        // observe participant by id
        5 -> {
            val holder = target as ParticipantHolder
            // The repository result is returned unchanged as the callback's value.
            holder.participantRepository.observeParticipant(param as Long)
        }

        // SharedPreferences migration list for the data store
        6 -> {
            val config = target as SharedPrefsConfig
            val context = param as Context
            val name = config.sharedPreferencesName
            // A one-element list lets the data store migrate values from the SharedPreferences
            // file named by the config.
            listOf(SharedPreferencesMigration(context, name))
        }

        // collection element toString
        7 -> if (param === (target as kotlin.collections.AbstractCollection<*>)) "(this Collection)" else param.toString()

        // map entry toString
        8 -> {
            // Comparing by identity with the map itself keeps a map that contains itself from
            // recursing forever while rendering, so an entry whose key is the map prints as "(this
            // Map)=value".
            val map = target as kotlin.collections.AbstractMap<*, *>
            val entry = param as Map.Entry<*, *>
            val key = entry.key
            val builder = StringBuilder().append(if (key === map) "(this Map)" else key.toString()).append('=')
            val value = entry.value
            builder.append(if (value !== map) value.toString() else "(this Map)").toString()
        }

        // sport selection
        9 -> {
            val holder = target as SerialSchemaComposite
            // Only forwards the Sport; the holder's onSportClick decides what selection means.
            holder.onSportClick.invoke(param as Sport)
            Unit
        }

        // sport selection
        10 -> {
            val holder = target as SportChipHolder
            holder.onSportClick.invoke(param as Sport)
            Unit
        }

        // stores the node under the current tag
        11 -> {
            val repo = target as TreeRepository
            // The node is filed under whatever tag is last on tagStack at call time, so the
            // matching tag must already be pushed when the node arrives.
            repo.putElement(repo.tagStack.last() as String, param as Node)
            Unit
        }

        // captures the node
        12 -> {
            val ref = target as Ref.ObjectRef<Any?>
            // Each call overwrites the previous value, so the ref ends up holding the last node
            // delivered.
            ref.element = param as Node
            Unit
        }

        // search query: restarts the search job
        13 -> {
            val host = target as SearchViewModel
            val query = param as String?
            if (query.isNullOrEmpty()) {
                // An empty or null query cancels any running job and starts the TaskContinuation
                // job instead of a search, stored in the same field so the next keystroke can
                // cancel it.
                host.obtainMessage?.cancel(null)
                host.obtainMessage = CoroutineLauncher.launchChecked(
                    host.viewModelScope, null, null,
                    TaskContinuation(host, null, 4),
                    3
                )
            } else {
                // Queries of one or two characters only cancel, so "ab" stops the previous search
                // and starts nothing, while "abc" launches a SearchTask.
                if (query.length < 3) {
                    host.obtainMessage?.cancel(null)
                } else {
                    // Cancelling before relaunching keeps at most one job referenced in
                    // obtainMessage per keystroke.
                    host.obtainMessage?.cancel(null)
                    host.obtainMessage = CoroutineLauncher.launchChecked(
                        host.viewModelScope, null, null,
                        SearchTask(host, query, null, 0),
                        3
                    )
                }
            }
            Unit
        }

        // item click
        14 -> {
            val adapter = target as EvenMoreWidgetListAdapter
            // The item at the position must be an ItemHolder; only its wrapped value reaches the
            // consumer, not the holder.
            adapter.roadDataConsumer.invoke((adapter.getItem(param as Int) as ItemHolder).value)
            Unit
        }

        // participant click
        15 -> {
            val adapter = target as LabeledViewHolder
            // The item at the position must be a Participant, or the cast fails before the click
            // handler runs.
            adapter.onParticipantClick.invoke(adapter.getItem(param as Int) as Participant)
            Unit
        }

        // option click
        16 -> {
            val adapter = target as OptionAdapter
            adapter.onItemClick.invoke(adapter.getItem(param as Int))
            Unit
        }

        // ranking filter by id
        17 -> {
            val holder = target as RankingFilter
            // Returns whatever the repository yields for that id as the callback's value.
            holder.rankingRepository.getRankingFilter(param as Long)
        }

        // converts an sp value
        18 -> (target as DensityScale).toValue(androidx.camera.core.c_2.u(param as Float, 4294967296L))

        // request timeout for the Supabase call
        19 -> {
            val query = target as SupabaseQuery
            val request = param as RequestBuilder
            val timeout = TimeoutConfig()
            // The configured duration is converted to milliseconds and validated before it is
            // stored, so a rejected value never reaches the request.
            val millis = Durations.toMillis(query.config.requestTimeout)
            TimeoutConfig.checkTimeoutValue(millis)
            timeout.requestTimeoutMillis = millis
            // Attaching the config as a capability makes the timeout apply to this request only.
            request.setCapability(TimeoutCapability.INSTANCE, timeout)
            Unit
        }

        // search input: toggles clear and search icons
        20 -> {
            val view = target as BottomView
            // The two icons are mutually exclusive: typing "a" shows the clear icon and hides the
            // search icon, and clearing back to "" reverses that.
            val text = param as String
            (view.binding as InputItemBinding).clearIconImageView.visibility =
                if (text.isNotEmpty()) View.VISIBLE else View.GONE
            (view.binding as InputItemBinding).iconImageView.visibility =
                if (text.isEmpty()) View.VISIBLE else View.GONE
            Unit
        }

        // follower click
        21 -> {
            val adapter = target as FilterableTestAdapter
            adapter.onFollowerClick.invoke(adapter.getItem(param as Int) as Follower)
            Unit
        }

        // installs the plugin and records it among the installed plugins
        22 -> {
            val plugin = target as PluginInstaller
            val client = param as ClientScope
            val installedPlugins =
                client.attributes.computeIfAbsent(InstalledPluginsKey.KEY, AttributesFactory(11)) as AttributeMap
            // The !! throws NullPointerException when the client config holds no configuration
            // block for this plugin's key.
            val configure = client.config.pluginConfigurations[plugin.key]!!
            val pluginData = plugin.prepare(configure as Callback<Any?, Any?>)
            plugin.install(pluginData, client)
            // The plugin is recorded only after install returns, so a failing install leaves no
            // entry.
            installedPlugins.put(plugin.key, pluginData)
            Unit
        }

        // close on completion
        23 -> {
            val session = target as ClosableSession
            session.close()
            Unit
        }

        // image overlay content per overlay type
        24 -> {
            val fragment = target as ImageOverlayFragment
            // A null event passes null to loadImage and to every text field set below.
            val event = param as Event?
            when (fragment.args.type) {
                ImageOverlayType.TIMELINE -> {
                    val binding = fragment.binding
                    fragment.loadImage(event?.timelineImageUrl)
                    // Only ROUTE changes the visibility of title and text; TIMELINE and TRACKING
                    // set their text and leave visibility as it was.
                    binding.topTitle.visibility = View.GONE
                    binding.title.text = event?.timelineTitle
                    binding.text.text = event?.timelineText
                }
                ImageOverlayType.TRACKING -> {
                    val binding = fragment.binding
                    fragment.loadImage(event?.trackingImageUrl)
                    binding.topTitle.setText(2132018340)
                    binding.topTitle.visibility = View.VISIBLE
                    binding.title.text = event?.trackingTitle
                    binding.text.text = event?.trackingText
                }
                ImageOverlayType.ROUTE -> {
                    val binding = fragment.binding
                    // ROUTE loads the tracking image, as TRACKING does, but shows no title or body
                    // text.
                    fragment.loadImage(event?.trackingImageUrl)
                    binding.topTitle.setText(2132018347)
                    binding.topTitle.visibility = View.VISIBLE
                    binding.title.visibility = View.GONE
                    binding.text.visibility = View.GONE
                }
            }
            Unit
        }

        // selection change: notifies the old and the new position
        25 -> {
            val adapter = target as SelfieOverlayAdapter
            val position = param as Int
            // The listener runs on every click, including a click on the position already
            // selected.
            adapter.itemClickListener.invoke(position)
            val previous = adapter.selectedPosition
            if (position != previous) {
                adapter.selectedPosition = position
                // Both rows are refreshed so the old one redraws unselected and the new one
                // selected; when the position is unchanged neither is notified.
                adapter.notifyItemChanged(previous)
                adapter.notifyItemChanged(position)
            }
            Unit
        }

        // keeps only today's value in each stored set and stores how many sets were kept
        26 -> {
            val store = target as DailyCounterStore
            val preferences = param as MutablePreferences
            val countKey = DailyCounterStore.COUNT_KEY
            var count = 0L
            // Only Set-valued entries are touched; other preferences, including the count, pass
            // through unchanged.
            for (entry in preferences.asMap().entries) {
                if (entry.value is Set<*>) {
                    val key = entry.key as Preferences.Key<Any>
                    val value = entry.value as Set<*>
                    val today = store.formatDay(System.currentTimeMillis())
                    // A set containing today's formatted day is shrunk to just that day and
                    // counted; any other set is removed entirely.
                    if (value.contains(today)) {
                        preferences.set(key, java.util.Set.of(today))
                        count += 1L
                        continue
                    }
                    preferences.remove(key)
                }
            }
            // With three stored sets of which two contain today, two keys remain and the count key
            // is set to 2; if none contain today, the count key is removed instead of being stored
            // as 0.
            if (count == 0L) {
                preferences.remove(countKey)
            } else {
                preferences.set(countKey, count)
            }
            // Returns null because the changes are made in place on the given preferences.
            null
        }

        // selfie click
        27 -> {
            val section = target as SelfieSection
            section.items.invoke(section.getItem(param as Int))
            Unit
        }

        // selfie action: share, remove or new
        28 -> {
            val fragment = target as SelfieActionBottomSheetFragment
            when (param as SelfieAction) {
                SelfieAction.SHARE -> {
                    val imagePath = (fragment.args as Any as SelfieActionArgs).imagePath
                    val viewModel = fragment.viewModel as Any as SelfieViewModel
                    val context = fragment.requireContext()
                    val uri = viewModel.sharedUri
                    // An already prepared uri is posted straight to shareEvent; otherwise
                    // ShareSelfieTask runs on the IO scheduler to produce it.
                    if (uri != null) {
                        viewModel.shareEvent.setValue(uri)
                    } else {
                        CoroutineLauncher.launchChecked(
                            viewModel.viewModelScope, IoScheduler.INSTANCE, null,
                            ShareSelfieTask(viewModel, context, imagePath, null, 12),
                            2
                        )
                    }
                }
                SelfieAction.REMOVE -> {
                    val context = fragment.requireContext()
                    val dialog = DialogBuilder(context, 0)
                    dialog.setIcon(2131231636, ThemeColors.primary())
                    dialog.setTitle(2132018374)
                    dialog.setMessage(2132018373)
                    // The remove action runs only through the dialog's positive button, which is
                    // handed the fragment so it can act on it after confirmation.
                    dialog.setPositiveButton(2132017634, DialogClickHandler(11, fragment))
                    dialog.setNegativeButton(2132017587)
                    dialog.show()
                }
                SelfieAction.NEW -> {
                    // The sheet is dismissed before navigating on to the new-selfie destination.
                    fragment.dismiss()
                    N1.r(2131361920, fragment.navController as BottomSheetController)
                }
            }
            Unit
        }

        // close on completion, if present
        else -> {
            // A null target is allowed here and simply skipped.
            val resource = target as ClosableResource?
            resource?.close()
            Unit
        }
    }
}
