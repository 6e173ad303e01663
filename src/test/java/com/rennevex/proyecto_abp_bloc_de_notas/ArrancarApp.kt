/*
 * Walks the semantics tree of the launched screen depth-first. It prints each node's content
 * descriptions in brackets, then its texts, skipping nodes that lie outside the root's bounds.
 */
package com.rennevex.proyecto_abp_bloc_de_notas

import android.content.Context
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onRoot
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The README's start command, not part of the test run: MainActivity launched from its launcher
 * intent under Robolectric (the phone's stand-in), left to settle, then the texts and content
 * descriptions ([...]) that the screen shows are printed.
 */
@RunWith(RobolectricTestRunner::class)
class ArrancarApp {
    @get:Rule
    val regla = createEmptyComposeRule()

    @Test
    fun arrancar() {
        val contexto: Context = ApplicationProvider.getApplicationContext()
        // use closes the scenario even if printing fails.
        ActivityScenario.launch<MainActivity>(contexto.packageManager.getLaunchIntentForPackage(contexto.packageName)!!).use {
            // The unmerged tree keeps each Text as its own node, so labels inside buttons and
            // fields print separately.
            val pantalla = regla.onRoot(useUnmergedTree = true).fetchSemanticsNode()
            fun mostrar(nodo: SemanticsNode) {
                // A closed drawer stays composed beside the screen: only what lies on it is shown.
                if (nodo.boundsInRoot.overlaps(pantalla.boundsInRoot)) {
                    nodo.config.getOrNull(SemanticsProperties.ContentDescription)?.forEach { println("[$it]") }
                    nodo.config.getOrNull(SemanticsProperties.Text)?.forEach { println(it) }
                }
                // Children are visited even when their parent lies off screen, since each child's
                // bounds are checked on their own.
                nodo.children.forEach { mostrar(it) }
            }
            mostrar(pantalla)
        }
    }
}
