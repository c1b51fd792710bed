/*
 * Holds integer identifiers for drawable resources, one public constant per name, which callers
 * pass to Android resource lookups such as Resources or ContextCompat methods to load the matching
 * image, shape, selector or animation. The class holds no state beyond these constants and needs
 * no call order, because it is never instantiated. Every value shares the high bits 0x7f07. Values
 * rise in the same order as the alphabetically sorted names, but with gaps, so an ID must be taken
 * from its named field and never computed from a neighbour's value.
 */
package vip.qqf.system;

/**
 * Being final with only a private constructor, the type works purely as a namespace for constants:
 * it cannot be subclassed or created, and callers refer to it only through static field access.
 */
public final class R$drawable {
  /**
   * Each field is a compile-time constant int, so javac copies its value into any class that reads
   * it instead of reading the field at run time. If a value here changes, callers compiled against
   * the old value keep using that old number until they are rebuilt as well.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f07012e;
  
  public static final int abc_action_bar_item_background_material = 0x7f07012f;
  
  public static final int abc_btn_borderless_material = 0x7f070130;
  
  public static final int abc_btn_check_material = 0x7f070131;
  
  public static final int abc_btn_check_material_anim = 0x7f070132;
  
  /**
   * The suffixed pair _000 and _015 are two separate resources with adjacent IDs, 0x7f070133 and
   * 0x7f070134. The suffix has no arithmetic meaning in this class, so code should pick the named
   * field rather than add an offset to the first ID to reach the second.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f070133;
  
  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f070134;
  
  public static final int abc_btn_colored_material = 0x7f070135;
  
  public static final int abc_btn_default_mtrl_shape = 0x7f070136;
  
  public static final int abc_btn_radio_material = 0x7f070137;
  
  public static final int abc_btn_radio_material_anim = 0x7f070138;
  
  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f070139;
  
  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f07013a;
  
  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f07013b;
  
  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f07013c;
  
  public static final int abc_cab_background_internal_bg = 0x7f07013d;
  
  public static final int abc_cab_background_top_material = 0x7f07013e;
  
  public static final int abc_cab_background_top_mtrl_alpha = 0x7f07013f;
  
  public static final int abc_control_background_material = 0x7f070140;
  
  public static final int abc_dialog_material_background = 0x7f070141;
  
  public static final int abc_edit_text_material = 0x7f070142;
  
  public static final int abc_ic_ab_back_material = 0x7f070143;
  
  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f070144;
  
  public static final int abc_ic_clear_material = 0x7f070145;
  
  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f070146;
  
  public static final int abc_ic_go_search_api_material = 0x7f070147;
  
  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f070148;
  
  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f070149;
  
  public static final int abc_ic_menu_overflow_material = 0x7f07014a;
  
  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f07014b;
  
  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f07014c;
  
  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f07014d;
  
  public static final int abc_ic_search_api_material = 0x7f07014e;
  
  public static final int abc_ic_star_black_16dp = 0x7f07014f;
  
  public static final int abc_ic_star_black_36dp = 0x7f070150;
  
  public static final int abc_ic_star_black_48dp = 0x7f070151;
  
  public static final int abc_ic_star_half_black_16dp = 0x7f070152;
  
  public static final int abc_ic_star_half_black_36dp = 0x7f070153;
  
  public static final int abc_ic_star_half_black_48dp = 0x7f070154;
  
  public static final int abc_ic_voice_search_api_material = 0x7f070155;
  
  public static final int abc_item_background_holo_dark = 0x7f070156;
  
  public static final int abc_item_background_holo_light = 0x7f070157;
  
  public static final int abc_list_divider_material = 0x7f070158;
  
  public static final int abc_list_divider_mtrl_alpha = 0x7f070159;
  
  public static final int abc_list_focused_holo = 0x7f07015a;
  
  public static final int abc_list_longpressed_holo = 0x7f07015b;
  
  public static final int abc_list_pressed_holo_dark = 0x7f07015c;
  
  public static final int abc_list_pressed_holo_light = 0x7f07015d;
  
  public static final int abc_list_selector_background_transition_holo_dark = 0x7f07015e;
  
  public static final int abc_list_selector_background_transition_holo_light = 0x7f07015f;
  
  public static final int abc_list_selector_disabled_holo_dark = 0x7f070160;
  
  public static final int abc_list_selector_disabled_holo_light = 0x7f070161;
  
  public static final int abc_list_selector_holo_dark = 0x7f070162;
  
  public static final int abc_list_selector_holo_light = 0x7f070163;
  
  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f070164;
  
  public static final int abc_popup_background_mtrl_mult = 0x7f070165;
  
  public static final int abc_ratingbar_indicator_material = 0x7f070166;
  
  public static final int abc_ratingbar_material = 0x7f070167;
  
  public static final int abc_ratingbar_small_material = 0x7f070168;
  
  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f070169;
  
  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f07016a;
  
  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f07016b;
  
  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f07016c;
  
  public static final int abc_scrubber_track_mtrl_alpha = 0x7f07016d;
  
  public static final int abc_seekbar_thumb_material = 0x7f07016e;
  
  public static final int abc_seekbar_tick_mark_material = 0x7f07016f;
  
  public static final int abc_seekbar_track_material = 0x7f070170;
  
  public static final int abc_spinner_mtrl_am_alpha = 0x7f070171;
  
  public static final int abc_spinner_textfield_background_material = 0x7f070172;
  
  public static final int abc_switch_thumb_material = 0x7f070173;
  
  public static final int abc_switch_track_mtrl_alpha = 0x7f070174;
  
  public static final int abc_tab_indicator_material = 0x7f070175;
  
  public static final int abc_tab_indicator_mtrl_alpha = 0x7f070176;
  
  public static final int abc_text_cursor_material = 0x7f070177;
  
  public static final int abc_text_select_handle_left_mtrl_dark = 0x7f070178;
  
  public static final int abc_text_select_handle_left_mtrl_light = 0x7f070179;
  
  public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f07017a;
  
  public static final int abc_text_select_handle_middle_mtrl_light = 0x7f07017b;
  
  public static final int abc_text_select_handle_right_mtrl_dark = 0x7f07017c;
  
  public static final int abc_text_select_handle_right_mtrl_light = 0x7f07017d;
  
  public static final int abc_textfield_activated_mtrl_alpha = 0x7f07017e;
  
  public static final int abc_textfield_default_mtrl_alpha = 0x7f07017f;
  
  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f070180;
  
  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f070181;
  
  public static final int abc_textfield_search_material = 0x7f070182;
  
  public static final int abc_vector_test = 0x7f070183;
  
  /**
   * The value jumps from 0x7f070183 on the previous field to 0x7f0701fc here, and none of the
   * values in between is declared in this class. A numeric range check over these fields would
   * therefore treat many in-range numbers as valid when no field here holds them.
   */
  public static final int avd_hide_password = 0x7f0701fc;
  
