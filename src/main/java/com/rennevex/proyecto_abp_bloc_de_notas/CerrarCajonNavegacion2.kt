package com.rennevex.proyecto_abp_bloc_de_notas

import androidx.compose.material3.DrawerState

/** Cierra el panel lateral de navegación. */
private suspend fun cerrarCajonNavegacion(estadoCajonNavegacion: DrawerState) {
    // An interrupting gesture or animation cancels this call before the drawer settles.
    estadoCajonNavegacion.close()
}
