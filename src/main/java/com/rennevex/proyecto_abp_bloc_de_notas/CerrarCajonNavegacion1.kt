package com.rennevex.proyecto_abp_bloc_de_notas

import androidx.compose.material3.DrawerState

/** Cierra el panel lateral de navegación. */
private suspend fun cerrarCajonNavegacion(estadoCajonNavegacion: DrawerState) {
    // Suspends until the closing animation ends, so the caller waits for it.
    estadoCajonNavegacion.close()
}
