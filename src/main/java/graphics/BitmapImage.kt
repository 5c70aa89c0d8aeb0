package graphics

import android.graphics.Bitmap
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap

/** An Android bitmap as a Compose image bitmap. */
class BitmapImage(bitmap: Bitmap) : ImageBitmap by bitmap.asImageBitmap()
