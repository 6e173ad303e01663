/*
 * Keeps all of the note app's state in remembered holders and hands them to the drawer, top bar,
 * floating button, list content and dialogs, which change them directly. The notes load once into
 * a SnapshotStateList. Two snapshot flows push each change of that list, and of the id counter,
 * back to storage through mainViewModel. The drawer's selected index picks the screen the Scaffold
 * shows. Four dialogs are drawn whenever their Boolean flag is true, and each one reads the note
 * staged in a companion holder.
 */
package com.rennevex.proyecto_abp_bloc_de_notas

import android.widget.Toast
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Checkbox
import androidx.compose.material3.DrawerValue
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalDrawerSheet
import androidx.compose.material3.ModalNavigationDrawer
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.material3.rememberDrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource

/**
 * La aplicación entera: tema, cajón de navegación, barra superior, botón flotante, la pantalla
 * actual y los diálogos de las notas. Las notas y el contador parten de lo guardado, y cada cambio
 * se guarda a través de mainViewModel.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PantallaPrincipalNotasApp(
    esTemaOscuroActual: Boolean,
    onTemaChange: (Boolean) -> Unit,
    mainViewModel: MainViewModel
) {
    // The context is for toasts, and the focus manager closes the search keyboard. The coroutine
    // scope runs the drawer's suspending calls, which cannot run during composition.
    val contexto = LocalContext.current
    val administradorFoco = LocalFocusManager.current
    val alcanceCoroutine = rememberCoroutineScope()
    // Starts closed on every launch. The same DrawerState goes to the drawer sheet and to the top
    // bar.
    val estadoCajonNavegacion = rememberDrawerState(DrawerValue.Closed)

    // Read from storage only on the first composition. The outer MutableState is never reassigned
    // here: notes are added, replaced and removed inside the SnapshotStateList, and those changes
    // drive both recomposition and the save below.
    val listaGlobalNotas = remember { mutableStateOf(mainViewModel.cargarListaNotas().toMutableStateList()) }
    // Starts from the stored counter, which is 0 when none was saved.
    val contadorIdNotas = remember { mutableIntStateOf(mainViewModel.cargarContadorIdNotas()) }
    // snapshotFlow emits the current list first, then a fresh copy whenever an element changes.
    // toList() makes each emission a separate list that later edits cannot alter. Equal
    // consecutive results are not emitted again. Keyed on mainViewModel, so a different view model
    // restarts the collection. It stops when this composable leaves composition.
    LaunchedEffect(mainViewModel) {
        snapshotFlow { listaGlobalNotas.value.toList() }.collect(GuardarListaCollector(mainViewModel))
    }
    LaunchedEffect(mainViewModel) {
        // Same pattern for the counter: each new value goes to GuardarContadorCollector.
        snapshotFlow { contadorIdNotas.intValue }.collect(GuardarContadorCollector(mainViewModel))
    }

    // Search state: the query text, whether the field replaces the title, whether it has focus,
    // and which field it filters by. The filter starts on the title.
    val consultaBusqueda = remember { mutableStateOf("") }
    val busquedaActiva = remember { mutableStateOf(false) }
    val campoBusquedaConFoco = remember { mutableStateOf(false) }
    val filtroBusquedaActual = remember { mutableStateOf(TipoFiltroBusqueda.TITULO) }
    // The list opens on active notes, and the drawer on item 0, which is the same view.
    val vistaNotasActual = remember { mutableStateOf(VistaActualNotas.ACTIVAS) }
    val itemSeleccionadoCajon = remember { mutableIntStateOf(0) }

    // Each dialog pairs a visibility flag with a holder for its note. The holder must be filled
    // before the flag is raised, because the dialogs below read it with !!. The three temporary
    // fields carry the edit dialog's inputs until Save copies them into the note.
    val notaSeleccionadaParaEditar = remember { mutableStateOf<Nota?>(null) }
    val tituloTemporal = remember { mutableStateOf("") }
    val contenidoTemporal = remember { mutableStateOf("") }
    val esImportanteTemporal = remember { mutableStateOf(false) }
    val mostrarDialogoEdicionNota = remember { mutableStateOf(false) }
    val notaParaAccionLarga = remember { mutableStateOf<Nota?>(null) }
    val mostrarDialogoConfirmarMoverAPapelera = remember { mutableStateOf(false) }
    val notaSeleccionadaEnPapeleraParaAccion = remember { mutableStateOf<Nota?>(null) }
    val mostrarDialogoOpcionesPapelera = remember { mutableStateOf(false) }
    val mostrarDialogoConfirmarVaciarPapelera = remember { mutableStateOf(false) }

    // The drawer's selection (0 active notes, 1 trash, 2 about, 3 settings) also names the screen,
    // so choosing a notes view in the drawer leaves settings or about.
    val pantallaActual = when (itemSeleccionadoCajon.intValue) {
        2 -> PantallaAplicacion.ACERCA_DE
        3 -> PantallaAplicacion.AJUSTES
        else -> PantallaAplicacion.LISTA_NOTAS
    }
    val alNavegarAAjustes = { itemSeleccionadoCajon.intValue = 3 }
    // Back to the notes view that was shown: its ordinal is its drawer index.
    val alVolverALasNotas = { itemSeleccionadoCajon.intValue = vistaNotasActual.value.ordinal }

    // Puts the updated note at the index of the note with the same id, so its position in the list
    // is kept. The id must be present: otherwise indexOfFirst gives -1 and the assignment throws.
    fun reemplazarNota(nota: Nota) {
        listaGlobalNotas.value[listaGlobalNotas.value.indexOfFirst { it.id == nota.id }] = nota
    }

    fun avisar(mensaje: Int) = Toast.makeText(contexto, mensaje, Toast.LENGTH_SHORT).show()

    // The colour scheme follows esTemaOscuroActual on every recomposition. The dialogs below are
    // inside it but outside the drawer and Scaffold; AlertDialog opens its own window, so where
    // they sit here does not affect the layout.
    MaterialTheme(colorScheme = if (esTemaOscuroActual) darkColorScheme() else lightColorScheme()) {
        ModalNavigationDrawer(
            drawerState = estadoCajonNavegacion,
            drawerContent = {
                ModalDrawerSheet {
                    // Receives the view and selection holders directly, plus lambdas that set the
                    // index to 2 for about and 3 for settings.
                    PantallaPrincipalNotasCajon(
                        vistaNotasActual, itemSeleccionadoCajon, alcanceCoroutine, estadoCajonNavegacion,
                        alNavegarAAcercaDe = { itemSeleccionadoCajon.intValue = 2 },
                        alNavegarAAjustes = alNavegarAAjustes
                    )
                }
            }
        ) {
            Scaffold(
                topBar = {
                    when (pantallaActual) {
                        // Builds the notes bar from the shared search, view and drawer states,
                        // then invokes the result right away.
                        PantallaAplicacion.LISTA_NOTAS -> BarraSuperiorNotas(
                            administradorFoco, consultaBusqueda, busquedaActiva, campoBusquedaConFoco, filtroBusquedaActual,
                            vistaNotasActual, alcanceCoroutine, estadoCajonNavegacion, alNavegarAAjustes
                        )()
                        // Settings and about share a back bar. Its arrow restores the index of the
                        // notes view that was last shown.
                        PantallaAplicacion.AJUSTES -> BarraSuperiorVolver(R.string.ajustes_titulo_pantalla, alVolverALasNotas)
                        PantallaAplicacion.ACERCA_DE -> BarraSuperiorVolver(R.string.acerca_de_titulo_pantalla, alVolverALasNotas)
                    }
                },
                floatingActionButton = {
                    if (pantallaActual == PantallaAplicacion.LISTA_NOTAS) {
                        // Only the notes list has a floating button. It gets the counter and the
                        // list so it can stage new notes, plus the edit-dialog and empty-trash
                        // flags it can raise.
                        PantallaPrincipalNotasFabContent(
                            contadorIdNotas, contexto, listaGlobalNotas, busquedaActiva, vistaNotasActual,
                            notaSeleccionadaParaEditar, tituloTemporal, contenidoTemporal, esImportanteTemporal,
                            mostrarDialogoEdicionNota, mostrarDialogoConfirmarVaciarPapelera
                        )()
                    }
                }
            ) { paddingDelScaffold ->
                when (pantallaActual) {
                    // The list content is an object built from the states it reads and changes. It
                    // is drawn with Content inside the Scaffold's padding.
                    PantallaAplicacion.LISTA_NOTAS -> PantallaPrincipalNotasPaddingContent(
                        vistaNotasActual, listaGlobalNotas, busquedaActiva, consultaBusqueda, filtroBusquedaActual,
                        notaParaAccionLarga, mostrarDialogoConfirmarMoverAPapelera, notaSeleccionadaParaEditar,
                        tituloTemporal, contenidoTemporal, esImportanteTemporal, mostrarDialogoEdicionNota,
                        notaSeleccionadaEnPapeleraParaAccion, mostrarDialogoOpcionesPapelera
                    ).Content(paddingDelScaffold)
                    PantallaAplicacion.AJUSTES -> PantallaAjustesContent(esTemaOscuroActual, onTemaChange, paddingDelScaffold)
                    PantallaAplicacion.ACERCA_DE -> PantallaAcercaDe(paddingDelScaffold)
                }
            }
        }

        if (mostrarDialogoEdicionNota.value) {
            // The FAB stages a note that is not in the list yet: saving adds it, else it replaces.
            val notaEditada = notaSeleccionadaParaEditar.value!!
            // A note is new when no note in the list has its id. Example: with ids 1 and 2 stored
            // and a note staged with id 3, Save appends it; after tapping note 1, Save replaces
            // note 1 in place. The copy keeps the staged id and trash flag and takes only the
            // three temporary fields.
            val esNueva = listaGlobalNotas.value.none { it.id == notaEditada.id }
            // Tapping outside the dialog or pressing Cancel only hides it; nothing reaches the
            // list.
            AlertDialog(
                onDismissRequest = { mostrarDialogoEdicionNota.value = false },
                title = { Text(stringResource(if (esNueva) R.string.crear_nota_titulo else R.string.editar_nota_titulo)) },
                text = {
                    Column {
                        OutlinedTextField(
                            tituloTemporal.value, { tituloTemporal.value = it },
                            label = { Text(stringResource(R.string.titulo_label)) }, singleLine = true
                        )
                        OutlinedTextField(
                            contenidoTemporal.value, { contenidoTemporal.value = it },
                            label = { Text(stringResource(R.string.contenido_label)) }
                        )
                        // The whole row toggles, and the checkbox has no handler of its own. So a
                        // tap on the box or on the label flips the flag exactly once.
                        Row(
                            Modifier.toggleable(esImportanteTemporal.value) { esImportanteTemporal.value = it },
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Checkbox(checked = esImportanteTemporal.value, onCheckedChange = null)
                            Text(stringResource(R.string.marcar_como_importante_label))
                        }
                    }
                },
                confirmButton = {
                    TextButton(onClick = {
                        val nota = notaEditada.copy(
                            titulo = tituloTemporal.value,
                            contenido = contenidoTemporal.value,
                            esImportante = esImportanteTemporal.value
                        )
                        if (esNueva) listaGlobalNotas.value.add(nota) else reemplazarNota(nota)
                        mostrarDialogoEdicionNota.value = false
                    }) { Text(stringResource(R.string.guardar_boton)) }
                },
                dismissButton = {
                    TextButton(onClick = { mostrarDialogoEdicionNota.value = false }) {
                        Text(stringResource(R.string.cancelar_boton))
                    }
                }
            )
        }

        if (mostrarDialogoConfirmarMoverAPapelera.value) {
            val nota = notaParaAccionLarga.value!!
            // Arguments in order: the title; the message with the note's title filled in; the
            // confirm label and action; the dismiss label and action (none here); and the flag to
            // clear.
            DialogoConfirmacion(
                R.string.enviar_a_papelera_titulo, stringResource(R.string.confirmar_enviar_a_papelera_mensaje, nota.titulo),
                R.string.enviar_boton, {
                    // The note is not removed: only its flag changes, in place. It keeps its id
                    // and position, so the trash view can list it.
                    reemplazarNota(nota.copy(estaEnPapelera = true))
                    avisar(R.string.nota_enviada_a_papelera_toast)
                },
                R.string.cancelar_boton, {}, mostrarDialogoConfirmarMoverAPapelera
            )
        }

        if (mostrarDialogoOpcionesPapelera.value) {
            val nota = notaSeleccionadaEnPapeleraParaAccion.value!!
            // Here the two buttons are two different actions rather than confirm and cancel: the
            // first restores the note, the second deletes it. Only tapping outside leaves the note
            // untouched.
            DialogoConfirmacion(
                R.string.opciones_nota_papelera_titulo_dialogo, stringResource(R.string.opciones_nota_papelera_mensaje, nota.titulo),
                R.string.restaurar_boton, {
                    reemplazarNota(nota.copy(estaEnPapelera = false))
                    avisar(R.string.nota_restaurada_toast)
                },
                R.string.eliminar_permanentemente_boton, {
                    // Nota is a data class, so remove finds the first element equal to nota in
                    // every field and drops it from the list for good.
                    listaGlobalNotas.value.remove(nota)
                    avisar(R.string.nota_eliminada_permanentemente_toast)
                },
                mostrarDialogoOpcionesPapelera
            )
        }

        if (mostrarDialogoConfirmarVaciarPapelera.value) {
            DialogoConfirmacion(
                R.string.vaciar_papelera_confirmacion_titulo, stringResource(R.string.vaciar_papelera_confirmacion_mensaje),
                R.string.vaciar_boton, {
                    // Drops every trashed note in one pass and leaves the active ones. The id
                    // counter is not touched here, so emptying the trash does not reset it.
                    listaGlobalNotas.value.removeAll { it.estaEnPapelera }
                    avisar(R.string.papelera_vaciada_toast)
                },
                R.string.cancelar_boton, {}, mostrarDialogoConfirmarVaciarPapelera
            )
        }
    }
}

/** Barra superior de ajustes y "Acerca de": su título y una flecha que vuelve a las notas. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun BarraSuperiorVolver(titulo: Int, alVolver: () -> Unit) {
    TopAppBar(
        title = { Text(stringResource(titulo)) },
        navigationIcon = {
            IconButton(onClick = alVolver) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(R.string.volver_descripcion))
            }
        }
    )
}

/** Diálogo de dos botones; cualquiera de los dos, o tocar fuera, lo cierra poniendo mostrar a false. */
@Composable
private fun DialogoConfirmacion(
    titulo: Int,
    mensaje: String,
    textoConfirmar: Int,
    alConfirmar: () -> Unit,
    textoDescartar: Int,
    alDescartar: () -> Unit,
    mostrar: MutableState<Boolean>
) {
    // Each button runs its action before hiding the dialog. Tapping outside hides the dialog
    // without running either action.
    AlertDialog(
        onDismissRequest = { mostrar.value = false },
        title = { Text(stringResource(titulo)) },
        text = { Text(mensaje) },
        confirmButton = {
            TextButton(onClick = { alConfirmar(); mostrar.value = false }) { Text(stringResource(textoConfirmar)) }
        },
        dismissButton = {
            TextButton(onClick = { alDescartar(); mostrar.value = false }) { Text(stringResource(textoDescartar)) }
        }
    )
}
