package com.rennevex.proyecto_abp_bloc_de_notas

/**
 * Una nota del bloc. El id es único en la lista (LazyColumn lo usa como clave); una nota en la
 * papelera sigue en la lista con estaEnPapelera a true hasta que se elimina.
 */
data class Nota(
    val id: Int,
    val titulo: String,
    val contenido: String,
    val esImportante: Boolean = false,
    val estaEnPapelera: Boolean = false
)
