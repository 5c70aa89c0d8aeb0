package nu.veldezo.event_core.feature.plus.subscribe

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material3.Scaffold
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import billing.BillingManager
import dagger.hilt.android.AndroidEntryPoint
import helpers.sharedHelpers
import javax.inject.Inject
import app.plus.purchase.PurchaseViewModel
import purchase.TracxPlusSubscribeFragmentArgs

@AndroidEntryPoint
class TracxPlusSubscribeFragment : Hilt_TracxPlusSubscribeFragment() {

    internal val viewModelLazy = viewModels<PurchaseViewModel>()
    val subscribeViewModel by viewModelLazy

    /** The screen's view model, as the screen's callbacks reach it. */
    val viewModel: PurchaseViewModel get() = subscribeViewModel
    val dependencies by sharedHelpers()
    private val args by navArgs<TracxPlusSubscribeFragmentArgs>()

    /** The nav controller, looked up when first needed (after a purchase, to go on or back). */
    internal val navControllerLazy: Lazy<NavController> = lazy { findNavController() }

    /** The screen's arguments as a lazy holder, read by the screen's content after a purchase. */
    internal val argsLazy: Lazy<TracxPlusSubscribeFragmentArgs> = navArgs()

    /**
     * Hilt sets this field by injection. Reading it before injection throws because it is
     * lateinit.
     */
    @Inject
    lateinit var purchaseHandler: BillingManager

    /** The store connection the screen buys through. */
    val billingManager: BillingManager get() = purchaseHandler

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return ComposeView(requireContext()).apply {
            // The composition is tied to the view lifecycle, not to the fragment, so it is rebuilt
            // with each new view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // The padding is passed as a value rather than a modifier, so the content decides
                // where to apply it.
                Scaffold { innerPadding ->
                    TracxPlusSubscribeContent(
                        subscribeViewModel = subscribeViewModel,
                        dependencies = dependencies,
                        navController = findNavController(),
                        purchaseHandler = purchaseHandler,
                        contentPadding = innerPadding,
                        args = args,
                    )
                }
            }
        }
    }
}
