/*
 * Adapts a one-argument Kotlin function into a LiveData Observer, so any of several handler types
 * can be registered with observe and later removed. The kind field names the concrete handler
 * class the callback is expected to be. Each method casts to that class before use, so a kind that
 * does not match the callback fails with ClassCastException on first use. As a FunctionAdapter it
 * exposes the wrapped callback as its function delegate. Equality and hashing both go through that
 * delegate, so two wrappers around the same callback act as the same observer.
 */
package app.editprofile.ui

import androidx.lifecycle.Observer
import androidx.lifecycle.g_2
import app.auth.LambdaDispatcher
import app.callbacks.SelfieHandler
import app.chat.coroutine.ChatLambda
import app.dispatch2.CallbackDispatcher
import app.event.ui2.ActionHandler
import app.races.ui.RaceListFragmentCallback
import app.shortcuts.ShortcutListObserver
import app.util4.DispatchingLambda
import events.EventLambda
import kotlin.Function1 as Callback
import items.ItemHandler
import kotlin.jvm.internal.FunctionAdapter
import login.LoginClient
import sponsor.SponsorListCallback
import values.ValueHandler

// Observer that forwards each value to the callback selected by kind.
class ObserverWrapper(
    @JvmField val callback: Callback<Any?, Any?>,
    @JvmField val kind: Int,
) : Observer<Any?>, FunctionAdapter {
    /**
     * Called for each emitted value. The value, which may be null, is passed through unchanged,
     * and whatever the handler returns is dropped.
     */
    override fun onChanged(obj: Any?) {
        when (kind) {
            // Kind 0 is the only branch that expects this screen's
            // SettingsEditProfileActionHandler. Other kinds share handler classes:
            // LambdaDispatcher for 1–6, 8 and 11, and DispatchingLambda for 18–21 and 23.
            0 -> (callback as SettingsEditProfileActionHandler).invoke(obj)
            1 -> (callback as LambdaDispatcher).invoke(obj)
            2 -> (callback as LambdaDispatcher).invoke(obj)
            3 -> (callback as LambdaDispatcher).invoke(obj)
            4 -> (callback as LambdaDispatcher).invoke(obj)
            5 -> (callback as LambdaDispatcher).invoke(obj)
            6 -> (callback as LambdaDispatcher).invoke(obj)
            7 -> (callback as SelfieHandler).invoke(obj)
            8 -> (callback as LambdaDispatcher).invoke(obj)
            9 -> (callback as ChatLambda).invoke(obj)
            10 -> (callback as ShortcutListObserver).invoke(obj)
            11 -> (callback as LambdaDispatcher).invoke(obj)
            12 -> (callback as SponsorListCallback).invoke(obj)
            13 -> (callback as CallbackDispatcher).invoke(obj)
            // Kinds 14 and 22 both expect g_2. A branch is chosen only by kind and never by
            // inspecting the callback's runtime type.
            14 -> (callback as g_2).invoke(obj)
            15 -> (callback as LoginClient).invoke(obj)
            16 -> (callback as ValueHandler).invoke(obj)
            17 -> (callback as ItemHandler).invoke(obj)
            18 -> (callback as DispatchingLambda).invoke(obj)
            19 -> (callback as DispatchingLambda).invoke(obj)
            20 -> (callback as DispatchingLambda).invoke(obj)
            21 -> (callback as DispatchingLambda).invoke(obj)
            22 -> (callback as g_2).invoke(obj)
            23 -> (callback as DispatchingLambda).invoke(obj)
            24 -> (callback as EventLambda).invoke(obj)
            25 -> (callback as ChatLambda).invoke(obj)
            26 -> (callback as LoginClient).invoke(obj)
            27 -> (callback as ActionHandler).invoke(obj)
            // Kind 28 is the last explicit case. Kind 29 and any other value, including negatives,
            // fall to else and expect an ActionHandler, the same class as kind 27.
            28 -> (callback as RaceListFragmentCallback).invoke(obj)
            else -> (callback as ActionHandler).invoke(obj)
        }
    }

    /**
     * Every branch returns the same callback object, only cast, so the cast acts as a type check.
     * A mismatched kind therefore makes this getter throw too, and equals and hashCode read
     * through it.
     */
    override fun getFunctionDelegate(): Function<*> =
            when (kind) {
                // The numbering here must stay aligned with onChanged and equals, because the same
                // kind selects the same handler class in all three.
                0 -> callback as SettingsEditProfileActionHandler
                1 -> callback as LambdaDispatcher
                2 -> callback as LambdaDispatcher
                3 -> callback as LambdaDispatcher
                4 -> callback as LambdaDispatcher
                5 -> callback as LambdaDispatcher
                6 -> callback as LambdaDispatcher
                7 -> callback as SelfieHandler
                8 -> callback as LambdaDispatcher
                9 -> callback as ChatLambda
                10 -> callback as ShortcutListObserver
                11 -> callback as LambdaDispatcher
                12 -> callback as SponsorListCallback
                13 -> callback as CallbackDispatcher
                14 -> callback as g_2
                15 -> callback as LoginClient
                16 -> callback as ValueHandler
                17 -> callback as ItemHandler
                18 -> callback as DispatchingLambda
                19 -> callback as DispatchingLambda
                20 -> callback as DispatchingLambda
                21 -> callback as DispatchingLambda
                22 -> callback as g_2
                23 -> callback as DispatchingLambda
                24 -> callback as EventLambda
                25 -> callback as ChatLambda
                26 -> callback as LoginClient
                27 -> callback as ActionHandler
                28 -> callback as RaceListFragmentCallback
                else -> callback as ActionHandler
            }

    /**
     * The other object is equal when it is also an Observer and FunctionAdapter whose delegate
     * equals this callback. Kinds are not compared, so wrappers built with different kinds around
     * one callback are equal. Wherever observers are compared with equals, a fresh wrapper around
     * an already registered callback matches the registered one on add or remove.
     */
    override fun equals(other: Any?) =
        when (kind) {
            // Example: a kind 0 wrapper around handler h equals any Observer adapter whose
            // delegate is h, judged by h's own equals. A plain Observer that is not a
            // FunctionAdapter is never equal.
            0 -> other is Observer<*> && other is FunctionAdapter && (callback as SettingsEditProfileActionHandler) == other.functionDelegate
            1 -> other is Observer<*> && other is FunctionAdapter && (callback as LambdaDispatcher) == other.functionDelegate
            2 -> other is Observer<*> && other is FunctionAdapter && (callback as LambdaDispatcher) == other.functionDelegate
            3 -> other is Observer<*> && other is FunctionAdapter && (callback as LambdaDispatcher) == other.functionDelegate
            4 -> other is Observer<*> && other is FunctionAdapter && (callback as LambdaDispatcher) == other.functionDelegate
            5 -> other is Observer<*> && other is FunctionAdapter && (callback as LambdaDispatcher) == other.functionDelegate
            6 -> other is Observer<*> && other is FunctionAdapter && (callback as LambdaDispatcher) == other.functionDelegate
            7 -> other is Observer<*> && other is FunctionAdapter && (callback as SelfieHandler) == other.functionDelegate
            8 -> other is Observer<*> && other is FunctionAdapter && (callback as LambdaDispatcher) == other.functionDelegate
            9 -> other is Observer<*> && other is FunctionAdapter && (callback as ChatLambda) == other.functionDelegate
            10 -> other is Observer<*> && other is FunctionAdapter && (callback as ShortcutListObserver) == other.functionDelegate
            11 -> other is Observer<*> && other is FunctionAdapter && (callback as LambdaDispatcher) == other.functionDelegate
            12 -> other is Observer<*> && other is FunctionAdapter && (callback as SponsorListCallback) == other.functionDelegate
            13 -> other is Observer<*> && other is FunctionAdapter && (callback as CallbackDispatcher) == other.functionDelegate
            14 -> other is Observer<*> && other is FunctionAdapter && (callback as g_2) == other.functionDelegate
            15 -> other is Observer<*> && other is FunctionAdapter && (callback as LoginClient) == other.functionDelegate
            16 -> other is Observer<*> && other is FunctionAdapter && (callback as ValueHandler) == other.functionDelegate
            17 -> other is Observer<*> && other is FunctionAdapter && (callback as ItemHandler) == other.functionDelegate
            18 -> other is Observer<*> && other is FunctionAdapter && (callback as DispatchingLambda) == other.functionDelegate
            19 -> other is Observer<*> && other is FunctionAdapter && (callback as DispatchingLambda) == other.functionDelegate
            20 -> other is Observer<*> && other is FunctionAdapter && (callback as DispatchingLambda) == other.functionDelegate
            21 -> other is Observer<*> && other is FunctionAdapter && (callback as DispatchingLambda) == other.functionDelegate
            22 -> other is Observer<*> && other is FunctionAdapter && (callback as g_2) == other.functionDelegate
            23 -> other is Observer<*> && other is FunctionAdapter && (callback as DispatchingLambda) == other.functionDelegate
            24 -> other is Observer<*> && other is FunctionAdapter && (callback as EventLambda) == other.functionDelegate
            25 -> other is Observer<*> && other is FunctionAdapter && (callback as ChatLambda) == other.functionDelegate
            26 -> other is Observer<*> && other is FunctionAdapter && (callback as LoginClient) == other.functionDelegate
            27 -> other is Observer<*> && other is FunctionAdapter && (callback as ActionHandler) == other.functionDelegate
            28 -> other is Observer<*> && other is FunctionAdapter && (callback as RaceListFragmentCallback) == other.functionDelegate
            else -> other is Observer<*> && other is FunctionAdapter && (callback as ActionHandler) == other.functionDelegate
        }

    /**
     * Hash codes come from the wrapped callback, matching equals, so equal wrappers hash alike.
     */
    override fun hashCode() =
        when (kind) {
            0 -> functionDelegate.hashCode()
            1 -> functionDelegate.hashCode()
            2 -> functionDelegate.hashCode()
            3 -> functionDelegate.hashCode()
            4 -> functionDelegate.hashCode()
            5 -> functionDelegate.hashCode()
            6 -> functionDelegate.hashCode()
            7 -> functionDelegate.hashCode()
            8 -> functionDelegate.hashCode()
            // Kinds 9, 15, 25 and 26 hash the callback directly instead of going through
            // functionDelegate. Because getFunctionDelegate returns that same callback, the value
            // is identical; a ChatLambda hashing to 42 gives 42 either way.
            9 -> (callback as ChatLambda).hashCode()
            10 -> functionDelegate.hashCode()
            11 -> functionDelegate.hashCode()
            12 -> functionDelegate.hashCode()
            13 -> functionDelegate.hashCode()
            14 -> functionDelegate.hashCode()
            15 -> (callback as LoginClient).hashCode()
            16 -> functionDelegate.hashCode()
            17 -> functionDelegate.hashCode()
            18 -> functionDelegate.hashCode()
            19 -> functionDelegate.hashCode()
            20 -> functionDelegate.hashCode()
            21 -> functionDelegate.hashCode()
            22 -> functionDelegate.hashCode()
            23 -> functionDelegate.hashCode()
            24 -> functionDelegate.hashCode()
            25 -> (callback as ChatLambda).hashCode()
            26 -> (callback as LoginClient).hashCode()
            27 -> functionDelegate.hashCode()
            28 -> functionDelegate.hashCode()
            else -> functionDelegate.hashCode()
        }
}
