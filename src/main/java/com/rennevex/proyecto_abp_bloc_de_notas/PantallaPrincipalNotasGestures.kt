/*
 * Handles tap and long-press gestures for a single note as a suspend function run on a
 * PointerInputScope. Each gesture only writes shared state holders to pick a note and open a
 * dialog. A long press on an active note asks to confirm moving it to the trash. A tap on an
 * active note opens the editor, and a tap on a trashed note in the trash view opens the trash
 * options.
 */
package com.rennevex.proyecto_abp_bloc_de_notas

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope

class PantallaPrincipalNotasGestures(
    private val nota: Nota,
    private val vistaNotasActual: MutableState<VistaActualNotas>,
    private val notaParaAccionLarga: MutableState<Nota?>,
    private val mostrarDialogoConfirmarMoverAPapelera: MutableState<Boolean>,
    private val notaSeleccionadaParaEditar: MutableState<Nota?>,
    private val tituloTemporal: MutableState<String>,
    private val contenidoTemporal: MutableState<String>,
    private val esImportanteTemporal: MutableState<Boolean>,
    private val mostrarDialogoEdicionNota: MutableState<Boolean>,
    private val notaSeleccionadaEnPapeleraParaAccion: MutableState<Nota?>,
    private val mostrarDialogoOpcionesPapelera: MutableState<Boolean>
) : suspend (PointerInputScope) -> Unit {

    override suspend fun invoke(scope: PointerInputScope) {
        // Both callbacks check the current view and the note's trash flag together, so a note
        // whose flag does not match the view ignores the gesture.
        scope.detectTapGestures(
            onLongPress = {
                if (vistaNotasActual.value == VistaActualNotas.ACTIVAS && !nota.estaEnPapelera) {
                    notaParaAccionLarga.value = nota
                    mostrarDialogoConfirmarMoverAPapelera.value = true
                }
            },
            onTap = {
                if (vistaNotasActual.value == VistaActualNotas.ACTIVAS && !nota.estaEnPapelera) {
                    // The note's fields are copied into the shared temporary fields, so the edit
                    // dialog starts from the stored values and its changes go to those copies.
                    notaSeleccionadaParaEditar.value = nota
                    tituloTemporal.value = nota.titulo
                    contenidoTemporal.value = nota.contenido
                    esImportanteTemporal.value = nota.esImportante
                    mostrarDialogoEdicionNota.value = true
                } else if (vistaNotasActual.value == VistaActualNotas.PAPELERA && nota.estaEnPapelera) {
                    notaSeleccionadaEnPapeleraParaAccion.value = nota
                    mostrarDialogoOpcionesPapelera.value = true
                }
            }
        )
    }
}
