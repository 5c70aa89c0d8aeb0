/*
 * A zero-argument lambda that, on each invoke, reads a value from the fragment or its host
 * activity according to classId. Ids 0 to 2 go through requireActivity, so they throw if the
 * fragment is not attached to an activity. Any id other than 0 to 3 returns the fragment itself.
 */
package app.compare4

import android.os.Bundle
import kotlin.jvm.internal.Lambda
import nu.veldezo.event_core.feature.plus.compare.tracx.CompareToTracxFragment

// Provides the view model store, extras, factory or arguments of the fragment, selected by classId.
public class CompareFragmentLambda(fragment: CompareToTracxFragment, i: Int) : Lambda<Any?>(0), () -> Any? {
    public val fragment: CompareToTracxFragment
    public val classId: Int

    init {
        this.classId = i
        this.fragment = fragment
    }

    public override fun invoke(): Any? {
        when (classId) {
            1 -> return fragment.requireActivity().getDefaultViewModelCreationExtras()
            3 -> {
                val arguments: Bundle? = fragment.getArguments()
                // Arguments are required for id 3: a missing bundle fails with
                // IllegalStateException instead of returning null.
                if (arguments == null) {
                    throw IllegalStateException("Fragment " + fragment + " has null arguments")
                }
                return arguments
            }
            0 -> return fragment.requireActivity().getViewModelStore()
            2 -> return fragment.requireActivity().getDefaultViewModelProviderFactory()
            else -> return fragment
        }
    }
}
