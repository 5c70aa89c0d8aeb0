package com.garnoro.close.ui.chat.viewer

import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity

/** A chat message's web page inside the app: the url of the intent in a web view. */
class WebPageViewerActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val url = intent.getStringExtra(EXTRA_URL) ?: return finish()
        val webView = WebView(this).apply { webViewClient = WebViewClient() }
        setContentView(webView)
        webView.loadUrl(url)
    }

    companion object {
        const val EXTRA_URL = "com.garnoro.close.WEB_PAGE_URL"
    }
}
