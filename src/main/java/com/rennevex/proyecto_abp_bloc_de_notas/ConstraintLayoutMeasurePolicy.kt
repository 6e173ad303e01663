/*
 * A measure policy that hands all the work to the measurer. It measures the children against the
 * constraint set and collects their placeables, then places them from the same collection. Reading
 * contentTracker and remeasureRequesterState inside measure subscribes this layout to both, so
 * writing either one triggers a new measure.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package com.rennevex.proyecto_abp_bloc_de_notas

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2

class ConstraintLayoutMeasurePolicy(
    private val contentTracker: MutableState<Unit>,
    private val measurer: Measurer2,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val optimizationLevel: Int,
    private val remeasureRequesterState: MutableState<Boolean>
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // This insertion-ordered map is filled by performMeasure and then read by performLayout,
        // so both steps must get the same instance.
        val placeables = LinkedHashMap<Measurable, Placeable>()
        // The value is discarded. The read exists only to register the dependency.
        contentTracker.value
        return measurer.performMeasure(
            constraints,
            layoutDirection,
            constraintSet,
            measurables,
            placeables,
            optimizationLevel
        ).let {
            remeasureRequesterState.value
            // The size from performMeasure becomes the layout size, and placement runs later in
            // the layout's placement block.
            layout(it.width, it.height) {
                with(measurer) { performLayout(measurables, placeables) }
            }
        }
    }
}
