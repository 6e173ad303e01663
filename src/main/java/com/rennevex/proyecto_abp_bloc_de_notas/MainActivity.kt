/*
 * Sets up the app's only activity: it installs the splash screen, builds the preferences and notes
 * repositories, then composes the main screen. A custom factory passes both repositories to
 * MainViewModel. Its dark-theme flow is collected as Compose state and handed down with a callback
 * that saves a new choice, so a toggle recomposes the screen.
 */
package com.rennevex.proyecto_abp_bloc_de_notas

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.viewModel
import com.rennevex.proyecto_abp_bloc_de_notas.data.UserPreferencesRepository

class MainActivity : ComponentActivity() {

    /**
     * Assigned in onCreate before setContent reads it; any earlier access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var notasRepository: NotasRepository
    lateinit var userPreferencesRepository: UserPreferencesRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        // La SplashScreen se instala antes de super.onCreate
        installSplashScreen()
        super.onCreate(savedInstanceState)

        // Inicializar repositorios
        userPreferencesRepository = UserPreferencesRepository(this)
        notasRepository = NotasRepository(applicationContext)

        setContent {
            // Inicializar ViewModel con sus dependencias
            val factory = object : ViewModelProvider.Factory {
                override fun <T : androidx.lifecycle.ViewModel> create(modelClass: Class<T>): T {
                    if (modelClass.isAssignableFrom(MainViewModel::class.java)) {
                        @Suppress("UNCHECKED_CAST")
                        return MainViewModel(userPreferencesRepository, notasRepository) as T
                    }
                    // Any other ViewModel class requested through this factory fails here.
                    throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
                }
            }
            // The factory only runs when no stored instance exists for this activity.
            val mainViewModel: MainViewModel = viewModel(factory = factory)

            val esTemaOscuroActual by mainViewModel.temaOscuroUiState.collectAsState()

            val onTemaChange = { nuevoEstado: Boolean ->
                mainViewModel.guardarPreferenciaTema(nuevoEstado)
            }

            PantallaPrincipalNotasApp(
                esTemaOscuroActual = esTemaOscuroActual,
                onTemaChange = onTemaChange,
                mainViewModel = mainViewModel // Pasamos el ViewModel
            )
        }
    }
}
