package com.rennevex.proyecto_abp_bloc_de_notas

/*
VistaActualNotas indica si se muestran las notas activas o la papelera.
*/
enum class VistaActualNotas {
    /**
     * Only two states exist: the list shows either active notes or trash.
     */
    ACTIVAS,
    PAPELERA
}
