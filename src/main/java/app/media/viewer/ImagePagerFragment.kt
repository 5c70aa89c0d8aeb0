/*
 * Hosts the full-screen image pager. onCreate gets the view model, onCreateView inflates and keeps
 * the binding, and onViewCreated reads the image list from the arguments and passes it to
 * ActionLambda of kind 0 with this fragment. The binding, the page listener and the handler's
 * posted work last only as long as the view and are cleared in onDestroyView.
 */
package app.media.viewer

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.view.ActionLambda
import app.view.PageChangeListener

/**
 * Shows images full screen, one page each: the image URLs come in ARGS_IMAGES, the page shown first
 * in ARGS_SELECTED_ITEM.
 */
class ImagePagerFragment : Fragment() {

    /** The page shown. */
    class ImagePagerViewModel : ViewModel() {
        /**
         * Starts at page 0. Because it lives in a ViewModel, the value survives configuration
         * changes.
         */
        val selectedPosition = MutableLiveData(0)
    }

    var binding: FragmentImagePagerBinding? = null
    var pageChangeListener: PageChangeListener? = null
    val handler = Handler(Looper.getMainLooper())
    lateinit var viewModel: ImagePagerViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment, so each pager instance keeps its own position.
        viewModel = ViewModelProvider(this)[ImagePagerViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentImagePagerBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Missing arguments or a missing list both give an empty list rather than null.
        val images = arguments?.getStringArrayList(ARGS_IMAGES).orEmpty()
        ActionLambda(0, this).invoke(images)
    }

    override fun onDestroyView() {
        // Drops any pending posted work before the view goes, so nothing queued on the handler
        // runs after the binding is cleared.
        handler.removeCallbacksAndMessages(null)
        pageChangeListener = null
        binding = null
        super.onDestroyView()
    }

    companion object {
        const val ARGS_IMAGES = "ARGS_IMAGES"
        const val ARGS_SELECTED_ITEM = "ARGS_SELECTED_ITEM"
    }
}
