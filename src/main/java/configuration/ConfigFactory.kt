package configuration

import android.content.Context

/** What the camera provider is configured from once CameraX is up: the context it runs in. */
@Suppress("UNUSED_PARAMETER")
class ConfigFactory(val context: Context, kind: Int)
