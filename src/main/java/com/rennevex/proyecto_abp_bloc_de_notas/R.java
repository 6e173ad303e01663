package com.rennevex.proyecto_abp_bloc_de_notas;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static int ic_launcher_background = 2131165331;
        public static int ic_launcher_foreground = 2131165332;

        private drawable() {
        }
    }

    public static final class layout {
        public static int activity_main = 2131427356;

        private layout() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131558400;
        public static int ic_launcher_foreground = 2131558401;
        public static int ic_launcher_round = 2131558402;

        private mipmap() {
        }
    }

    public static final class id {
        public static int main = 2131230972;

        private id() {
        }
    }

    public static final class string {
        public static int about_contact_email_label = 2131689499;
        public static int about_contact_email_value = 2131689500;
        public static int about_copyright = 2131689501;
        public static int about_creation_date_label = 2131689502;
        public static int about_creation_date_value = 2131689503;
        public static int about_developer_label = 2131689504;
        public static int about_developer_value = 2131689505;
        public static int about_project_name_label = 2131689506;
        public static int about_project_name_value = 2131689507;
        public static int about_version_code_label = 2131689508;
        public static int abrir_busqueda_desc = 2131689509;
        public static int acerca_de = 2131689510;
        public static int acerca_de_titulo_pantalla = 2131689511;
        public static int ajustes_titulo_pantalla = 2131689512;
        public static int anadir_nueva_nota = 2131689513;
        public static int app_logo_description = 2131689515;
        public static int app_name = 2131689516;
        public static int autores_nombres = 2131689518;
        public static int autores_texto = 2131689519;
        public static int ayuda_ajustes_1 = 2131689520;
        public static int ayuda_de_la_aplicacion_basico_text = 2131689521;
        public static int boton_ayuda_ajustes = 2131689522;
        public static int buscar_por_contenido = 2131689529;
        public static int buscar_por_titulo = 2131689530;
        public static int cambiar_filtro_busqueda_desc = 2131689538;
        public static int cambiar_idioma_button = 2131689539;
        public static int cambiar_idioma_descripcion = 2131689540;
        public static int cambiar_tema_descripcion = 2131689541;
        public static int cancelar_boton = 2131689542;
        public static int cerrar_busqueda_desc = 2131689543;
        public static int confirmar_enviar_a_papelera_mensaje = 2131689550;
        public static int contenido_label = 2131689551;
        public static int crear_nota_titulo = 2131689552;
        public static int editar_nota_titulo = 2131689556;
        public static int eliminar_permanentemente_boton = 2131689557;
        public static int en_papelera_label = 2131689558;
        public static int entendido_ayuda_ajustes = 2131689559;
        public static int enviar_a_papelera_titulo = 2131689560;
        public static int enviar_boton = 2131689561;
        public static int guardar_boton = 2131689567;
        public static int idioma_actual_label = 2131689570;
        public static int idioma_cambiado_a = 2131689571;
        public static int idioma_label = 2131689572;
        public static int limpiar_busqueda_desc = 2131689576;
        public static int marcar_como_importante_label = 2131689649;
        public static int mensaje_no_hay_notas = 2131689672;
        public static int mensaje_no_hay_resultados_busqueda = 2131689673;
        public static int mensaje_papelera_vacia = 2131689674;
        public static int menu_descripcion = 2131689675;
        public static int nombre_aplicacion = 2131689739;
        public static int nota_eliminada_permanentemente_toast = 2131689741;
        public static int nota_en_papelera_prefijo = 2131689742;
        public static int nota_enviada_a_papelera_toast = 2131689743;
        public static int nota_importante_desc = 2131689744;
        public static int nota_nueva_titulo_dinamico = 2131689745;
        public static int nota_nueva_titulo_prefijo = 2131689746;
        public static int nota_nueva_titulo_prefijo_comprobacion = 2131689747;
        public static int nota_restaurada_toast = 2131689748;
        public static int nota_sin_titulo = 2131689749;
        public static int notas_activas = 2131689750;
        public static int opciones_nota_papelera_mensaje = 2131689751;
        public static int opciones_nota_papelera_titulo_dialogo = 2131689752;
        public static int opciones_papelera_nota_toast = 2131689753;
        public static int opciones_para_nota_en_papelera = 2131689754;
        public static int papelera = 2131689755;
        public static int papelera_vaciada_toast = 2131689756;
        public static int reinicia_para_aplicar = 2131689764;
        public static int reiniciar_para_idioma_toast = 2131689765;
        public static int restaurar_boton = 2131689766;
        public static int seleccionar_idioma_dialog_titulo = 2131689771;
        public static int seleccionar_idioma_titulo = 2131689772;
        public static int settings_name = 2131689774;
        public static int tema_claro = 2131689783;
        public static int tema_claro_label = 2131689784;
        public static int tema_label = 2131689785;
        public static int tema_oscuro = 2131689786;
        public static int tema_oscuro_ayuda_boton = 2131689804;
        public static int tema_oscuro_label = 2131689787;
        public static int tema_sistema_label = 2131689788;
        public static int titulo_cajon = 2131689790;
        public static int titulo_label = 2131689791;
        public static int vaciar_boton = 2131689794;
        public static int vaciar_papelera_confirmacion_mensaje = 2131689795;
        public static int vaciar_papelera_confirmacion_titulo = 2131689796;
        public static int vaciar_papelera_descripcion = 2131689797;
        public static int ver_acerca_de = 2131689802;
        public static int ver_ajustes = 2131689803;
        public static int ver_notas_activas = 2131689800;
        public static int ver_notas_eliminadas = 2131689801;
        public static int version_valor = 2131689798;
        public static int volver_descripcion = 2131689799;

        private string() {
        }
    }

    public static final class color {
        public static int black = 2131034145;
        public static int purple_200 = 2131034841;
        public static int purple_500 = 2131034842;
        public static int purple_700 = 2131034843;
        public static int teal_200 = 2131034856;
        public static int teal_700 = 2131034857;
        public static int white = 2131034862;

        private color() {
        }
    }

    public static final class style {
        public static int Theme_App_Starting = 2131755534;
        public static int Theme_Proyecto_ABP_Bloc_de_Notas = 2131755637;

        private style() {
        }
    }

    public static final class xml {
        public static int backup_rules = 2131886080;
        public static int data_extraction_rules = 2131886081;

        private xml() {
        }
    }
}
