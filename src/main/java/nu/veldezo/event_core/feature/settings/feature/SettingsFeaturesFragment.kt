/*
 * Shows the feature settings list, a view-bound layout whose recycler view displays a
 * SettingsAdapter fed from FeatureListViewModel.features. The adapter is created with the fragment
 * and attached again on each view creation. The features observer is tied to viewLifecycleOwner,
 * so a recreated view gets one new observer while keeping the same adapter.
 */
package nu.veldezo.event_core.feature.settings.feature

import app.content.SwitchLambda
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import nu.veldezo.event_core.R
import viewbinding.ViewBindingCallback as BindingLambdas
import bindings.FragmentSettingsFeaturesBinding
import app.dispatch2.ViewClickListener
import dagger.hilt.android.AndroidEntryPoint
import app.auth.LambdaDispatcher
import app.settings.FeatureListViewModel
import app.settings.SettingsAdapter
import app.util5.viewBinding
import helpers.eventHelper
import insets.InsetsListener
import app.editprofile.ui.ObserverWrapper
import viewcompat.ViewInsetsHelper

@AndroidEntryPoint
class SettingsFeaturesFragment : Fragment(R.layout.fragment_settings_features) {

    private val binding by viewBinding(FragmentSettingsFeaturesBinding::bind, BindingLambdas(19))
    private val viewModel: FeatureListViewModel by viewModels()
    private val helper by eventHelper()

    /**
     * Kept as a field and not built per view, so its contents outlive view recreation; it is
     * internal so other code in the module can reach it.
     */
    internal val adapter = SettingsAdapter(SwitchLambda(18))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        ViewInsetsHelper.setOnApplyWindowInsetsListener(binding.rootLayout, InsetsListener(26, this))
        binding.actionButton.setOnClickListener(ViewClickListener(5, this))
        binding.recyclerView.adapter = adapter

        viewModel.features.observe(viewLifecycleOwner, ObserverWrapper(LambdaDispatcher(5, this), 3))
    }
}
