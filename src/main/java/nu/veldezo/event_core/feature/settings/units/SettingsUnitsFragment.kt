/*
 * Shows the unit settings list, built like the feature list. A SettingsAdapter that lives as long
 * as the fragment is attached to the recycler view on each view creation.
 * UnitSettingsViewModel.units is observed against the view lifecycle, so a recreated view gets a
 * single new observer.
 */
package nu.veldezo.event_core.feature.settings.units

import app.content.SwitchLambda
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import nu.veldezo.event_core.R
import viewbinding.ViewBindingCallback as BindingLambdas
import bindings.FragmentSettingsUnitsBinding
import app.dispatch2.ViewClickListener
import dagger.hilt.android.AndroidEntryPoint
import app.auth.LambdaDispatcher
import app.settings.SettingsAdapter
import app.util5.viewBinding
import helpers.eventHelper
import insets.InsetsListener
import app.editprofile.ui.ObserverWrapper
import app.settings.units.UnitSettingsViewModel
import viewcompat.ViewInsetsHelper

@AndroidEntryPoint
class SettingsUnitsFragment : Fragment(R.layout.fragment_settings_units) {

    private val binding by viewBinding(FragmentSettingsUnitsBinding::bind, BindingLambdas(19))
    private val viewModel: UnitSettingsViewModel by viewModels()
    private val helper by eventHelper()

    /**
     * Built once per fragment instance, so its items survive view recreation; here the adapter
     * also gets a second argument, a byte of zero.
     */
    internal val adapter = SettingsAdapter(SwitchLambda(21), 0.toByte())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        ViewInsetsHelper.setOnApplyWindowInsetsListener(binding.rootLayout, InsetsListener(28, this))

        binding.actionButton.setOnClickListener(ViewClickListener(6, this))
        binding.recyclerView.adapter = adapter

        viewModel.units.observe(viewLifecycleOwner, ObserverWrapper(LambdaDispatcher(7, this), 4))
    }
}
