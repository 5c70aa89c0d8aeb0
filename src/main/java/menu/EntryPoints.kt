package menu

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import model.Model
import runtime.emit

/** The menus' and choosers' entries, called in their lowered form (composer and change flags last). */
object EntryPoints {
    /** An option's icon followed by its label, in the row of the chooser. */
    @JvmStatic
    fun optionLabel(scope: RowScope, item: Model, composer: Composer, changed: Int) = composer.emit {
        Icon(painterResource(item.iconRes), contentDescription = null, modifier = Modifier.size(20.dp))
        Spacer(Modifier.width(8.dp))
        Text(item.label)
    }
}
