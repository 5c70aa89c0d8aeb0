package app.media.viewer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import app.view.FullscreenChromeClient
import app.view.NavigationClickListener
import databinding.WebPageViewerBinding

/**
 * A chat message's web page in the web page viewer: the page of the url argument, with close, back
 * and forward buttons; a video of the page can go full screen.
 */
class WebFragment : Fragment() {
    var binding: WebPageViewerBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        WebPageViewerBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = binding!!
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.webViewClient = WebViewClient()
        binding.webView.webChromeClient = FullscreenChromeClient(this)
        binding.close.setOnClickListener(NavigationClickListener(this, 0))
        binding.back.setOnClickListener(NavigationClickListener(this, 1))
        binding.forward.setOnClickListener(NavigationClickListener(this, 2))
        arguments?.getString(ARG_URL)?.let { binding.webView.loadUrl(it) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    companion object {
        const val ARG_URL = "ARG_URL"
    }
}
