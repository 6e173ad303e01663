/*
 * Stores the dark-theme flag as a single boolean in its own SharedPreferences file, apart from the
 * notes.
 */
package com.rennevex.proyecto_abp_bloc_de_notas.data

import android.content.Context

/**
 * Guarda en el dispositivo las preferencias del usuario: por ahora, si usa el tema oscuro.
 */
class UserPreferencesRepository(context: Context) {
    private val preferencias = context.getSharedPreferences("preferencias_usuario", Context.MODE_PRIVATE)

    /**
     * Defaults to false, so a first launch uses the light theme.
     */
    fun cargarTemaOscuro(): Boolean = preferencias.getBoolean(CLAVE_TEMA_OSCURO, false)

    fun guardarTemaOscuro(esTemaOscuro: Boolean) {
        preferencias.edit().putBoolean(CLAVE_TEMA_OSCURO, esTemaOscuro).apply()
    }

    private companion object {
        const val CLAVE_TEMA_OSCURO = "tema_oscuro"
    }
}
