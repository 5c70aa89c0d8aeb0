/*
 * Runs one of many small zero-argument actions, chosen by an integer kind fixed at construction,
 * against a single untyped source object. Most kinds just forward to another Provider or
 * LazyProvider, or hand back the source cast to a fragment type. The rest do real work: they build
 * a navigation inflater, clear a stored deep-link preference, start a repeating queue timer on a
 * service, or bump a counter only while it still matches an expected value. Kind 14 builds a
 * NavController for a NavHostFragment and restores its saved back stack and graph. Further kinds
 * run click handlers or refresh an effect node's configuration.
 */
package app.profile.setup

import android.os.Bundle
import androidx.compose.ui.node.f_2
import androidx.lifecycle.MutableLiveData as N_2
import androidx.navigation.fragment.NavHostFragment
import callbacks.Provider
import collectionutils.ArrayQueue
import collectionutils.EmptyItems
import com.garnoro.close.application.QueueRunnerService
import kotlinx.coroutines.CoroutineScope
import counting.CounterOwner
import deeplinks.DeepLinkStore
import extras.EmptyExtras
import fragmentnavigation.ContainerNavigator
import fragmentnavigation.FragmentManagerNavigator
import java.util.Timer
import kotlin.jvm.internal.Lambda
import navigation.BackStackEntryState
import androidx.navigation.NavController as NavigationController
import androidx.navigation.NavInflater as NavigationInflater
import navigation.NavigationViewModel
import nodehelpers.NodeValues
import nu.veldezo.event_core.feature.events_filter_map.filter.EventFilterBottomSheetFragment
import nu.veldezo.event_core.feature.events_list.EventsListFragment
import nu.veldezo.event_core.feature.program.ProgramBottomSheetFragment
import nu.veldezo.event_core.feature.qr.ScanQrFragment
import nu.veldezo.event_core.feature.race_list.RaceListBottomSheetFragment
import prefs.PreferenceAccess
import queue.QueueTimerTask
import reflection.ClassMapping
import resolvers.ViewModelResolver
import scoping.Scopes
import statesaving.StateSaver
import uinodes.ClickHandlerNode
import uinodes.ConfiguredEffect
import uinodes.EffectConfiguration
import uinodes.EffectLocals
import uinodes.EffectNode
import uinodes.HolderNode
import uinodes.PressHandlerNode

/**
 * The source is cast on every call to the type its kind expects. A kind paired with a source of
 * the wrong type fails with ClassCastException only when provide runs.
 */
class LazyProvider(val kind: Int, val source: Any) : Lambda<Any?>(0), Provider {

