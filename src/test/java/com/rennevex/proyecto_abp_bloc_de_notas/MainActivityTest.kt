/*
 * Drives the whole app through Compose semantics. Each test may seed storage with NotasRepository,
 * then launches MainActivity and taps and types through small helpers that find nodes by the app's
 * own strings. It then checks the screen, the latest toast or what storage holds afterwards. Every
 * launched scenario is kept and closed after the test.
 */
package com.rennevex.proyecto_abp_bloc_de_notas

import android.content.Context
import androidx.activity.compose.setContent
import androidx.compose.ui.test.assert
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertIsNotDisplayed
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performTouchInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.rennevex.proyecto_abp_bloc_de_notas.data.UserPreferencesRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

/** Each job run as a user would: MainActivity from its launcher intent, taps, typing, the screen. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /**
     * An empty rule launches nothing itself; it finds whatever Compose content the activities
     * launched below put on screen.
     */
    @get:Rule
    val regla = createEmptyComposeRule()

    private val contexto: Context = ApplicationProvider.getApplicationContext()
    /**
     * Uses the same storage the app reads. Notes saved here before abrirApp become the app's
     * starting list, and cargarNotas afterwards shows what the app wrote.
     */
    private val notasGuardadas = NotasRepository(contexto)

    /**
     * Tests compare against resource strings, formatted with the same arguments as the app, so
     * they hold in any language the resources provide.
     */
    private fun texto(id: Int, vararg argumentos: Any) = contexto.getString(id, *argumentos)

    private val abiertas = mutableListOf<ActivityScenario<MainActivity>>()

    /**
     * Launched with the same launcher intent a user's tap would send. Each scenario is recorded so
     * cerrarApp can close it.
     */
    private fun abrirApp(): ActivityScenario<MainActivity> =
        ActivityScenario.launch<MainActivity>(contexto.packageManager.getLaunchIntentForPackage(contexto.packageName)!!)
            .also { abiertas.add(it) }

    @After
    fun cerrarApp() = abiertas.forEach { it.close() }

    private fun pulsar(descripcion: Int) = regla.onNodeWithContentDescription(texto(descripcion)).performClick()

    private fun pulsarTexto(id: Int) = regla.onNodeWithText(texto(id)).performClick()

    /**
     * hasText also matches the field's label, which is merged into the field's semantics. So the
     * label finds the field, and a later hasText checks its value.
     */
    private fun campo(etiqueta: Int) = regla.onNode(hasSetTextAction() and hasText(texto(etiqueta)))

    /**
     * Opens the drawer from the menu icon, then taps the entry with that text.
     */
    private fun verEnCajon(opcion: Int) {
        pulsar(R.string.menu_descripcion)
        pulsarTexto(opcion)
    }

    /**
     * Reads only the most recent toast, so each check must come right after the action that raised
     * it.
     */
    private fun assertToast(id: Int) = assertEquals(texto(id), ShadowToast.getTextOfLatestToast())

    @Test
    fun arrancaEnLaListaDeNotasVacia() {
        abrirApp()
        regla.onNodeWithText(texto(R.string.notas_activas)).assertIsDisplayed()
        regla.onNodeWithText(texto(R.string.mensaje_no_hay_notas)).assertIsDisplayed()
        // All four icons of the notes screen, including the floating add button, are visible at
        // start.
        for (descripcion in listOf(R.string.menu_descripcion, R.string.abrir_busqueda_desc, R.string.settings_name, R.string.anadir_nueva_nota)) {
            regla.onNodeWithContentDescription(texto(descripcion)).assertIsDisplayed()
        }
    }

    @Test
    fun crearNotaGuardaYCancelarNoAnadeNada() {
        abrirApp()
        pulsar(R.string.anadir_nueva_nota)
        regla.onNodeWithText(texto(R.string.crear_nota_titulo)).assertIsDisplayed()
        // The floating button pre-fills the title with the first free "Nota N", here Nota 1.
        campo(R.string.titulo_label).assert(hasText("Nota 1"))
        campo(R.string.contenido_label).performTextInput("Comprar pan")
        // Tapping the label text toggles the importance row.
        pulsarTexto(R.string.marcar_como_importante_label)
        pulsarTexto(R.string.guardar_boton)
        regla.onNodeWithText("Nota 1").assertIsDisplayed()
        regla.onNodeWithText("Comprar pan").assertIsDisplayed()
        regla.onNodeWithContentDescription(texto(R.string.nota_importante_desc)).assertIsDisplayed()

        pulsar(R.string.anadir_nueva_nota)
        campo(R.string.titulo_label).assert(hasText("Nota 2"))
        pulsarTexto(R.string.cancelar_boton)
        regla.onNodeWithText("Nota 2").assertDoesNotExist()
        // Only the saved note reached storage; the cancelled second note never entered the list.
        assertEquals(1, notasGuardadas.cargarNotas().size)
    }

    @Test
    fun tituloAutomaticoLlenaElPrimerHuecoSinContarLaPapelera() {
        // The active titles Nota 1 and Nota 3 leave number 2 free, and the trashed Nota 2 does not
        // take it. So the next title is Nota 2.
        notasGuardadas.guardarNotas(listOf(Nota(1, "Nota 1", ""), Nota(2, "Nota 3", ""), Nota(3, "Nota 2", "", estaEnPapelera = true)))
        notasGuardadas.guardarContadorIdNotas(3)
        abrirApp()
        pulsar(R.string.anadir_nueva_nota)
        campo(R.string.titulo_label).assert(hasText("Nota 2"))
    }

    @Test
    fun editarNotaLaCambiaEnSuSitio() {
        notasGuardadas.guardarNotas(listOf(Nota(1, "Lista", "pan", esImportante = true), Nota(2, "Otra", "")))
        abrirApp()
        regla.onNodeWithText("Lista").performClick()
        regla.onNodeWithText(texto(R.string.editar_nota_titulo)).assertIsDisplayed()
        campo(R.string.contenido_label).assert(hasText("pan"))
        campo(R.string.titulo_label).performTextReplacement("Compra")
        pulsarTexto(R.string.guardar_boton)
        regla.onNodeWithText("Compra").assertIsDisplayed()
        regla.onNodeWithText("Lista").assertDoesNotExist()
        // Same id, same position and importance kept; only the title changed.
        assertEquals(listOf(Nota(1, "Compra", "pan", esImportante = true), Nota(2, "Otra", "")), notasGuardadas.cargarNotas())
    }

    @Test
    fun mantenerPulsadoEnviaALaPapeleraQueSoloMuestraLasEliminadas() {
        notasGuardadas.guardarNotas(listOf(Nota(1, "Vieja", ""), Nota(2, "Nueva", "")))
        abrirApp()
        // A long press opens the trash confirmation, with the note's title in the message.
        regla.onNodeWithText("Vieja").performTouchInput { longClick() }
        regla.onNodeWithText(texto(R.string.confirmar_enviar_a_papelera_mensaje, "Vieja")).assertIsDisplayed()
        pulsarTexto(R.string.enviar_boton)
        assertToast(R.string.nota_enviada_a_papelera_toast)
        regla.onNodeWithText("Vieja").assertDoesNotExist()

        verEnCajon(R.string.ver_notas_eliminadas)
        regla.onNodeWithText(texto(R.string.papelera)).assertIsDisplayed()
        regla.onNodeWithText("Vieja").assertIsDisplayed()
        // The trash view lists only trashed notes, so the still active "Nueva" is hidden.
        regla.onNodeWithText("Nueva").assertDoesNotExist()
    }

    @Test
    fun restaurarYEliminarDesdeLaPapelera() {
        notasGuardadas.guardarNotas(listOf(Nota(1, "Uno", "", estaEnPapelera = true), Nota(2, "Dos", "", estaEnPapelera = true)))
        abrirApp()
        verEnCajon(R.string.ver_notas_eliminadas)
        regla.onNodeWithText("Uno").performClick()
        // For a trashed note the first button restores it and shows a toast, and the note leaves
        // the trash view.
        pulsarTexto(R.string.restaurar_boton)
        assertToast(R.string.nota_restaurada_toast)
        regla.onNodeWithText("Uno").assertDoesNotExist()

        regla.onNodeWithText("Dos").performClick()
        pulsarTexto(R.string.eliminar_permanentemente_boton)
        assertToast(R.string.nota_eliminada_permanentemente_toast)
        regla.onNodeWithText(texto(R.string.mensaje_papelera_vacia)).assertIsDisplayed()

        verEnCajon(R.string.ver_notas_activas)
        regla.onNodeWithText("Uno").assertIsDisplayed()
        // Dos is gone from storage, and Uno is back with its trash flag false.
        assertEquals(listOf(Nota(1, "Uno", "")), notasGuardadas.cargarNotas())
    }

    @Test
    fun vaciarPapeleraBorraSoloLasEliminadas() {
        notasGuardadas.guardarNotas(listOf(Nota(1, "Activa", ""), Nota(2, "Basura", "", estaEnPapelera = true), Nota(3, "Más", "", estaEnPapelera = true)))
        abrirApp()
        // The empty-trash button exists only in the trash view.
        regla.onNodeWithContentDescription(texto(R.string.vaciar_papelera_descripcion)).assertDoesNotExist()
        verEnCajon(R.string.ver_notas_eliminadas)
        pulsar(R.string.vaciar_papelera_descripcion)
        pulsarTexto(R.string.vaciar_boton)
        assertToast(R.string.papelera_vaciada_toast)
        regla.onNodeWithText(texto(R.string.mensaje_papelera_vacia)).assertIsDisplayed()
        // Once the trash is empty, its button disappears again.
        regla.onNodeWithContentDescription(texto(R.string.vaciar_papelera_descripcion)).assertDoesNotExist()
        // Only the active note is left in storage.
        assertEquals(listOf(Nota(1, "Activa", "")), notasGuardadas.cargarNotas())
    }

    @Test
    fun cajonLlevaACadaVistaYResaltaLaElegida() {
        abrirApp()
        pulsar(R.string.menu_descripcion)
        // The drawer marks its current entry as selected, and the active list is the default.
        regla.onNodeWithText(texto(R.string.ver_notas_activas)).assertIsSelected()
        pulsarTexto(R.string.ver_ajustes)
        regla.onNodeWithText(texto(R.string.tema_oscuro_label)).assertIsDisplayed()
        pulsar(R.string.volver_descripcion)
        verEnCajon(R.string.ver_notas_eliminadas)
        regla.onNodeWithText(texto(R.string.mensaje_papelera_vacia)).assertIsDisplayed()
        pulsar(R.string.menu_descripcion)
        regla.onNodeWithText(texto(R.string.ver_notas_eliminadas)).assertIsSelected()
        pulsarTexto(R.string.ver_acerca_de)
        // Choosing an entry closes the drawer, so its entries are no longer displayed.
        regla.onNodeWithText(texto(R.string.ver_notas_activas)).assertIsNotDisplayed()
        regla.onNodeWithContentDescription(texto(R.string.app_logo_description)).assertIsDisplayed()
    }

    @Test
    fun buscarFiltraLaVistaPorTituloOContenido() {
        notasGuardadas.guardarNotas(listOf(Nota(1, "Compra", "pan"), Nota(2, "Trabajo", "informe de compras"), Nota(3, "Compra vieja", "", estaEnPapelera = true)))
        abrirApp()
        pulsar(R.string.abrir_busqueda_desc)
        val busqueda = regla.onNode(hasSetTextAction())
        busqueda.assert(hasText(texto(R.string.buscar_por_titulo)))
        // Upper-case "COMPRA" still finds "Compra" by title. The trashed "Compra vieja" is left
        // out because search covers only the current view.
        busqueda.performTextInput("COMPRA")
        regla.onNodeWithText("Compra").assertIsDisplayed()
        regla.onNodeWithText("Trabajo").assertDoesNotExist()
        regla.onNodeWithText("Compra vieja").assertDoesNotExist()

        // Under content matching, "informe de compras" now matches, while "Compra", whose content
        // is "pan", does not.
        pulsar(R.string.cambiar_filtro_busqueda_desc)
        regla.onNodeWithText("Trabajo").assertIsDisplayed()
        regla.onNodeWithText("Compra").assertDoesNotExist()

        pulsar(R.string.limpiar_busqueda_desc)
        // A query of only spaces filters nothing, so every active note shows.
        busqueda.performTextInput("  ")
        regla.onNodeWithText("Compra").assertIsDisplayed()
        regla.onNodeWithText("Trabajo").assertIsDisplayed()
        busqueda.performTextReplacement("xyz")
        regla.onNodeWithText(texto(R.string.mensaje_no_hay_resultados_busqueda)).assertIsDisplayed()

        pulsar(R.string.cerrar_busqueda_desc)
        regla.onNodeWithText(texto(R.string.notas_activas)).assertIsDisplayed()
        regla.onNodeWithText("Compra").assertIsDisplayed()
        pulsar(R.string.abrir_busqueda_desc)
        // No clear icon shows on reopening, which this test takes to mean the closed search kept
        // no query.
        regla.onNodeWithContentDescription(texto(R.string.limpiar_busqueda_desc)).assertDoesNotExist()
    }

    @Test
    fun ajustesCambiaElTemaMuestraLaAyudaYVuelve() {
        abrirApp()
        pulsar(R.string.settings_name)
        val interruptor = regla.onNode(isToggleable())
        // A first launch starts in the light theme, and the switch's change is written to
        // preferences at once.
        interruptor.assertIsOff()
        interruptor.performClick()
        interruptor.assertIsOn()
        assertTrue(UserPreferencesRepository(contexto).cargarTemaOscuro())

        pulsarTexto(R.string.boton_ayuda_ajustes)
        regla.onNodeWithText(texto(R.string.ayuda_ajustes_1)).assertIsDisplayed()
        // Entendido closes the help text.
        pulsarTexto(R.string.entendido_ayuda_ajustes)
        regla.onNodeWithText(texto(R.string.ayuda_ajustes_1)).assertDoesNotExist()

        pulsar(R.string.volver_descripcion)
        regla.onNodeWithText(texto(R.string.mensaje_no_hay_notas)).assertIsDisplayed()
    }

    @Test
    fun acercaDeMuestraLaInformacionYVuelve() {
        abrirApp()
        verEnCajon(R.string.ver_acerca_de)
        regla.onNodeWithContentDescription(texto(R.string.app_logo_description)).assertIsDisplayed()
        // Uses substring because the screen joins each label and its value into one text.
        regla.onNodeWithText(texto(R.string.about_project_name_value), substring = true).assertIsDisplayed()
        regla.onNodeWithText(texto(R.string.version_valor), substring = true).assertIsDisplayed()
        pulsar(R.string.volver_descripcion)
        regla.onNodeWithText(texto(R.string.mensaje_no_hay_notas)).assertIsDisplayed()
    }

    @Test
    fun notasContadorYTemaSobrevivenAlCerrarLaApp() {
        val app = abrirApp()
        pulsar(R.string.anadir_nueva_nota)
        // Quotes and a comma check that the JSON round trip keeps the content intact.
        campo(R.string.contenido_label).performTextInput("Dice \"hola\", y adiós")
        pulsarTexto(R.string.marcar_como_importante_label)
        pulsarTexto(R.string.guardar_boton)
        pulsar(R.string.anadir_nueva_nota)
        // Saved with its default title, this second note is Nota 2.
        pulsarTexto(R.string.guardar_boton)
        regla.onNodeWithText("Nota 2").performTouchInput { longClick() }
        pulsarTexto(R.string.enviar_boton)
        pulsar(R.string.settings_name)
        regla.onNode(isToggleable()).performClick()
        // Closing the scenario ends the activity, so the next launch reads everything back from
        // storage.
        app.close()

        abrirApp()
        regla.onNodeWithText("Dice \"hola\", y adiós").assertIsDisplayed()
        regla.onNodeWithContentDescription(texto(R.string.nota_importante_desc)).assertIsDisplayed()
        regla.onNodeWithText("Nota 2").assertDoesNotExist()
        // The kept counter gives the next note a new id, although its title "Nota 2" is free again.
        pulsar(R.string.anadir_nueva_nota)
        pulsarTexto(R.string.guardar_boton)
        regla.onNodeWithText("Nota 2").assertIsDisplayed()
        // Three distinct ids, so the new Nota 2 did not take id 2 from the trashed note.
        assertEquals(listOf(1, 2, 3), notasGuardadas.cargarNotas().map { it.id }.sorted())
        verEnCajon(R.string.ver_notas_eliminadas)
        // The first Nota 2 is still in the trash after the restart.
        regla.onNodeWithText("Nota 2").assertIsDisplayed()
        pulsar(R.string.settings_name)
        regla.onNode(isToggleable()).assertIsOn()
    }

    @Test
    fun orientationAwareLayoutSigueLaOrientacion() {
        val app = abrirApp()
        app.onActivity { it.setContent { OrientationAwareLayout() } }
        regla.onNodeWithText("Vista vertical").assertIsDisplayed()
        // Switches the device configuration to landscape. The recreated activity is a new
        // instance, so its content is set again below.
        RuntimeEnvironment.setQualifiers("+land")
        app.recreate()
        app.onActivity { it.setContent { OrientationAwareLayout() } }
        regla.onNodeWithText("Vista horizontal").assertIsDisplayed()
    }
}