  public static final int avd_show_password = 0x7f0701fd;
  
  /**
   * Names in the bg_ group are also sparse: 0x7f070209, then 0x7f07020b, 0x7f07020c, 0x7f07020d,
   * then 0x7f070211. Iterating numerically from one to the next would hit values with no matching
   * field.
   */
  public static final int bg_boost = 0x7f070209;
  
  public static final int bg_btn_primary = 0x7f07020b;
  
  public static final int bg_bubble_red = 0x7f07020c;
  
  public static final int bg_check_box = 0x7f07020d;
  
  public static final int bg_finish_btn = 0x7f070211;
  
  public static final int btn_checkbox_checked_mtrl = 0x7f070226;
  
  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f070227;
  
  public static final int btn_checkbox_unchecked_mtrl = 0x7f070228;
  
  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f070229;
  
  public static final int btn_radio_off_mtrl = 0x7f07022e;
  
  public static final int btn_radio_off_to_on_mtrl_animation = 0x7f07022f;
  
  public static final int btn_radio_on_mtrl = 0x7f070230;
  
  public static final int btn_radio_on_to_off_mtrl_animation = 0x7f070231;
  
  public static final int circle_progress_drawable = 0x7f070233;
  
  public static final int design_bottom_navigation_item_background = 0x7f070234;
  
  public static final int design_fab_background = 0x7f070235;
  
  public static final int design_ic_visibility = 0x7f070236;
  
  public static final int design_ic_visibility_off = 0x7f070237;
  
  public static final int design_password_eye = 0x7f070238;
  
  public static final int design_snackbar_background = 0x7f070239;
  
  /**
   * None of the values is zero, so each stays distinct from an ID of 0, which Android resource
   * APIs treat as meaning no resource. Code that stores one of these IDs can therefore use 0 to
   * mean unset without clashing with any constant here.
   */
  public static final int ic_close = 0x7f07025f;
  
