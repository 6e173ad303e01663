package com.rennevex.proyecto_abp_bloc_de_notas

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Notes
import androidx.compose.material.icons.filled.Abc
import androidx.compose.material3.DrawerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.res.stringResource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// --- Barra Superior Principal ---
/**
 * Componente composable que renderiza la TopAppBar de la aplicación.
 * Se adapta para mostrar el menú y el título, o los controles de búsqueda, según el estado.
 */
class BarraSuperiorNotas(
    // Parámetros de estado y callbacks vienen de PantallaPrincipalNotas.
    private val administradorFoco: FocusManager,
    private val consultaBusqueda: MutableState<String>,
    private val busquedaActiva: MutableState<Boolean>,
    private val campoBusquedaConFoco: MutableState<Boolean>,
    private val filtroBusquedaActual: MutableState<TipoFiltroBusqueda>,
    private val vistaNotasActual: MutableState<VistaActualNotas>,
    private val alcanceCoroutine: CoroutineScope,
    private val estadoCajonNavegacion: DrawerState,
    private val alNavegarAAjustes: () -> Unit,
) {

    /**
     * Material3 marks TopAppBar as experimental, so the opt-in is required.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    operator fun invoke() {
        // Each slot reads the MutableState values during composition, so changing search mode,
        // query or filter recomposes the bar. The drawer is opened through the coroutine scope
        // because DrawerState.open suspends. The close button also empties the query, so search
        // reopens blank.
        TopAppBar(
            // Renderiza el título de la barra.
            title = { TituloBarraNotas(administradorFoco, consultaBusqueda, busquedaActiva, campoBusquedaConFoco, filtroBusquedaActual, vistaNotasActual) },
            // Renderiza el icono de navegación: 'cerrar' para salir de la búsqueda, o 'menú' para abrir el cajón.
            navigationIcon = {
                if (busquedaActiva.value) {
                    // Si está en modo búsqueda, el botón cierra la búsqueda.
                    IconButton(onClick = {
                        busquedaActiva.value = false
                        consultaBusqueda.value = ""
                    }) { IconoCerrarBusqueda() }
                } else {
                    // Si no, el botón abre el cajón de navegación.
                    IconButton(onClick = { alcanceCoroutine.launch { estadoCajonNavegacion.open() } }) { IconoMenu() }
                }
            },
            // Renderiza las acciones de la barra, que también cambian según el estado de búsqueda.
            actions = {
                if (busquedaActiva.value) {
                    // Acciones para la búsqueda activa.
                    IconButton(onClick = { filtroBusquedaActual.value = if (filtroBusquedaActual.value == TipoFiltroBusqueda.TITULO) TipoFiltroBusqueda.CONTENIDO else TipoFiltroBusqueda.TITULO }) {
                        // The icon shows the active filter rather than the next one: Abc while
                        // TITULO is set. A tap turns TITULO into CONTENIDO, and any other value
                        // becomes TITULO.
                        Icon(
                            imageVector = if (filtroBusquedaActual.value == TipoFiltroBusqueda.TITULO) Icons.Filled.Abc else Icons.AutoMirrored.Filled.Notes,
                            contentDescription = stringResource(R.string.cambiar_filtro_busqueda_desc)
                        )
                    }
                    // The clear button appears only while there is text. Emptying the query
                    // removes it on the next recomposition.
                    if (consultaBusqueda.value.isNotEmpty()) {
                        // This clears only the text. Search mode and the filter stay as they are.
                        IconButton(onClick = { consultaBusqueda.value = "" }) { IconoLimpiar() }
                    }
                } else {
                    // Acciones por defecto: buscar y ajustes.
                    IconButton(onClick = { busquedaActiva.value = true }) { IconoBuscar() }
                    // Settings is reachable only outside search mode, because this branch is not
                    // composed while searching.
                    IconButton(onClick = alNavegarAAjustes) { IconoAjustes() }
                }
            },
            // Colores específicos para la TopAppBar.
            colors = TopAppBarDefaults.topAppBarColors(
                containerColor = MaterialTheme.colorScheme.primaryContainer,
                navigationIconContentColor = MaterialTheme.colorScheme.onPrimaryContainer,
                titleContentColor = MaterialTheme.colorScheme.onPrimaryContainer,
                actionIconContentColor = MaterialTheme.colorScheme.onPrimaryContainer
            )
        )
    }
}
// fin de class BarraSuperiorNotas
