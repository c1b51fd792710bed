/*
 * Holds integer identifiers for string resources as public static final int constants, which other
 * code passes wherever a string resource ID is expected instead of the text itself. The class has
 * no instance state and no methods to call. Each field is a compile-time constant, so the Java
 * compiler copies its value into every class that reads it. A changed value here reaches those
 * classes only after they are recompiled too.
 */
package vip.qqf.system;

/**
 * Resource IDs of the string resources.
 */
public final class R$string {
	/**
	 * The private constructor keeps the class from being instantiated from outside; it holds only
	 * static constants, so an instance would carry nothing.
	 */
	private R$string() {
	}

	/**
	 * Values rise strictly from here to the last field, so no two fields share an ID and any of
	 * them can appear together as case labels in one switch statement.
	 */
	public static final int abc_action_bar_home_description = 2131689496;

	public static final int abc_action_bar_up_description = 2131689497;
	public static final int abc_action_menu_overflow_description = 2131689498;
	public static final int abc_action_mode_done = 2131689499;
	public static final int abc_activity_chooser_view_see_all = 2131689500;
	public static final int abc_activitychooserview_choose_application = 2131689501;
	public static final int abc_capital_off = 2131689502;
	public static final int abc_capital_on = 2131689503;
	public static final int abc_menu_alt_shortcut_label = 2131689504;
	public static final int abc_menu_ctrl_shortcut_label = 2131689505;
	public static final int abc_menu_delete_shortcut_label = 2131689506;
	public static final int abc_menu_enter_shortcut_label = 2131689507;
	public static final int abc_menu_function_shortcut_label = 2131689508;
	public static final int abc_menu_meta_shortcut_label = 2131689509;
	public static final int abc_menu_shift_shortcut_label = 2131689510;
	public static final int abc_menu_space_shortcut_label = 2131689511;
	public static final int abc_menu_sym_shortcut_label = 2131689512;
	public static final int abc_prepend_shortcut_label = 2131689513;
	public static final int abc_search_hint = 2131689514;
	public static final int abc_searchview_description_clear = 2131689515;
	public static final int abc_searchview_description_query = 2131689516;
	public static final int abc_searchview_description_search = 2131689517;
	public static final int abc_searchview_description_submit = 2131689518;
	public static final int abc_searchview_description_voice = 2131689519;
	public static final int abc_shareactionprovider_share_with = 2131689520;
	public static final int abc_shareactionprovider_share_with_application = 2131689521;
	public static final int abc_toolbar_collapse_description = 2131689522;
	public static final int androidx_startup = 2131689523;
	/**
	 * The sequence is not contiguous: the field above is 2131689523 and this one jumps to
	 * 2131689565, a gap of 42, so an ID must not be computed by adding an offset to a neighbouring
	 * field's value.
	 */
	public static final int appbar_scrolling_view_behavior = 2131689565;
	public static final int bottom_sheet_behavior = 2131689576;
	public static final int character_counter_content_description = 2131689581;

	public static final int character_counter_overflowed_content_description = 2131689582;

	public static final int character_counter_pattern = 2131689583;

	public static final int chip_text = 2131689584;

	public static final int clear_text_end_icon_content_description = 2131689585;

	/**
	 * Another gap precedes this field, from 2131689585 to 2131689589, so neighbouring names in
	 * this list do not imply neighbouring IDs.
	 */
	public static final int error_icon_content_description = 2131689589;

	public static final int exposed_dropdown_menu_content_description = 2131689591;
	public static final int fab_transformation_scrim_behavior = 2131689592;
	public static final int fab_transformation_sheet_behavior = 2131689593;
	public static final int hide_bottom_view_on_scroll_behavior = 2131689595;
	public static final int icon_content_description = 2131689622;

	public static final int item_view_role_description = 2131689624;
	/**
	 * The largest jump in the class lands here, from 2131689624 to 2131689934; any range check
	 * that treats the fields as one dense block would have to span these 310 unused values.
	 */
	public static final int material_slider_range_end = 2131689934;
	public static final int material_slider_range_start = 2131689935;
	/**
	 * From this field through 2131690033 the IDs form an unbroken run of 40 consecutive values,
	 * one apart, which is longer than the run of 28 that opens the class.
	 */
	public static final int mtrl_badge_numberless_content_description = 2131689994;
	public static final int mtrl_chip_close_icon_content_description = 2131689995;
	public static final int mtrl_exceed_max_badge_number_content_description = 2131689996;
	public static final int mtrl_exceed_max_badge_number_suffix = 2131689997;
	public static final int mtrl_picker_a11y_next_month = 2131689998;
	public static final int mtrl_picker_a11y_prev_month = 2131689999;
	public static final int mtrl_picker_announce_current_selection = 2131690000;
	public static final int mtrl_picker_cancel = 2131690001;
	public static final int mtrl_picker_confirm = 2131690002;
	public static final int mtrl_picker_date_header_selected = 2131690003;
	public static final int mtrl_picker_date_header_title = 2131690004;
	public static final int mtrl_picker_date_header_unselected = 2131690005;
	public static final int mtrl_picker_day_of_week_column_header = 2131690006;
	public static final int mtrl_picker_invalid_format = 2131690007;
	public static final int mtrl_picker_invalid_format_example = 2131690008;
	public static final int mtrl_picker_invalid_format_use = 2131690009;
	public static final int mtrl_picker_invalid_range = 2131690010;
	public static final int mtrl_picker_navigate_to_year_description = 2131690011;
	public static final int mtrl_picker_out_of_range = 2131690012;
	public static final int mtrl_picker_range_header_only_end_selected = 2131690013;
	public static final int mtrl_picker_range_header_only_start_selected = 2131690014;
	public static final int mtrl_picker_range_header_selected = 2131690015;
	public static final int mtrl_picker_range_header_title = 2131690016;
	public static final int mtrl_picker_range_header_unselected = 2131690017;
	public static final int mtrl_picker_save = 2131690018;
	public static final int mtrl_picker_text_input_date_hint = 2131690019;
	public static final int mtrl_picker_text_input_date_range_end_hint = 2131690020;
	public static final int mtrl_picker_text_input_date_range_start_hint = 2131690021;
	public static final int mtrl_picker_text_input_day_abbr = 2131690022;
	public static final int mtrl_picker_text_input_month_abbr = 2131690023;
	public static final int mtrl_picker_text_input_year_abbr = 2131690024;
	public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131690025;
	public static final int mtrl_picker_toggle_to_day_selection = 2131690026;
	public static final int mtrl_picker_toggle_to_text_input_mode = 2131690027;
	public static final int mtrl_picker_toggle_to_year_selection = 2131690028;
	public static final int password_toggle_content_description = 2131690029;
	public static final int path_password_eye = 2131690030;

	public static final int path_password_eye_mask_strike_through = 2131690031;

	public static final int path_password_eye_mask_visible = 2131690032;

	public static final int path_password_strike_through = 2131690033;
	/**
	 * After 2131690033 the values jump to 2131690060 here and then to 2131690082 for the final
	 * field, which holds the largest ID in the class.
	 */
	public static final int search_menu_title = 2131690060;

	public static final int status_bar_notification_info_overflow = 2131690082;

}
