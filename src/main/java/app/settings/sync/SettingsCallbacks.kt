/*
 * Handles two activity results and window insets for SettingsFragment. Kind 0 takes an email from
 * a successful result and opens email validation with it, while any other kind starts a view model
 * task on success when online. Results that are not RESULT_OK are ignored by both kinds, and the
 * insets listener copies system insets into the content layout's margins.
 */
package app.settings.sync

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.viewModelScope
import app.async.SuspendTask
import app.dependency.EmailValidationArgs
import navigation.NavigationUtils
import common.isOnline
import coroutines.CoroutineLauncher
import insets.OnApplyInsetsListener
import insets.SystemInsets
import nu.veldezo.event_core.feature.settings.SettingsFragment
import results.LauncherResult
import androidx.activity.result.ActivityResultCallback as ResultCallback
import shared.FragmentTask

class SettingsCallbacks(
    val fragment: SettingsFragment,
    val kind: Int,
) : ResultCallback<LauncherResult>, OnApplyInsetsListener {

    override fun onActivityResult(result: LauncherResult) {
        when (kind) {
            0 -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    // No navigation happens unless the result has data that carries an extra_email
                    // string.
                    result.data?.let {
                        it.getStringExtra("extra_email")?.let {
                            NavigationUtils.navigate(fragment.navController, EmailValidationArgs(it))
                        }
                    }
                }

            }
            else -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    val viewModel = fragment.viewModel
                    val task = FragmentTask(8, fragment)
                    // When offline, no task is launched for this result.
                    if (isOnline()) {
                        CoroutineLauncher.launch(viewModel.viewModelScope, null, null, SuspendTask(viewModel, task, null, 19), 3)
                    }
                }
            }
        }
    }

    override fun onApplyWindowInsets(view: View, insets: SystemInsets): SystemInsets {
        // Bottom is not applied, so only the left, right and top margins follow the insets
        // selected by mask 519.
        val systemInsets = insets.impl.getInsets(519)
        with(fragment.binding.contentLayout) {
            (layoutParams as ViewGroup.MarginLayoutParams).apply {
                leftMargin = systemInsets.left
                rightMargin = systemInsets.right
                topMargin = systemInsets.top
                // Reassigning layoutParams makes the view apply the new margins; changing the
                // params object alone would not request a layout.
                layoutParams = this
            }
        }
        // The insets are returned unchanged, not consumed.
        return insets
    }
}
