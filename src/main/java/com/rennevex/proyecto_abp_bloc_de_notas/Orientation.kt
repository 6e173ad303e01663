/*
 * Picks a full-screen layout from the device's current orientation. Landscape gets a top-start Row
 * with its own label, and any other orientation gets a top-start Column. Reading
 * LocalConfiguration inside the composable makes it recompose when the configuration changes. The
 * preview function renders it unchanged.
 */
package com.rennevex.proyecto_abp_bloc_de_notas

import android.content.res.Configuration
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.tooling.preview.Preview

@Composable
fun OrientationAwareLayout() {
    val configuration = LocalConfiguration.current

    // Detectar si la orientación es horizontal
    val isLandscape = configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

    // Only the landscape value selects the Row, so portrait and undefined both fall to the Column
    // branch.
    if (isLandscape) {
        Row(
            modifier = Modifier.fillMaxSize(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Text("Vista horizontal")
        }
    } else {
        Column(
           modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text("Vista vertical")
        }
    }
}

@Preview(showBackground = true)
@Composable
fun OrientationAwareLayoutPreview() {
    // Shows whichever branch the preview's configuration orientation selects.
    OrientationAwareLayout()
}
