/*
 * Holds one int constant per named xml entry in a class that cannot be instantiated. Sorted by
 * value, 2131886080 to 2131886100, the fields follow the alphabetical order of their names, though
 * they are declared in a different order.
 */
package ran3.pnxiet8.xmhekyjf;

public final class R$xml {
    private R$xml() {
    }

    public static final int sdk_file_paths = 2131886094;
    public static final int preview_wallpaper = 2131886091;
    public static final int network_security_config = 2131886090;
    public static final int gdt_file_path = 2131886085;
    public static final int bd_file_paths = 2131886083;
    public static final int anythink_file_paths = 2131886082;
    public static final int anythink_bk_gdt_file_path = 2131886080;
    public static final int ksad_wallpaper = 2131886088;
    public static final int ksad_file_paths = 2131886087;
    public static final int gdt_file_paths = 2131886086;
    public static final int anythink_bk_tt_file_path = 2131886081;
    public static final int mb_provider_paths = 2131886089;
    public static final int util_code_provider_paths = 2131886100;
    public static final int csj_file_paths = 2131886084;
}
