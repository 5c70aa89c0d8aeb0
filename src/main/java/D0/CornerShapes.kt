package D0

import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

/** CornerSize(size.dp). */
fun e_2(size: Float): CornerSize = CornerSize(size.dp)

/** RoundedCornerShape(topStart, topEnd, bottomEnd, bottomStart). */
fun g_2(topStart: CornerSize, topEnd: CornerSize, bottomEnd: CornerSize, bottomStart: CornerSize): RoundedCornerShape =
    RoundedCornerShape(topStart, topEnd, bottomEnd, bottomStart)
