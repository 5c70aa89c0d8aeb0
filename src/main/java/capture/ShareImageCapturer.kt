package capture

import android.graphics.Bitmap
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.graphics.layer.GraphicsLayer

/** Captures what was drawn into [graphicsLayer] as a bitmap, for sharing. */
class ShareImageCapturer(val graphicsLayer: GraphicsLayer) {
    suspend fun capture(): Bitmap = graphicsLayer.toImageBitmap().asAndroidBitmap()
}
