package com.rennevex.proyecto_abp_bloc_de_notas

import android.util.Log
import kotlinx.coroutines.flow.FlowCollector

/**
 * Recolector para guardar el contador en el ViewModel.
 * 
 * @param mainViewModel El ViewModel que se utilizará para guardar el contador.
 */
internal class GuardarContadorCollector(private val mainViewModel: MainViewModel) : FlowCollector<Int> {
    /**
     * Every emitted value, including zero or negatives, is passed on unchanged. No range check
     * happens here.
     */
    override suspend fun emit(contadorParaGuardar: Int) {
        Log.d("Persistencia", "SnapshotFlow (contador) disparado. Guardando contador $contadorParaGuardar.")
        mainViewModel.guardarContadorIdNotas(contadorParaGuardar)
    }
}
