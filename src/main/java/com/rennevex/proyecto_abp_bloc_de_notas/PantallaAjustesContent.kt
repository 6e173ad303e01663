package com.rennevex.proyecto_abp_bloc_de_notas

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.BasicAlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ChainStyle
import androidx.constraintlayout.compose.ConstraintLayout

/**
 * Composable que muestra el contenido de la pantalla de ajustes.
 * Permite al usuario activar o desactivar el tema oscuro y acceder a una ayuda.
 *
 * @param esTemaOscuro Estado actual del tema (true si es oscuro, false si es claro).
 * @param alCambiarTema Callback para notificar el cambio de tema.
 * @param paddingDelScaffold Padding recibido del Scaffold global.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun PantallaAjustesContent(
    esTemaOscuro: Boolean,
    alCambiarTema: (Boolean) -> Unit,
    paddingDelScaffold: PaddingValues
) {
    // Constraint Layout toma el padding del Scaffold y le añade su padding interno.
    ConstraintLayout(
        modifier = Modifier
            .padding(paddingDelScaffold) // Aplica el padding del Scaffold global
            .fillMaxSize()                // Ocupa el espacio restante
            .padding(16.dp)               // Padding interno para separar el contenido de los bordes
    ) {
        // The switch is the anchor. Only it is tied to the parent's top, and the label and help
        // button take their vertical position from it. The chain below sets the horizontal
        // position of all three.
        val (textoSwitchRef, switchTemaRef, botonAyudaRef) = createRefs()
        // Estado que controla la visibilidad del diálogo de ayuda
        val mostrarDialogoAyudaAjustes = remember { mutableStateOf(false) }

        // Texto etiqueta del switch
        Text(
            text = stringResource(id = R.string.tema_oscuro_label),
            modifier = Modifier.constrainAs(textoSwitchRef) {
                // Linking both top and bottom to the switch centers the label vertically on it, so
                // the row lines up whatever their heights.
                top.linkTo(switchTemaRef.top)
                bottom.linkTo(switchTemaRef.bottom)
            },
            style = MaterialTheme.typography.bodyLarge
        )

        // Interruptor de tema oscuro
        Switch(
            checked = esTemaOscuro,
            onCheckedChange = alCambiarTema,
            modifier = Modifier.constrainAs(switchTemaRef) {
                // This is the only vertical link to the parent. Without it, the whole row has no
                // vertical anchor.
                top.linkTo(parent.top)
            }
        )

        // Botón de ayuda para la configuración
        TextButton(
            onClick = { mostrarDialogoAyudaAjustes.value = true },
            modifier = Modifier.constrainAs(botonAyudaRef) {
                // Centered vertically on the switch, the same way as the label.
                top.linkTo(switchTemaRef.top)
                bottom.linkTo(switchTemaRef.bottom)
            }
        ) {
            ayudaButtonLabel()
        }

        // Cadena horizontal para separar y centrar los elementos
        createHorizontalChain(textoSwitchRef, switchTemaRef, botonAyudaRef, chainStyle = ChainStyle.Spread)

        // Diálogo de ayuda
        if (mostrarDialogoAyudaAjustes.value) {
            // Dismissing from outside the dialog and closing from its own content both clear the
            // same flag. Either way, the next recomposition removes the dialog.
            BasicAlertDialog(onDismissRequest = { mostrarDialogoAyudaAjustes.value = false }) {
                ayudaDialogContent(onDismiss = { mostrarDialogoAyudaAjustes.value = false })
            }
        }
    }
}
