/*
 * Builds one of several values on demand, choosing the branch by caseIndex and reading its two
 * untyped fields as the types that branch expects. Most branches return a view-model factory: the
 * one from a lazily resolved store owner if it has one, otherwise the fragment's own default.
 * Other branches pass a store, creation extras and a scope for RegistrationViewModel to d_2.y,
 * feed a grouped table's occupied entries to a consumer, map a result, hand replay state to g_2.P,
 * or fill a holder once. Nothing is cached here, so each invoke recomputes its branch.
 */
package app.event.ui

import kotlin.jvm.functions.Function0 as Provider
import passwordchange.StoreOwnerProvider
import app.shortcuts.DelegatingLambda
import register.listeners.MaterialRegisterOwner
import register.listeners.VeldezoRegisterOwner
import source.DataSource2
import results.ResultMapper
import mapping.MapInput
import holder.LazyDataHolder
import consumers.Consumer2
import m0.I_2
import replay.ReplayState
import scope.ScopeFactory
import app.ui.race.g_2
import app.auth.RegistrationViewModel
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy
import nu.veldezo.event_core.feature.article.ArticleBottomSheetFragment
import nu.veldezo.event_core.feature.article.FeaturedArticleFragment
import nu.veldezo.event_core.feature.article.GeneralArticleFragment
import nu.veldezo.event_core.feature.participants.SearchParticipantsFragment
import nu.veldezo.event_core.feature.pincode.FollowPinCodeFragment
import nu.veldezo.event_core.feature.plus.compare.CompareFragment
import nu.veldezo.event_core.feature.plus.compare.category.CompareToCategoryFragment
import nu.veldezo.event_core.feature.plus.compare.event.CompareToEventFragment
import nu.veldezo.event_core.feature.plus.compare.myfavourites.CompareToMyFavouritesFragment
import nu.veldezo.event_core.feature.plus.compare.replay.RaceReplayFragment
import nu.veldezo.event_core.feature.plus.compare.tracx.CompareToTracxFragment
import nu.veldezo.event_core.feature.share_result.ScreenSlideShareResultEventFragment
import nu.veldezo.event_core.feature.share_result.ScreenSlideShareResultSelfieFragment
import nu.veldezo.event_core.feature.share_result.ShareResultFragment
import nu.veldezo.event_core.feature.shortcut.ShortcutDetailBottomSheetFragment
import nu.veldezo.event_core.feature.shortcut.ShortcutListFragment
import nu.veldezo.event_core.feature.sponsor.SponsorListBottomSheetFragment
import nu.veldezo.event_core.feature.timeline.TimelineFragment
import nu.veldezo.event_core.feature.tracking.bottomsheet.race_detail.JalnoRexBottomSheetFragment
import nu.veldezo.event_core.feature.weather.WeatherForecastBottomSheet
import nu.veldezo.event_core.feature.weather.weather_alert.WeatherAlertDetailBottomSheet
import nu.veldezo.sportid.password.change.MaterialChangePasswordFragment
import nu.veldezo.sportid.password.change.VeldezoChangePasswordFragment
import nu.veldezo.sportid.password.forgot.MaterialForgotPasswordFragment
import nu.veldezo.sportid.password.forgot.VeldezoForgotPasswordFragment
import nu.veldezo.sportid.register.MaterialRegisterFragment
import nu.veldezo.sportid.register.VeldezoRegisterFragment

/**
 * The two Any? fields have no fixed meaning: caseIndex decides how each one is cast, so a
 * mismatched pair only fails with ClassCastException when invoke runs, not when the object is
 * built.
 */
