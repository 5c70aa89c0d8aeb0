package com.garnoro.close.ui.chat.viewer

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentContainerView
import app.media.viewer.WebFragment
import com.garnoro.close.R

/**
 * A chat message's web page inside the app: the url of the intent in the web page fragment, in a
 * container the fragment's full-screen video takes the place of.
 */
class WebPageViewerActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val url = intent.getStringExtra(EXTRA_URL) ?: return finish()
        val container = FragmentContainerView(this).apply { id = R.id.web_page_content }
        setContentView(container)
        if (savedInstanceState == null) {
            val fragment = WebFragment().apply { arguments = bundleOf(WebFragment.ARG_URL to url) }
            supportFragmentManager.beginTransaction().replace(container.id, fragment).commit()
        }
    }

    companion object {
        const val EXTRA_URL = "com.garnoro.close.WEB_PAGE_URL"
    }
}
