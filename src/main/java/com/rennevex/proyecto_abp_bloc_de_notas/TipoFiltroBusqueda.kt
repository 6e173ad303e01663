package com.rennevex.proyecto_abp_bloc_de_notas

/*
Define si el filtro de búsqueda se aplica
al título o al contenido de las notas.
*/
enum class TipoFiltroBusqueda { TITULO, CONTENIDO }
