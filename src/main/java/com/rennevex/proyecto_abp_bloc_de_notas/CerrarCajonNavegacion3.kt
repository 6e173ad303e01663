package com.rennevex.proyecto_abp_bloc_de_notas

import androidx.compose.material3.DrawerState

/** Cierra el panel lateral de navegación. */
private suspend fun cerrarCajonNavegacion(estadoCajonNavegacion: DrawerState) {
    // Being private, this function is callable only from code in this file.
    estadoCajonNavegacion.close()
}
