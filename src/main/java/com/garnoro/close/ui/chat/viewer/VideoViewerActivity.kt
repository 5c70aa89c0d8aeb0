/*
 * Shows a chat video full screen: reads the url from the launching intent, finishes when it is
 * absent, and otherwise places the video fragment, with that url as its argument, in a black
 * container.
 */
package com.garnoro.close.ui.chat.viewer

import android.graphics.Color
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentContainerView
import app.media.viewer.VideoFragment
import com.garnoro.close.R

/** A chat video full screen: the video fragment plays the video at the intent's url. */
class VideoViewerActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val url = intent.getStringExtra("com.garnoro.close.VIDEO_URL")
        if (url == null) {
            finish()
            return
        }
        val container = FragmentContainerView(this).apply {
            id = R.id.chat_container
            setBackgroundColor(Color.BLACK)
        }
        setContentView(container)
        // The fragment manager restores the fragment on recreation, so it is added only when there
        // is no saved state.
        if (savedInstanceState == null) {
            val fragment = VideoFragment().apply { arguments = bundleOf(VideoFragment.ARG_URL to url) }
            supportFragmentManager.beginTransaction().replace(container.id, fragment).commit()
        }
    }
}
