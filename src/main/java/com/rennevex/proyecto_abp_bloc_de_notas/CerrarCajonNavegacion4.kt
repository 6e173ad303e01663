package com.rennevex.proyecto_abp_bloc_de_notas

import androidx.compose.material3.DrawerState

/** Cierra el panel lateral de navegación. */
private suspend fun cerrarCajonNavegacion(estadoCajonNavegacion: DrawerState) {
    // Needs a coroutine, e.g. from rememberCoroutineScope, because close() suspends while
    // animating.
    estadoCajonNavegacion.close()
}
