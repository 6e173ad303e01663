/*
 * Builds the settings help: a button label, and one body with the help text and an "Entendido"
 * button that two entry points share. ayudaDialogContent wraps the body in a rounded, raised
 * surface and closes through a callback. AyudaAjustesDialogBody gives the bare body and closes it
 * by writing false into the state that shows it.
 */
package com.rennevex.proyecto_abp_bloc_de_notas

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

/** Texto del botón de ayuda de los ajustes. */
@Composable
internal fun ayudaButtonLabel() {
    Text(stringResource(R.string.boton_ayuda_ajustes))
}

/** Diálogo de ayuda de los ajustes, con su fondo; "Entendido" llama a onDismiss. */
@Composable
internal fun ayudaDialogContent(onDismiss: () -> Unit) {
    // Raised surface with extra-large corners and the higher surface-container colour, so the help
    // stands out from the screen behind it.
    Surface(
        shape = MaterialTheme.shapes.extraLarge,
        color = MaterialTheme.colorScheme.surfaceContainerHigh,
        tonalElevation = 6.dp
    ) {
        CuerpoAyudaAjustes(onDismiss)
    }
}

/** El mismo cuerpo de ayuda, que se cierra poniendo mostrarAyuda a false. */
@Composable
internal fun AyudaAjustesDialogBody(mostrarAyuda: MutableState<Boolean>) {
    CuerpoAyudaAjustes(onDismiss = { mostrarAyuda.value = false })
}

@Composable
private fun CuerpoAyudaAjustes(onDismiss: () -> Unit) {
    Column(Modifier.padding(24.dp), verticalArrangement = Arrangement.spacedBy(16.dp)) {
        Text(stringResource(R.string.ayuda_ajustes_1), style = MaterialTheme.typography.bodyMedium)
        // Sits at the end of the column. Tapping it only calls onDismiss, so whoever shows the
        // help must hide it in that callback.
        TextButton(onClick = onDismiss, modifier = Modifier.align(Alignment.End)) {
            Text(stringResource(R.string.entendido_ayuda_ajustes))
        }
    }
}
