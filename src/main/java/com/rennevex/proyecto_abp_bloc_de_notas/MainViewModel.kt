/*
 * Exposes the dark-theme choice as an observable StateFlow and passes note and id-counter loads
 * and saves straight to NotasRepository. It holds no note state of its own. The theme is read
 * once, when the view model is built.
 */
package com.rennevex.proyecto_abp_bloc_de_notas

import androidx.lifecycle.ViewModel
import com.rennevex.proyecto_abp_bloc_de_notas.data.UserPreferencesRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Une la interfaz con lo guardado en el dispositivo: el tema elegido, las notas y el contador de
 * ids.
 */
class MainViewModel(
    private val userPreferencesRepository: UserPreferencesRepository,
    private val notasRepository: NotasRepository
) : ViewModel() {

    private val temaOscuro = MutableStateFlow(userPreferencesRepository.cargarTemaOscuro())
    val temaOscuroUiState: StateFlow<Boolean> = temaOscuro.asStateFlow()

    fun guardarPreferenciaTema(esTemaOscuro: Boolean) {
        userPreferencesRepository.guardarTemaOscuro(esTemaOscuro)
        // Set after the preference is written, so observers only see a theme that is already
        // stored. Setting an equal value does not make a StateFlow emit again.
        temaOscuro.value = esTemaOscuro
    }

    fun cargarListaNotas(): List<Nota> = notasRepository.cargarNotas()

    fun guardarListaNotas(notas: List<Nota>) = notasRepository.guardarNotas(notas)

    fun cargarContadorIdNotas(): Int = notasRepository.cargarContadorIdNotas()

    fun guardarContadorIdNotas(contador: Int) = notasRepository.guardarContadorIdNotas(contador)
}
