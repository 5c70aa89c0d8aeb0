package bitmap

import android.graphics.Bitmap
import android.os.Build

/** Whether this is the hardware config, whose bitmaps live only in graphics memory. */
fun Bitmap.Config?.isHardware(): Boolean = Build.VERSION.SDK_INT >= 26 && this == Bitmap.Config.HARDWARE
