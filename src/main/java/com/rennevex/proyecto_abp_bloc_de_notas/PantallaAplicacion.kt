package com.rennevex.proyecto_abp_bloc_de_notas

/*
PantallaAplicacion representa las pantallas de alto nivel
que puede mostrar la aplicación, separando la lista de notas
de ajustes y la vista “Acerca de”.
*/
enum class PantallaAplicacion {
    /**
     * Each value stands for one whole screen, shown one at a time.
     */
    LISTA_NOTAS,
    AJUSTES,
    ACERCA_DE
}