  public static final int ic_mtrl_checked_circle = 0x7f070260;
  
  public static final int ic_mtrl_chip_checked_black = 0x7f070261;
  
  public static final int ic_mtrl_chip_checked_circle = 0x7f070262;
  
  public static final int ic_mtrl_chip_close_circle = 0x7f070263;
  
  /**
   * The numbering jumps a second time, from 0x7f070263 on ic_mtrl_chip_close_circle to 0x7f0704e8
   * here. This confirms that declaration order matches increasing value while the spacing between
   * entries varies.
   */
  public static final int material_ic_calendar_black_24dp = 0x7f0704e8;
  
  public static final int material_ic_clear_black_24dp = 0x7f0704e9;
  
  public static final int material_ic_edit_black_24dp = 0x7f0704ea;
  
  public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f0704eb;
  
  public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f0704ec;
  
  public static final int material_ic_menu_arrow_down_black_24dp = 0x7f0704ed;
  
  public static final int material_ic_menu_arrow_up_black_24dp = 0x7f0704ee;
  
  public static final int mtrl_dialog_background = 0x7f07055d;
  
  public static final int mtrl_dropdown_arrow = 0x7f07055e;
  
  public static final int mtrl_ic_arrow_drop_down = 0x7f07055f;
  
  public static final int mtrl_ic_arrow_drop_up = 0x7f070560;
  
  public static final int mtrl_ic_cancel = 0x7f070561;
  
  public static final int mtrl_ic_error = 0x7f070562;
  
  public static final int mtrl_popupmenu_background = 0x7f070563;
  
  public static final int mtrl_popupmenu_background_dark = 0x7f070564;
  
  public static final int mtrl_tabs_default_indicator = 0x7f070565;
  
  /**
   * Most names follow a shared prefix, such as abc_, mtrl_ or notification_, which keeps related
   * entries next to each other in the sorted list. A few stand alone, like this one, or like smog
   * and utils_toast_bg further down.
   */
  public static final int navigation_empty_icon = 0x7f070567;
  
  public static final int notification_action_background = 0x7f070569;
  
  public static final int notification_bg = 0x7f07056a;
  
  public static final int notification_bg_low = 0x7f07056b;
  
  public static final int notification_bg_low_normal = 0x7f07056c;
  
  public static final int notification_bg_low_pressed = 0x7f07056d;
  
  public static final int notification_bg_normal = 0x7f07056e;
  
  public static final int notification_bg_normal_pressed = 0x7f07056f;
  
  public static final int notification_icon_background = 0x7f070570;
  
  public static final int notification_template_icon_bg = 0x7f070571;
  
  public static final int notification_template_icon_low_bg = 0x7f070572;
  
  public static final int notification_tile_bg = 0x7f070573;
  
  public static final int notify_panel_notification_icon_bg = 0x7f070574;
  
  /**
   * Because every field is sorted by both name and value, a new constant keeps that property only
   * if its name falls alphabetically between two neighbours whose values also bracket its own. A
   * mismatched value would still compile, but the list would no longer be ordered in both ways.
   */
  public static final int rectangle_progress_drawable = 0x7f0705b3;
  
  public static final int shape_circle_white = 0x7f0705b4;
  
  public static final int shape_gradient_bg_orange = 0x7f0705b6;
  
  public static final int shape_round_rectangle_white = 0x7f0705b8;
  
  public static final int smog = 0x7f0705c4;
  
  /**
   * A field name ending in a word like test is still an ordinary public constant here. The
   * compiler treats it the same as every other field, and its value, 0x7f0705ca, falls in order
   * between smog and tooltip_frame_dark.
   */
  public static final int test_custom_background = 0x7f0705ca;
  
  public static final int tooltip_frame_dark = 0x7f0705df;
  
  public static final int tooltip_frame_light = 0x7f0705e0;
  
  /**
   * This is the largest value in the class, 0x7f070610, and it ends the ascending run. Each
   * constant differs from every other one, so a switch over these fields compiles with no
   * duplicate case labels.
   */
  public static final int utils_toast_bg = 0x7f070610;
  
  /**
   * The constructor is empty and private, so code outside the class cannot create an instance. All
   * use goes through static fields, for example R$drawable.ic_close.
   */
  private R$drawable() {}
}
