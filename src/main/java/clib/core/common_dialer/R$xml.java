/*
 * Holds integer IDs for XML resources, one constant per file, which other code passes to Android
 * resource APIs to load that file. The IDs run in order from 0x7f120000: per Android's
 * package-type-entry layout, 0x7f is the app package, 0x12 the resource type, and the low bits the
 * entry index.
 */
package clib.core.common_dialer;

public final class R$xml {

    /**
     * Each value is a compile-time constant inlined into callers, so editing one here without
     * recompiling them leaves stale IDs.
     */
    public static final int anythink_bk_gdt_file_path = 0x7f120000;

    public static final int anythink_bk_tt_file_path = 0x7f120001;

    public static final int anythink_file_paths = 0x7f120002;

    public static final int bd_file_paths = 0x7f120003;

    public static final int csj_file_paths = 0x7f120004;

    public static final int gdt_file_path = 0x7f120005;

    public static final int gdt_file_paths = 0x7f120006;

    public static final int ksad_file_paths = 0x7f120007;

    public static final int ksad_wallpaper = 0x7f120008;

    public static final int mb_provider_paths = 0x7f120009;

    public static final int network_security_config = 0x7f12000a;

    public static final int preview_wallpaper = 0x7f12000b;

    public static final int qfq_file_paths = 0x7f12000c;

    public static final int qfq_widget_info = 0x7f12000d;

    public static final int sdk_file_paths = 0x7f12000e;

    public static final int standalone_badge = 0x7f12000f;

    public static final int standalone_badge_gravity_bottom_end = 0x7f120010;

    public static final int standalone_badge_gravity_bottom_start = 0x7f120011;

    public static final int standalone_badge_gravity_top_start = 0x7f120012;

    public static final int standalone_badge_offset = 0x7f120013;

    public static final int util_code_provider_paths = 0x7f120014;

    /**
     * The private constructor blocks instantiation, since the class only holds static constants.
     */
    private R$xml() {
    }
}
