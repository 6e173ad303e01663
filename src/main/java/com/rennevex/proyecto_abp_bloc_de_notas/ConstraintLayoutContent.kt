/*
 * Builds a settings row in a ConstraintLayout scope: a dark-theme label, a switch and a help
 * button, chained horizontally, with a help dialog that opens and closes from local state. On each
 * composition it writes contentTracker and marks the source as Content if it is still Unknown. It
 * then declares the refs and constraints. After composition, a side effect takes a snapshot of the
 * container's constraints as a RawConstraintSet. The first snapshot becomes both start and end,
 * and later ones go to channel.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package com.rennevex.proyecto_abp_bloc_de_notas

import androidx.compose.material3.BasicAlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ChainStyle
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

// Contenido con constraints
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ConstraintLayoutScope.ConstraintLayoutContent(
    contentTracker: MutableState<Unit>,
    compositionSource: Ref<CompositionSource>,
    channel: Channel<RawConstraintSet>,
    start: MutableState<RawConstraintSet?>,
    end: MutableState<RawConstraintSet?>,
    esTemaOscuro: Boolean,
    alCambiarTema: (Boolean) -> Unit
) {
    // Writing this state on every composition invalidates whatever reads it during measure, so the
    // layout is measured again after the content recomposes.
    contentTracker.value = Unit
    // Only an Unknown source is overwritten, so a value set elsewhere is kept.
    if (compositionSource.value === CompositionSource.Unknown) {
        compositionSource.value = CompositionSource.Content
    }
    // The scope is reset before createRefs, so each recomposition declares its refs and
    // constraints from scratch.
    reset()
    val (tvTemaOscuro, switchTema, buttonAyuda) = createRefs()
    val mostrarAyuda = remember { mutableStateOf(false) }
    // Texto "Tema oscuro"
    Text(
        text = stringResource(R.string.tema_oscuro_label),
        style = MaterialTheme.typography.bodyLarge,
        modifier = Modifier.constrainAs(tvTemaOscuro) {
            // The label and the button are centred vertically on the switch, and only the switch
            // is tied to the parent's top.
            top.linkTo(switchTema.top)
            bottom.linkTo(switchTema.bottom)
        }
    )

    // Switch
    Switch(
        checked = esTemaOscuro,
        onCheckedChange = alCambiarTema,
        modifier = Modifier.constrainAs(switchTema) {
            top.linkTo(parent.top)
        }
    )

    // Botón de ayuda
    TextButton (
        onClick = remember(mostrarAyuda) { { mostrarAyuda.value = !mostrarAyuda.value } },
        modifier = Modifier.constrainAs(buttonAyuda) {
            top.linkTo(switchTema.top)
            bottom.linkTo(switchTema.bottom)
        }
    ) {
        Text(stringResource(R.string.tema_oscuro_ayuda_boton))
    }
    // None of the three items has a horizontal link of its own. Spread spacing comes only from
    // this chain.
    createHorizontalChain(tvTemaOscuro, switchTema, buttonAyuda, chainStyle = ChainStyle.Spread)

    // Dialog de ayuda
    if (mostrarAyuda.value) {
        // The dialog exists only while mostrarAyuda is true, and dismissing it sets the flag back
        // to false.
        BasicAlertDialog(
            onDismissRequest = remember(mostrarAyuda) { { mostrarAyuda.value = false } },
            content = {
                Surface(
                    shape = MaterialTheme.shapes.extraLarge,
                    color = MaterialTheme.colorScheme.surfaceContainerHigh,
                    tonalElevation = 6.dp
                ) {
                    AyudaAjustesDialogBody(mostrarAyuda)
                }
            }
        )
    }
    // The lambda is remembered per scope and channel, so the same instance is reused across
    // recompositions.
    val onSideEffect: () -> Unit = remember(this, channel) {
        {
            val cSet = RawConstraintSet(containerObject.clone())
            // On the first run both are null. start and end then hold the same set, which gives a
            // transition with no change between its ends.
            if (start.value == null || end.value == null) {
                start.value = cSet
                end.value = start.value
            } else {
                // trySend does not suspend, so it can run inside a non-suspending side effect.
                channel.trySend(cSet)
            }
        }
    }
    // SideEffect runs after each successful composition, so the snapshot holds the constraints
    // declared above.
    SideEffect(onSideEffect)
}
