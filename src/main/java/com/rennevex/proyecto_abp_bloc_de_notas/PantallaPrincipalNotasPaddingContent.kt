/*
 * Renders the body of the notes screen from state holders supplied by the caller. It first keeps
 * only the notes of the current view (active or trash), then narrows them with a case-insensitive
 * text search on title or content. If nothing remains it shows a centered message, otherwise a
 * lazy list of items. Only the view and search holders are read here. The dialog and selection
 * holders are passed unchanged to each item, so their changes happen in the item composable.
 * Reading each .value inside the composable makes Compose recompose when that state changes.
 */
package com.rennevex.proyecto_abp_bloc_de_notas

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.rennevex.proyecto_abp_bloc_de_notas.R

/**
 * Clase que gestiona el contenido de la pantalla principal de notas (lista o mensaje vacío).
 */
internal class PantallaPrincipalNotasPaddingContent(
    private val vistaNotasActual: MutableState<VistaActualNotas>,
    private val listaGlobalNotas: MutableState<SnapshotStateList<Nota>>,
    private val busquedaActiva: MutableState<Boolean>,
    private val consultaBusqueda: MutableState<String>,
    private val filtroBusquedaActual: MutableState<TipoFiltroBusqueda>,
    private val notaParaAccionLarga: MutableState<Nota?>,
    private val mostrarDialogoConfirmarMoverAPapelera: MutableState<Boolean>,
    private val notaSeleccionadaParaEditar: MutableState<Nota?>,
    private val tituloTemporal: MutableState<String>,
    private val contenidoTemporal: MutableState<String>,
    private val esImportanteTemporal: MutableState<Boolean>,
    private val mostrarDialogoEdicionNota: MutableState<Boolean>,
    private val notaSeleccionadaEnPapeleraParaAccion: MutableState<Nota?>,
    private val mostrarDialogoOpcionesPapelera: MutableState<Boolean>,
) {
    @Composable
    fun Content(paddingDelScaffold: PaddingValues) {
        // The when covers both enum values with no else, and both filters build a new list on
        // every recomposition.
        val notasFiltradasPorVistaActual = when (vistaNotasActual.value) {
            VistaActualNotas.ACTIVAS -> listaGlobalNotas.value.filter { !it.estaEnPapelera }
            VistaActualNotas.PAPELERA -> listaGlobalNotas.value.filter { it.estaEnPapelera }
        }

        // A query made only of spaces counts as no search, so the whole list for the current view
        // is shown.
        val notasFinalesParaMostrar = if (busquedaActiva.value && consultaBusqueda.value.isNotBlank()) {
            notasFiltradasPorVistaActual.filter { nota ->
                when (filtroBusquedaActual.value) {
                    // For example, the query "comp" matches the title "Compra" because case is
                    // ignored. Only the field picked by the current filter is checked.
                    TipoFiltroBusqueda.TITULO -> nota.titulo.contains(consultaBusqueda.value, ignoreCase = true)
                    TipoFiltroBusqueda.CONTENIDO -> nota.contenido.contains(consultaBusqueda.value, ignoreCase = true)
                }
            }
        } else {
            notasFiltradasPorVistaActual
        }

        if (notasFinalesParaMostrar.isEmpty()) {
            Box(
                modifier = Modifier
                    .padding(paddingDelScaffold)
                    .fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                // The search case is checked first. An empty trash with the query "x" therefore
                // shows the no-search-results message, not the empty-trash one.
                val mensaje = when {
                    busquedaActiva.value && consultaBusqueda.value.isNotBlank() -> stringResource(R.string.mensaje_no_hay_resultados_busqueda)
                    vistaNotasActual.value == VistaActualNotas.ACTIVAS -> stringResource(R.string.mensaje_no_hay_notas)
                    else -> stringResource(R.string.mensaje_papelera_vacia)
                }
                Text(text = mensaje, textAlign = TextAlign.Center)
            }
        } else {
            // The scaffold padding is applied first and the extra 8.dp goes inside it, so the list
            // never runs under the scaffold bars.
            LazyColumn(
                modifier = Modifier
                    .padding(paddingDelScaffold)
                    .fillMaxSize()
                    .padding(8.dp)
            ) {
                // Keying by id keeps each row's state tied to its note when the filter changes.
                // Ids must be unique within the list, because Compose rejects duplicate keys.
                // Every item also receives the full filtered list.
                items(notasFinalesParaMostrar, key = { it.id }) { nota ->
                    PantallaPrincipalNotasItem(
                        nota = nota,
                        listaNotasActualMostrada = notasFinalesParaMostrar,
                        vistaNotasActual = vistaNotasActual,
                        notaParaAccionLarga = notaParaAccionLarga,
                        mostrarDialogoConfirmarMoverAPapelera = mostrarDialogoConfirmarMoverAPapelera,
                        notaSeleccionadaParaEditar = notaSeleccionadaParaEditar,
                        tituloTemporal = tituloTemporal,
                        contenidoTemporal = contenidoTemporal,
                        esImportanteTemporal = esImportanteTemporal,
                        mostrarDialogoEdicionNota = mostrarDialogoEdicionNota,
                        notaSeleccionadaEnPapeleraParaAccion = notaSeleccionadaEnPapeleraParaAccion,
                        mostrarDialogoOpcionesPapelera = mostrarDialogoOpcionesPapelera
                    )
                }
            }
        }
    }
}
