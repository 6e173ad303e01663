/*
 * Provides the floating action button for the main notes screen as a composable function object
 * that reads and writes state holders passed in by its caller. No button appears while a search is
 * active. In the active-notes view, a click takes the next id from the shared counter, picks the
 * lowest unused default-title number among non-trashed notes, loads the new note into the
 * temporary edit fields and opens the edit dialog. In the trash view, the button appears only when
 * some note is trashed, and it opens the empty-trash confirmation.
 */
package com.rennevex.proyecto_abp_bloc_de_notas

import android.content.Context
import android.util.Log
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.DeleteForever
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.res.stringResource

/**
 * The class keeps no state of its own; every value lives in the caller's holders, so each
 * recomposition sees their current contents.
 */
class PantallaPrincipalNotasFabContent(
    private val contadorIdNotas: MutableIntState,
    private val contexto: Context,
    private val listaGlobalNotas: MutableState<SnapshotStateList<Nota>>,
    private val busquedaActiva: MutableState<Boolean>,
    private val vistaNotasActual: MutableState<VistaActualNotas>,
    private val notaSeleccionadaParaEditar: MutableState<Nota?>,
    private val tituloTemporal: MutableState<String>,
    private val contenidoTemporal: MutableState<String>,
    private val esImportanteTemporal: MutableState<Boolean>,
    private val mostrarDialogoEdicionNota: MutableState<Boolean>,
    private val mostrarDialogoConfirmarVaciarPapelera: MutableState<Boolean>
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // While a search is active no button is emitted in either view.
        if (!busquedaActiva.value) {
            when (vistaNotasActual.value) {
                VistaActualNotas.ACTIVAS -> {
                    // The counter is incremented before the note is built, so a counter at 4 gives
                    // the new note id 5. The note is not added to listaGlobalNotas here; it is
                    // only placed in the edit state and the dialog is opened.
                    FloatingActionButton(onClick = {
                        contadorIdNotas.intValue++
                        Log.d(
                            "FAB_Click",
                            "Nuevo ID INTERNO generado: ${contadorIdNotas.intValue}, Contador de IDs actualizado a: ${contadorIdNotas.intValue}"
                        )

                        // Busca el menor número libre entre los títulos por defecto de las notas activas
                        var numeroPorDefecto = 1
                        val prefijoComprobacion =
                            contexto.getString(R.string.nota_nueva_titulo_prefijo_comprobacion)
                        val numerosExistentes = listaGlobalNotas.value
                            .filter { !it.estaEnPapelera && it.titulo.startsWith(prefijoComprobacion) }
                            .mapNotNull {
                                // The text after the prefix is trimmed and parsed, and titles
                                // whose remainder is not an integer are dropped, so a renamed note
                                // does not hold a number.
                                it.titulo.substringAfter(prefijoComprobacion).trim().toIntOrNull()
                            }.sorted()

                        for (numExistente in numerosExistentes) {
                            // The loop walks the sorted numbers to find the first gap. For [1, 2,
                            // 4] the candidate goes 1, 2, 3 and stops at 4, giving 3. Duplicates
                            // such as [1, 1, 2] pass through without changing the candidate
                            // because it has already moved past them.
                            if (numeroPorDefecto == numExistente) {
                                numeroPorDefecto++
                            } else if (numeroPorDefecto < numExistente) {
                                // Every later number is larger, so nothing can fill the gap at
                                // numeroPorDefecto.
                                break
                            }
                        }
                        val tituloAutomatico =
                            contexto.getString(R.string.nota_nueva_titulo_dinamico, numeroPorDefecto)
                        Log.d(
                            "FAB_Click",
                            "Título por defecto generado: $tituloAutomatico (usando número $numeroPorDefecto)"
                        )

                        val nuevaNota = Nota(
                            id = contadorIdNotas.intValue,
                            titulo = tituloAutomatico,
                            contenido = ""
                        )
                        notaSeleccionadaParaEditar.value = nuevaNota
                        tituloTemporal.value = nuevaNota.titulo
                        contenidoTemporal.value = nuevaNota.contenido
                        esImportanteTemporal.value = nuevaNota.esImportante
                        mostrarDialogoEdicionNota.value = true
                    }) { Icon(Icons.Filled.Add, contentDescription = stringResource(R.string.anadir_nueva_nota)) }
                }

                VistaActualNotas.PAPELERA -> {
                    // The empty-trash button is shown only when at least one note is in the trash,
                    // so an empty trash shows no button.
                    if (listaGlobalNotas.value.any { it.estaEnPapelera }) {
                        FloatingActionButton(
                            onClick = { mostrarDialogoConfirmarVaciarPapelera.value = true },
                            containerColor = MaterialTheme.colorScheme.errorContainer,
                            contentColor = MaterialTheme.colorScheme.onErrorContainer
                        ) { Icon(Icons.Filled.DeleteForever, contentDescription = stringResource(R.string.vaciar_papelera_descripcion)) }
                    }
                }
            }
        }
    }

}