    /**
     * Nothing is cached: every call evaluates again, so kind 14 builds a new controller each time.
     * Side-effect kinds return Unit, and click kinds return true.
     */
    override fun provide(): Any? = when (kind) {
        0 -> (source as Provider).provide()
        1 -> (source as ShareProfileArgsProvider).provide()
        2 -> (source as Provider).provide()
        // Returns the source itself, so the provider only holds a reference to the fragment.
        3 -> source as EventFilterBottomSheetFragment
        // Chains to another LazyProvider, so nested providers resolve recursively down to a
        // non-chaining kind.
        4 -> (source as LazyProvider).provide()
        5 -> (source as Provider).provide()
        6 -> {
            val controller = source as NavigationController
            // A fresh inflater is built from the controller's context and navigator registry on
            // every call.
            NavigationInflater(controller.context, controller.navigatorRegistry)
        }
        7 -> {
            // Forget the stored deep link query
            val application = (source as DeepLinkStore).application
            // Removing a key that is absent leaves the preferences unchanged. apply() commits the
            // edit asynchronously.
            val preferences = PreferenceAccess.sharedPreferences(application)
            val editor = preferences.edit()
            editor.remove("com.garnoro.close.DEEPLINK_QUERY")
            editor.apply()
            Unit
        }
        8 -> {
            (source as N_2<Any?>).i(EmptyItems.INSTANCE)
            Unit
        }
        9 -> {
            val service = source as QueueRunnerService
            // The new timer and task are stored in the service's fields before scheduling,
            // replacing whatever those fields held.
            service.timer = Timer()
            val task = QueueTimerTask(service)
            service.timerTask = task
            // java.util.Timer.schedule with delay 0 and period 3000 runs the task at once and then
            // at fixed delays, at about 0, 3000 and 6000 ms.
            service.timer?.schedule(task, 0L, 3000L)
            Unit
        }
        10 -> source as EventsListFragment
        11 -> (source as LazyProvider).provide()
        12 -> source as ProgramBottomSheetFragment
        13 -> (source as LazyProvider).provide()
        14 -> {
            // Create the navigation controller of the host fragment and restore its saved state
            val fragment = source as NavHostFragment
            // The fragment's context is null before attach, so this kind must run only on an
            // attached fragment.
            val context = fragment.context
                ?: throw IllegalStateException("NavController cannot be created before the fragment is attached")
            val controller = NavigationController(context)
            val lazy = controller.inflaterLazy
            val observer = controller.lifecycleObserver
            // The observer is moved rather than added twice: it is removed from the previous
            // owner's lifecycle before it is attached to the fragment's. If the fragment is
            // already the owner, nothing changes.
            if (fragment != controller.lifecycleOwner) {
                controller.lifecycleOwner?.lifecycle?.removeObserver(observer)
                controller.lifecycleOwner = fragment
                fragment.lifecycle.addObserver(observer)
            }
            val viewModelStore = fragment.viewModelStore
            val currentViewModel = controller.viewModel
            val factory = NavigationViewModel.FACTORY
            val extras = EmptyExtras.INSTANCE
            // The key "androidx.lifecycle.ViewModelProvider.DefaultKey:" plus the qualified class
            // name is the default ViewModelProvider key. Resolving it against the fragment's store
            // therefore yields that store's shared NavigationViewModel.
            val resolver = ViewModelResolver(viewModelStore, factory, extras)
            val kotlinClass = ClassMapping.kotlinClass(NavigationViewModel::class.java)
            val className = kotlinClass.qualifiedName()
                ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
            // The view model can be swapped only while the back queue is empty. Once entries
            // exist, a differing store throws instead.
            if (currentViewModel != resolver.get(kotlinClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:$className")) {
                if (!controller.backQueue.isEmpty()) {
                    throw IllegalStateException("ViewModelStore should be set before setGraph call")
                }
                val newResolver = ViewModelResolver(viewModelStore, factory, extras)
                val newKotlinClass = ClassMapping.kotlinClass(NavigationViewModel::class.java)
                val newClassName = newKotlinClass.qualifiedName()
                    ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                controller.viewModel = newResolver.get(newKotlinClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:$newClassName") as NavigationViewModel
            }
            val registry = controller.navigatorRegistry
            registry.addNavigator(FragmentManagerNavigator(fragment.requireContext(), fragment.childFragmentManager))
            val containerContext = fragment.requireContext()
            val containerFragmentManager = fragment.childFragmentManager
            val hostId = fragment.id
            // A host without an id (0, or View.NO_ID, which is -1) falls back to a fixed container
            // id. For example, id 0 uses 2131362909, and id 7 stays 7.
            val containerId = if (hostId == 0 || hostId == -1) 2131362909 else hostId
            registry.addNavigator(ContainerNavigator(containerContext, containerFragmentManager, containerId))
            // SavedStateRegistry hands out a restored bundle only once. A second consume for the
            // same key returns null.
            val savedState = fragment.savedStateRegistry.consumeRestoredStateForKey("android-support-nav:fragment:navControllerState")
            var graphId = 0
            if (savedState != null) {
                val states = controller.backStackStates
                // The class loader is set before any parcelable is read, so app-defined Parcelable
                // classes in the bundle can be resolved.
                savedState.classLoader = context.classLoader
                controller.navigatorStateToRestore = savedState.getBundle("android-support-nav:controller:navigatorState")
                controller.backStackToRestore = savedState.getParcelableArray("android-support-nav:controller:backStack")
                states.clear()
                val destIds = savedState.getIntArray("android-support-nav:controller:backStackDestIds")
                val backStackIds = savedState.getStringArrayList("android-support-nav:controller:backStackIds")
                // The two lists are read in parallel by index. destIds [10, 20] with ids ["a",
                // "b"] maps 10→"a" and 20→"b". The ids list must be at least as long as destIds.
                if (destIds != null && backStackIds != null) {
                    var index = 0
                    for (destId in destIds) {
                        controller.backStackMap[destId] = backStackIds[index]
                        index++
                    }
                }
                // Each saved state id keeps its own parcelable array under the key suffixed with
                // that id. Ids whose array is missing are skipped.
                val stateIds = savedState.getStringArrayList("android-support-nav:controller:backStackStates")
                if (stateIds != null) {
                    for (id in stateIds) {
                        val parcelableArray = savedState.getParcelableArray("android-support-nav:controller:backStackStates:$id")
                        if (parcelableArray != null) {
                            // addLast keeps the saved order, and the capacity is preset to the
                            // array size.
                            val deque = ArrayQueue<BackStackEntryState>(parcelableArray.size)
                            val iterator = parcelableArray.iterator()
                            while (iterator.hasNext()) {
                                val parcelable = iterator.next()
                                deque.addLast(parcelable as BackStackEntryState)
                            }
                            states[id] = deque
                        }
                    }
                }
                // getBoolean yields false when the flag was never saved.
                controller.deepLinkHandled = savedState.getBoolean("android-support-nav:controller:deepLinkHandled")
            }
            // SavedStateRegistry rejects a second provider under a key that is already registered.
            // This branch therefore can run only once per fragment registry.
            fragment.savedStateRegistry.registerSavedStateProvider("android-support-nav:fragment:navControllerState", StateSaver(2, controller))
            val graphState = fragment.savedStateRegistry.consumeRestoredStateForKey("android-support-nav:fragment:graphId")
            if (graphState != null) {
                fragment.graphId = graphState.getInt("android-support-nav:fragment:graphId")
            }
            fragment.savedStateRegistry.registerSavedStateProvider("android-support-nav:fragment:graphId", StateSaver(3, fragment))
            val savedGraphId = fragment.graphId
            // A restored graph id wins over the arguments. With restored 0 and argument graphId 5,
            // graph 5 is inflated with the start destination args. If both are 0, no graph is set
            // and the controller is returned without one.
            if (savedGraphId != 0) {
                controller.setGraph(lazy.value.inflate(savedGraphId), null)
            } else {
                var startDestinationArgs: Bundle? = null
                val arguments = fragment.arguments
                if (arguments != null) {
                    graphId = arguments.getInt("android-support-nav:fragment:graphId")
                }
                if (arguments != null) {
                    startDestinationArgs = arguments.getBundle("android-support-nav:fragment:startDestinationArgs")
                }
                if (graphId != 0) {
                    controller.setGraph(lazy.value.inflate(graphId), startDestinationArgs)
                }
            }
            controller
        }
        15 -> (source as Provider).provide()
        16 -> source as ScanQrFragment
        17 -> (source as LazyProvider).provide()
        18 -> {
            // This is a compare-then-increment. With expected 3 and current 3, the counter becomes
            // 4. A repeat call then sees 4 ≠ 3 and does nothing, so each expected value is
            // advanced at most once.
            val owner = source as CounterOwner
            val expected = owner.expectedValue
            val counter = owner.counter
            if (expected == counter.current()) {
                counter.update(counter.current() + 1)
            }
            Unit
        }
        19 -> (source as Provider).provide()
        20 -> source as RaceListBottomSheetFragment
        21 -> (source as LazyProvider).provide()
        22 -> Scopes.fromContext((source as CoroutineScope).scopeContext())
        23 -> (source as Provider).provide()
        24 -> (source as Provider).provide()
        25 -> (source as Provider).provide()
        // Runs the click action and returns true whatever the action did.
        26 -> {
            (source as ClickHandlerNode).clickAction.provide()
            true
        }
        // The secondary action is optional. When it is null nothing runs, but true is still
        // returned.
        27 -> {
            (source as PressHandlerNode).secondaryAction?.provide()
            true
        }
        28 -> NodeValues.resolve((source as HolderNode).holder)
        else -> {
            val node = source as EffectNode
            // The configuration read for EffectLocals.CONFIGURATION is stored on the node. The
            // effect is rebuilt from its context, density, color and padding, or cleared to null
            // when no configuration is present.
            val configuration = f_2.i(node, EffectLocals.CONFIGURATION) as EffectConfiguration?
            node.configuration = configuration
            node.effect = if (configuration != null) {
                ConfiguredEffect(configuration.context, configuration.density, configuration.color, configuration.padding)
            } else {
                null
            }
            Unit
        }
    }
}
