package com.rennevex.proyecto_abp_bloc_de_notas

import android.util.Log
import kotlinx.coroutines.flow.FlowCollector

/**
 * Recolector para guardar la lista de notas en el ViewModel.
 * 
 * @param mainViewModel El ViewModel que se utilizará para guardar la lista.
 */
internal class GuardarListaCollector(private val mainViewModel: MainViewModel) : FlowCollector<List<Nota>> {
    /**
     * Each emitted list is passed on whole and unchanged, even when empty, so an empty list is
     * saved too.
     */
    override suspend fun emit(listaParaGuardar: List<Nota>) {
        Log.d("Persistencia", "SnapshotFlow (lista) disparado. Guardando ${listaParaGuardar.size} notas.")
        mainViewModel.guardarListaNotas(listaParaGuardar)
    }
}
