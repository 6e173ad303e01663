package com.rennevex.proyecto_abp_bloc_de_notas

import androidx.compose.material3.DrawerState

/** Cierra el panel lateral de navegación. */
private suspend fun cerrarCajonNavegacion(estadoCajonNavegacion: DrawerState) {
    // Suspends until the closing animation ends, so the caller waits for it.
    // An interrupting gesture or animation cancels this call before the drawer settles.
    // Being private, this function is callable only from code in this file.
    // Needs a coroutine, e.g. from rememberCoroutineScope, because close() suspends while
    // animating.
    estadoCajonNavegacion.close()
}
