/*
 * Turns notes into a JSON array of objects, one key per Nota field, and keeps it as a single
 * string in SharedPreferences. It reads them back field by field, and the id counter sits beside
 * it as an int. Both writes use apply, which updates memory at once and writes to disk in the
 * background.
 */
package com.rennevex.proyecto_abp_bloc_de_notas

import android.content.Context
import org.json.JSONArray
import org.json.JSONObject

/**
 * Guarda en el dispositivo la lista de notas (como JSON) y el contador de ids de notas.
 */
class NotasRepository(context: Context) {
    private val preferencias = context.getSharedPreferences("notas", Context.MODE_PRIVATE)

    fun guardarNotas(notas: List<Nota>) {
        val json = JSONArray(notas.map {
            JSONObject()
                .put("id", it.id)
                .put("titulo", it.titulo)
                .put("contenido", it.contenido)
                .put("esImportante", it.esImportante)
                .put("estaEnPapelera", it.estaEnPapelera)
        })
        preferencias.edit().putString(CLAVE_NOTAS, json.toString()).apply()
    }

    fun cargarNotas(): List<Nota> {
        // When nothing is stored yet, the default "[]" gives an empty list. An entry missing a key
        // makes getInt, getString or getBoolean throw JSONException.
        val json = JSONArray(preferencias.getString(CLAVE_NOTAS, "[]"))
        return (0 until json.length()).map { i ->
            val nota = json.getJSONObject(i)
            Nota(
                id = nota.getInt("id"),
                titulo = nota.getString("titulo"),
                contenido = nota.getString("contenido"),
                esImportante = nota.getBoolean("esImportante"),
                estaEnPapelera = nota.getBoolean("estaEnPapelera")
            )
        }
    }

    fun guardarContadorIdNotas(contador: Int) {
        preferencias.edit().putInt(CLAVE_CONTADOR, contador).apply()
    }

    fun cargarContadorIdNotas(): Int = preferencias.getInt(CLAVE_CONTADOR, 0)

    private companion object {
        const val CLAVE_NOTAS = "lista_notas"
        const val CLAVE_CONTADOR = "contador_id_notas"
    }
}
