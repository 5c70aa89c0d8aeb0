package nu.veldezo.event_core.feature.about

import android.app.Dialog
import android.os.Bundle
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import config.ConfigBridge
import dagger.hilt.android.AndroidEntryPoint
import app.util5.viewBinding
import java.time.Year
import javax.inject.Inject
import app.event.binding.FragmentAboutBottomSheetBinding
import com.google.android.material.bottomsheet.BottomSheetDialog as d_2

@AndroidEntryPoint
class AboutBottomSheetFragment : Hilt_AboutBottomSheetFragment() {

    private val binding by viewBinding(FragmentAboutBottomSheetBinding::bind)

    @Inject
    lateinit var configBridge: ConfigBridge

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as d_2

        // With skipCollapsed set, dragging the expanded sheet down hides it instead of stopping at
        // the peek height.
        dialog.behavior.skipCollapsed = true
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED

        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Keeps the container's layout transition from animating ancestor views when its children
        // change size.
        binding.container.layoutTransition.setAnimateParentHierarchy(false)

        // version label, build label and copyright line
        binding.version.text = getString(2132017181, configBridge.versionName)

        binding.build.text = getString(2132017179, configBridge.versionCode)

        binding.copyright.text = getString(2132017180, Year.now().value)
    }

}
