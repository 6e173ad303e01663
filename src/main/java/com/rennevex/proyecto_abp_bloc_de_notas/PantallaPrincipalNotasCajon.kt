/*
 * Fills a navigation drawer column with a title, two items that switch the notes list between
 * active notes and the trash, an about item and a settings item placed at the bottom. The
 * highlighted item is an integer index held in itemSeleccionadoCajon and shared with the caller: 0
 * is active notes, 1 is trash, 2 is about and 3 is settings. Each click writes that index and
 * closes the drawer through a coroutine on the caller's scope. It then either sets
 * vistaNotasActual or calls a navigation callback.
 */
package com.rennevex.proyecto_abp_bloc_de_notas

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.outlined.Home
import androidx.compose.material.icons.outlined.Settings
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.DrawerState
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationDrawerItem
import androidx.compose.material3.NavigationDrawerItemDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The ColumnScope receiver is needed for Modifier.weight on the spacer above the settings divider.
 */
@Composable
internal fun ColumnScope.PantallaPrincipalNotasCajon(
    vistaNotasActual: MutableState<VistaActualNotas>,
    itemSeleccionadoCajon: MutableIntState,
    alcanceCoroutine: CoroutineScope,
    estadoCajonNavegacion: DrawerState,
    alNavegarAAcercaDe: () -> Unit,
    alNavegarAAjustes: () -> Unit,
) {
    Spacer(Modifier.height(16.dp))
    Text(
        stringResource(R.string.titulo_cajon),
        Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
        style = MaterialTheme.typography.titleMedium,
    )
    HorizontalDivider(Modifier.padding(vertical = 8.dp))
    NavigationDrawerItem(
        label = { Text(stringResource(R.string.ver_notas_activas)) },
        selected = itemSeleccionadoCajon.intValue == 0,
        onClick = remember(
            vistaNotasActual, 
            itemSeleccionadoCajon, 
            alcanceCoroutine, 
            estadoCajonNavegacion
        ) {
            {
                vistaNotasActual.value = VistaActualNotas.ACTIVAS
                itemSeleccionadoCajon.intValue = 0
                // DrawerState.close() suspends while the drawer animates, so it needs a coroutine.
                // It is launched after the state writes, so the list and the highlight change at
                // once instead of waiting for the animation.
                alcanceCoroutine.launch {
                    estadoCajonNavegacion.close()
                }
            }
        },
        modifier = Modifier.padding(NavigationDrawerItemDefaults.ItemPadding),
        icon = {
            Icon(
                imageVector = Icons.Outlined.Home,
                contentDescription = null,
            )
        }
    )
    // This item follows the same pattern as the active-notes item, using index 1 and the PAPELERA
    // view.
    NavigationDrawerItem(
        label = { Text(stringResource(R.string.ver_notas_eliminadas)) },
        selected = itemSeleccionadoCajon.intValue == 1,
        onClick = remember(
            vistaNotasActual, 
            itemSeleccionadoCajon, 
            alcanceCoroutine, 
            estadoCajonNavegacion
        ) {
            {
                vistaNotasActual.value = VistaActualNotas.PAPELERA
                itemSeleccionadoCajon.intValue = 1
                alcanceCoroutine.launch {
                    estadoCajonNavegacion.close()
                }
            }
        },
        modifier = Modifier.padding(NavigationDrawerItemDefaults.ItemPadding),
        icon = {
            Icon(Icons.Default.Delete, contentDescription = null)
        }
    )
    NavigationDrawerItem(
        label = { Text(stringResource(R.string.ver_acerca_de)) },
        selected = itemSeleccionadoCajon.intValue == 2,
        onClick = remember(
            itemSeleccionadoCajon,
            alcanceCoroutine,
            estadoCajonNavegacion,
            alNavegarAAcercaDe,
        ) {
            {
                itemSeleccionadoCajon.intValue = 2
                alcanceCoroutine.launch {
                    estadoCajonNavegacion.close()
                }
                // Navigation starts right after the close is launched, without waiting for the
                // drawer to finish. vistaNotasActual is not changed here, so the chosen list stays
                // as it was.
                alNavegarAAcercaDe()
            }
        },
        modifier = Modifier.padding(NavigationDrawerItemDefaults.ItemPadding),
        icon = {
            Icon(Icons.Default.Info, contentDescription = null)
        }
    )
    // The weight takes all vertical space the column has left, which pushes the divider and the
    // settings item to the bottom of the drawer.
    Spacer(Modifier.weight(1f))
    HorizontalDivider(Modifier.padding(vertical = 8.dp))
    NavigationDrawerItem(
        label = { Text(stringResource(R.string.ver_ajustes)) },
        selected = itemSeleccionadoCajon.intValue == 3,
        onClick = remember(
            itemSeleccionadoCajon,
            alcanceCoroutine,
            estadoCajonNavegacion,
            alNavegarAAjustes,
        ) {
            {
                // Settings sets index 3, closes the drawer and calls its callback in the same
                // order as the about item.
                itemSeleccionadoCajon.intValue = 3
                alcanceCoroutine.launch {
                    estadoCajonNavegacion.close()
                }
                alNavegarAAjustes()
            }
        },
        modifier = Modifier.padding(NavigationDrawerItemDefaults.ItemPadding),
        icon = {
            Icon(Icons.Outlined.Settings, contentDescription = null)
        }
    )
    Spacer(Modifier.height(16.dp))
}
