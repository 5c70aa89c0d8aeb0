// Stand-in for Bugsnag's OkHttp plugin (com.bugsnag:bugsnag-plugin-android-okhttp), which the
// registry does not serve. It is the OkHttp event listener and Bugsnag plugin the app installs,
// and it records nothing: network breadcrumbs are not kept here.
package com.bugsnag.android.okhttp

import com.bugsnag.android.Client
import com.bugsnag.android.Plugin
import okhttp3.EventListener

class BugsnagOkHttpPlugin : EventListener(), Plugin {
    override fun load(client: Client) = Unit

    override fun unload() = Unit
}