class ViewModelFactoryLambda(
    @JvmField val caseIndex: Int,
    @JvmField val registrationInfoDelegate: Any?,
    @JvmField val participantsIdsForSelection: Any?,
) : Provider<Any?> {
    /**
     * Branches that only act (6 and 26) yield Unit, so callers receive Any and must know which
     * index they built.
     */
    override fun invoke(): Any = when (caseIndex) {
        // Reading the Lazy forces it. A null owner, or one without
        // HasDefaultViewModelProviderFactory, falls back to the fragment's factory, while a
        // non-null value that is not a ViewModelStoreOwner throws on the cast.
        0 -> {
            ((((participantsIdsForSelection as Lazy<*>).value as ViewModelStoreOwner?) as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: (registrationInfoDelegate as SearchParticipantsFragment).defaultViewModelProviderFactory)
        }
        1 -> {
            ((((participantsIdsForSelection as Lazy<*>).value as ViewModelStoreOwner?) as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: (registrationInfoDelegate as ScreenSlideShareResultEventFragment).defaultViewModelProviderFactory)
        }
        2 -> {
            ((((participantsIdsForSelection as Lazy<*>).value as ViewModelStoreOwner?) as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: (registrationInfoDelegate as ScreenSlideShareResultSelfieFragment).defaultViewModelProviderFactory)
        }
        3 -> {
            ((((participantsIdsForSelection as Lazy<*>).value as ViewModelStoreOwner?) as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: (registrationInfoDelegate as ShareResultFragment).defaultViewModelProviderFactory)
        }
        // The provider is invoked on each call, so the store comes from whatever owner it returns
        // now, while the extras and scope always come from the fragment in
        // registrationInfoDelegate.
        4 -> {
            com.google.common.reflect.d_2.y(
                RegistrationViewModel::class,
                ((participantsIdsForSelection as StoreOwnerProvider).invoke() as ViewModelStoreOwner).viewModelStore,
                (registrationInfoDelegate as MaterialChangePasswordFragment).defaultViewModelCreationExtras,
                ScopeFactory.scopeOf(registrationInfoDelegate)
            )
        }
        5 -> {
            com.google.common.reflect.d_2.y(
                RegistrationViewModel::class,
                ((participantsIdsForSelection as StoreOwnerProvider).invoke() as ViewModelStoreOwner).viewModelStore,
                (registrationInfoDelegate as VeldezoChangePasswordFragment).defaultViewModelCreationExtras,
                ScopeFactory.scopeOf(registrationInfoDelegate)
            )
        }
        6 -> {
            // Here the fields are swapped in role: participantsIdsForSelection is the receiver of
            // elements and registrationInfoDelegate is the table being read.
            val userIds: Consumer2 =
                participantsIdsForSelection as Consumer2
            val ids: I_2<*> = registrationInfoDelegate as I_2<*>

            val converted = ids.b

            val convertedSetMap = ids.a_2
            // The final word of the array is never read as a group; for a size of 4, lastIndex is
            // 2 and groups 0, 1 and 2 are walked, while a size of 0 or 1 gives a negative
            // lastIndex and nothing is visited.
            val lastIndex = convertedSetMap.size - 2

            // Walks the metadata groups and hands every element of an occupied slot to the consumer.
            if (lastIndex >= 0) {
                for (group in 0..lastIndex) {
                    var slot = convertedSetMap[group]
                    // When the masked combination of the word equals the constant, the whole group
                    // is skipped without visiting any byte, and the loop moves on to the next
                    // group.
                    if (slot.inv() shl 7 and slot and -9187201950435737472L != -9187201950435737472L) {
                        // For any group before the last, group - lastIndex is negative, its
                        // inverse is non-negative and the shift gives 0, so 8 bytes are read; for
                        // the last group the difference is 0, its inverse is -1, the shift gives
                        // 1, and only 7 bytes are read.
                        val groupSize = 8 - ((group - lastIndex).inv() ushr 31)

                        // Each pass reads the lowest byte of the current word, so byte i of the
                        // group lines up with repeat index i.
                        repeat(groupSize) { i ->
                            if (slot and 0xffL < 128L) {
                                // The element index is the group times 8 plus the byte position;
                                // group 2, byte 5 reads element 21.
                                val id = converted[(group shl 3) + i]

                                userIds.accept(id)
                            }
                            // Shifting right by 8 brings the next byte into the low position for
                            // the following pass.
                            slot = slot shr 8
                        }

                        // Only the last group has fewer than 8 bytes, so this ends the walk right
                        // after that group has been processed.
                        if (groupSize != 8) {
                            break
                        }
                    }

                    // Ends the loop after the last group even when its test above failed and the
                    // early break was not reached.
                    if (group == lastIndex) break
                }
            }
            // The branch exists only for its calls to accept.
            Unit
        }
        // Same fallback rule as branch 0, with the fragment types differing between branches.
        7 -> ((((participantsIdsForSelection as Lazy<*>).value as ViewModelStoreOwner?) as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: (registrationInfoDelegate as FollowPinCodeFragment).defaultViewModelProviderFactory)
        8 -> ((((participantsIdsForSelection as Lazy<*>).value as ViewModelStoreOwner?) as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: (registrationInfoDelegate as ShortcutDetailBottomSheetFragment).defaultViewModelProviderFactory)
        9 -> ((((participantsIdsForSelection as Lazy<*>).value as ViewModelStoreOwner?) as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: (registrationInfoDelegate as ShortcutListFragment).defaultViewModelProviderFactory)
        // Branches 10 and 11 fetch the owner through DelegatingLambda.get() on every call, so the
        // store reflects what it returns at that moment.
        10 -> {
            com.google.common.reflect.d_2.y(
                RegistrationViewModel::class,
                ((participantsIdsForSelection as DelegatingLambda).get() as ViewModelStoreOwner).viewModelStore,
                (registrationInfoDelegate as MaterialForgotPasswordFragment).defaultViewModelCreationExtras,
                ScopeFactory.scopeOf(registrationInfoDelegate)
            )
        }
        11 -> {
            com.google.common.reflect.d_2.y(
                RegistrationViewModel::class,
                ((participantsIdsForSelection as DelegatingLambda).get() as ViewModelStoreOwner).viewModelStore,
                (registrationInfoDelegate as VeldezoForgotPasswordFragment).defaultViewModelCreationExtras,
                ScopeFactory.scopeOf(registrationInfoDelegate)
            )
        }
        12 -> ((((participantsIdsForSelection as Lazy<*>).value as ViewModelStoreOwner?) as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: (registrationInfoDelegate as CompareFragment).defaultViewModelProviderFactory)
        13 -> ((((participantsIdsForSelection as Lazy<*>).value as ViewModelStoreOwner?) as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: (registrationInfoDelegate as SponsorListBottomSheetFragment).defaultViewModelProviderFactory)
        // Branches 14 and 15 differ only in which owner type is invoked and which register
        // fragment supplies the extras and scope.
        14 -> {
            com.google.common.reflect.d_2.y(
                RegistrationViewModel::class,
                ((participantsIdsForSelection as MaterialRegisterOwner).invoke() as ViewModelStoreOwner).viewModelStore,
                (registrationInfoDelegate as MaterialRegisterFragment).defaultViewModelCreationExtras,
                ScopeFactory.scopeOf(registrationInfoDelegate)
            )
        }
        15 -> {
            com.google.common.reflect.d_2.y(
                RegistrationViewModel::class,
                ((participantsIdsForSelection as VeldezoRegisterOwner).invoke() as ViewModelStoreOwner).viewModelStore,
                (registrationInfoDelegate as VeldezoRegisterFragment).defaultViewModelCreationExtras,
                ScopeFactory.scopeOf(registrationInfoDelegate)
            )
        }
        16 -> ((((participantsIdsForSelection as Lazy<*>).value as ViewModelStoreOwner?) as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: (registrationInfoDelegate as CompareToCategoryFragment).defaultViewModelProviderFactory)
        17 -> ((((participantsIdsForSelection as Lazy<*>).value as ViewModelStoreOwner?) as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: (registrationInfoDelegate as TimelineFragment).defaultViewModelProviderFactory)
        18 -> ((((participantsIdsForSelection as Lazy<*>).value as ViewModelStoreOwner?) as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: (registrationInfoDelegate as CompareToEventFragment).defaultViewModelProviderFactory)
        19 -> ((((participantsIdsForSelection as Lazy<*>).value as ViewModelStoreOwner?) as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: (registrationInfoDelegate as CompareToMyFavouritesFragment).defaultViewModelProviderFactory)
        // The result of map is returned as is, so its type is whatever ResultMapper produces.
        20 -> ResultMapper.map(registrationInfoDelegate as ResultMapper, participantsIdsForSelection as MapInput)
        21 -> {
            // requireActivity throws IllegalStateException when the fragment is not attached, so
            // this branch is only usable while it is attached.
            val activity: FragmentActivity = (registrationInfoDelegate as RaceReplayFragment).requireActivity()
            // Reading the Lazy resolves the replay state now if nothing has read it earlier; what
            // g_2.P returns becomes the branch result.
            g_2.P(activity, ((participantsIdsForSelection as Lazy<*>).value as ReplayState).state)
        }
        22 -> ((((participantsIdsForSelection as Lazy<*>).value as ViewModelStoreOwner?) as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: (registrationInfoDelegate as ArticleBottomSheetFragment).defaultViewModelProviderFactory)
        23 -> ((((participantsIdsForSelection as Lazy<*>).value as ViewModelStoreOwner?) as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: (registrationInfoDelegate as FeaturedArticleFragment).defaultViewModelProviderFactory)
        24 -> ((((participantsIdsForSelection as Lazy<*>).value as ViewModelStoreOwner?) as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: (registrationInfoDelegate as GeneralArticleFragment).defaultViewModelProviderFactory)
        25 -> ((((participantsIdsForSelection as Lazy<*>).value as ViewModelStoreOwner?) as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: (registrationInfoDelegate as JalnoRexBottomSheetFragment).defaultViewModelProviderFactory)
        26 -> {
            val data: LazyDataHolder =
                registrationInfoDelegate as LazyDataHolder
            val dataSource: DataSource2 = participantsIdsForSelection as DataSource2
            // The load runs only while value is null, so repeated invokes do not reload; if load
            // returns null, the next invoke tries again.
            if (data.value == null) {
                data.value = data.load(dataSource)
            }
            Unit
        }
        27 -> ((((participantsIdsForSelection as Lazy<*>).value as ViewModelStoreOwner?) as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: (registrationInfoDelegate as WeatherForecastBottomSheet).defaultViewModelProviderFactory)
        // Every index not listed, including negative ones and those above 28, falls through to the
        // weather-alert branch that follows, which uses the same factory fallback.
        28 -> ((((participantsIdsForSelection as Lazy<*>).value as ViewModelStoreOwner?) as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: (registrationInfoDelegate as CompareToTracxFragment).defaultViewModelProviderFactory)
        else -> ((((participantsIdsForSelection as Lazy<*>).value as ViewModelStoreOwner?) as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: (registrationInfoDelegate as WeatherAlertDetailBottomSheet).defaultViewModelProviderFactory)
    }
}
