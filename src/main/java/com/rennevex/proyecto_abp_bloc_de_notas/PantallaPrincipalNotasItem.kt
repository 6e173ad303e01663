/*
 * Draws one note as a full-width card. The card passes the view and every dialog holder to
 * PantallaPrincipalNotasGestures. The shown list only decides the spacing after the card.
 */
package com.rennevex.proyecto_abp_bloc_de_notas

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

/**
 * Una nota de la lista: título, marca de importante y contenido. Pulsar y mantener pulsado pasan
 * por PantallaPrincipalNotasGestures; entre una nota y la siguiente de la lista queda un espacio.
 */
@Composable
internal fun PantallaPrincipalNotasItem(
    nota: Nota,
    listaNotasActualMostrada: List<Nota>,
    vistaNotasActual: MutableState<VistaActualNotas>,
    notaParaAccionLarga: MutableState<Nota?>,
    mostrarDialogoConfirmarMoverAPapelera: MutableState<Boolean>,
    notaSeleccionadaParaEditar: MutableState<Nota?>,
    tituloTemporal: MutableState<String>,
    contenidoTemporal: MutableState<String>,
    esImportanteTemporal: MutableState<Boolean>,
    mostrarDialogoEdicionNota: MutableState<Boolean>,
    notaSeleccionadaEnPapeleraParaAccion: MutableState<Nota?>,
    mostrarDialogoOpcionesPapelera: MutableState<Boolean>,
) {
    // pointerInput restarts its handler whenever nota changes, so after an edit the gestures act
    // on the new copy rather than the old one.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .pointerInput(
                nota,
                PantallaPrincipalNotasGestures(
                    nota, vistaNotasActual, notaParaAccionLarga, mostrarDialogoConfirmarMoverAPapelera,
                    notaSeleccionadaParaEditar, tituloTemporal, contenidoTemporal, esImportanteTemporal,
                    mostrarDialogoEdicionNota, notaSeleccionadaEnPapeleraParaAccion, mostrarDialogoOpcionesPapelera
                )
            )
    ) {
        Column(Modifier.padding(16.dp)) {
            Row {
                // weight(1f) gives the title all the width left beside the star, so the star
                // always sits at the right edge.
                Text(nota.titulo, Modifier.weight(1f), style = MaterialTheme.typography.titleMedium)
                if (nota.esImportante) {
                    Icon(Icons.Filled.Star, contentDescription = stringResource(R.string.nota_importante_desc))
                }
            }
            // Empty content adds no second line to the card.
            if (nota.contenido.isNotEmpty()) {
                Text(nota.contenido, style = MaterialTheme.typography.bodyMedium)
            }
        }
    }
    // Compared with the data class's equals. The shown list always holds nota, so last() has an
    // element. Example: for notes A, B and C, spacers follow A and B.
    if (nota != listaNotasActualMostrada.last()) {
        Spacer(Modifier.height(8.dp))
    }
}
