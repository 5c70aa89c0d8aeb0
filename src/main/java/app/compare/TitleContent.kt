package app.compare

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

// Content shown inside the CartesianChartHost.
val TitleContent: @Composable BoxScope.() -> Unit = {
    Text(stringResource(2132017997), style = MaterialTheme.typography.body1)
}
