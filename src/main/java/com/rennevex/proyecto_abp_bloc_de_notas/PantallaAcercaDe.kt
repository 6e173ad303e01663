/*
 * Shows the about screen as a centred column: the launcher icon, the app name as a large headline,
 * then the project name and the version code, each as a label followed by its value.
 */
package com.rennevex.proyecto_abp_bloc_de_notas

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

/** Pantalla "Acerca de": el logotipo, el nombre de la aplicación, el proyecto y la versión. */
@Composable
internal fun PantallaAcercaDe(paddingDelScaffold: PaddingValues) {
    // The Scaffold padding comes first, so nothing sits under the bars. The column then fills the
    // rest and adds 16 dp inside it.
    Column(
        modifier = Modifier
            .padding(paddingDelScaffold)
            .fillMaxSize()
            .padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        Image(
            painterResource(R.mipmap.ic_launcher),
            contentDescription = stringResource(R.string.app_logo_description),
            modifier = Modifier.size(96.dp)
        )
        Text(stringResource(R.string.app_name), style = MaterialTheme.typography.headlineMedium)
        // Label and value are joined with a space into a single Text node, so tests must match the
        // value as a substring.
        Text(stringResource(R.string.about_project_name_label) + " " + stringResource(R.string.about_project_name_value))
        Text(stringResource(R.string.about_version_code_label) + " " + stringResource(R.string.version_valor))
    }
}
