/*
 * Switches the notes top bar's title between plain text naming the current view and a search
 * field. It also defines the icons the bar uses, with their content descriptions. While searching,
 * typing updates consultaBusqueda directly and focus changes are copied into campoBusquedaConFoco.
 */
package com.rennevex.proyecto_abp_bloc_de_notas

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction

/**
 * Título de BarraSuperiorNotas: el nombre de la vista actual o, en modo búsqueda, el campo de
 * búsqueda, que toma el foco al abrirse y cuyo texto es consultaBusqueda.
 */
@Composable
fun TituloBarraNotas(
    administradorFoco: FocusManager,
    consultaBusqueda: MutableState<String>,
    busquedaActiva: MutableState<Boolean>,
    campoBusquedaConFoco: MutableState<Boolean>,
    filtroBusquedaActual: MutableState<TipoFiltroBusqueda>,
    vistaNotasActual: MutableState<VistaActualNotas>,
) {
    if (busquedaActiva.value) {
        // Remembered only while the field is composed, so each new search session gets a fresh
        // requester.
        val solicitanteFoco = remember { FocusRequester() }
        TextField(
            value = consultaBusqueda.value,
            onValueChange = { consultaBusqueda.value = it },
            placeholder = {
                Text(
                    stringResource(
                        when (filtroBusquedaActual.value) {
                            // The placeholder follows the filter, so switching filter also changes
                            // the hint in the empty field.
                            TipoFiltroBusqueda.TITULO -> R.string.buscar_por_titulo
                            TipoFiltroBusqueda.CONTENIDO -> R.string.buscar_por_contenido
                        }
                    )
                )
            },
            singleLine = true,
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
            // Buscar ya filtra mientras se escribe: la tecla de búsqueda solo cierra el teclado.
            keyboardActions = KeyboardActions(onSearch = { administradorFoco.clearFocus() }),
            modifier = Modifier
                .fillMaxWidth()
                .focusRequester(solicitanteFoco)
                .onFocusChanged { campoBusquedaConFoco.value = it.isFocused }
        )
        // Runs once each time search opens, after the field and its focusRequester modifier are in
        // place, so the field is ready to type into without another tap.
        LaunchedEffect(Unit) { solicitanteFoco.requestFocus() }
    } else {
        // Outside search, the title is the view name, which changes when the drawer switches
        // between active notes and trash.
        Text(
            stringResource(
                when (vistaNotasActual.value) {
                    VistaActualNotas.ACTIVAS -> R.string.notas_activas
                    VistaActualNotas.PAPELERA -> R.string.papelera
                }
            )
        )
    }
}

/**
 * These descriptions are how screen readers, and the tests, find each icon button. Changing one of
 * the strings changes what they match.
 */
@Composable
fun IconoMenu() = Icon(Icons.Filled.Menu, contentDescription = stringResource(R.string.menu_descripcion))

@Composable
fun IconoBuscar() = Icon(Icons.Filled.Search, contentDescription = stringResource(R.string.abrir_busqueda_desc))

@Composable
fun IconoAjustes() = Icon(Icons.Filled.Settings, contentDescription = stringResource(R.string.settings_name))

/**
 * Close ends the search and brings back the view title, while Clear only empties the query; the
 * tests exercise both.
 */
@Composable
fun IconoCerrarBusqueda() = Icon(Icons.Filled.Close, contentDescription = stringResource(R.string.cerrar_busqueda_desc))

@Composable
fun IconoLimpiar() = Icon(Icons.Filled.Clear, contentDescription = stringResource(R.string.limpiar_busqueda_desc))
