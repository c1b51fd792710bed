/*
 * Holds one public int constant per named string entry, in a class that cannot be instantiated, so
 * code only reads the values as static fields. Each field is a compile-time constant, so javac
 * copies its number into every class that reads it, and a changed value reaches those callers only
 * when they are rebuilt too. Sorted by value, the fields fall in the character-code order of their
 * names. The declaration order is not numeric, though: three fields near the top and the last
 * field sit out of sequence. Fields sharing a name prefix hold runs of values that rise by one per
 * field.
 */
package ran3.pnxiet8.xmhekyjf;

/**
 * Final, so no subclass can add to or shadow these constants; every member is static and read by
 * name.
 */
public final class R$string {
    /**
     * Sits one above anythink_reward_install (2131689563) and one below
     * appbar_scrolling_view_behavior (2131689565), which places it between them in name order, as
     * "anythink" sorts before "app_name" and "app_name" before "appbar".
     */
    public static final int app_name = 2131689564;
    /**
     * The largest value in the class, matching its name sorting last of all; being declared second
     * shows that declaration order here is no guide to value order.
     */
    public static final int wallpaper = 2131690187;
    /**
     * One below ksad_ad_default_username_normal (2131689900 against 2131689901), so the two are
     * adjacent in value although declared far apart.
     */
    public static final int known_staff = 2131689900;
    /**
     * Starts a run of 27 fields, through abc_toolbar_collapse_description, whose values go
     * 2131689496, 2131689497 and on to 2131689522, one step per field in name order. Java does not
     * check that these constants differ, so any value added here must not repeat one already in
     * use.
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
    /**
     * Closes the run: 2131689496 plus 26 steps gives 2131689522 for the 27th field.
     */
    public static final int abc_toolbar_collapse_description = 2131689522;
    /**
     * Opens a run of 40 fields ending at anythink_reward_install, from 2131689524 to 2131689563;
     * 2131689524 plus 39 gives that last value, so each field adds exactly one.
     */
    public static final int anythink_basead_ad_text = 2131689524;
    public static final int anythink_basead_click_empty = 2131689525;
    public static final int anythink_basead_click_fail = 2131689526;
    public static final int anythink_confirm_dialog_application_permission = 2131689527;
    public static final int anythink_confirm_dialog_download_now = 2131689528;
    public static final int anythink_confirm_dialog_give_up = 2131689529;
    public static final int anythink_confirm_dialog_privacy_agreement = 2131689530;
    public static final int anythink_confirm_dialog_publisher = 2131689531;
    public static final int anythink_confirm_dialog_version = 2131689532;
    public static final int anythink_myoffer_cta_install_now = 2131689533;
    public static final int anythink_myoffer_cta_learn_more = 2131689534;
    public static final int anythink_myoffer_feedback_abnormal = 2131689535;
    public static final int anythink_myoffer_feedback_black_white_screen = 2131689536;
    public static final int anythink_myoffer_feedback_can_not_close = 2131689537;
    public static final int anythink_myoffer_feedback_fraud_ads = 2131689538;
    public static final int anythink_myoffer_feedback_hint = 2131689539;
    public static final int anythink_myoffer_feedback_induce_click = 2131689540;
    public static final int anythink_myoffer_feedback_not_interesting = 2131689541;
    public static final int anythink_myoffer_feedback_plagiarism = 2131689542;
    public static final int anythink_myoffer_feedback_report = 2131689543;
    public static final int anythink_myoffer_feedback_submit = 2131689544;
    public static final int anythink_myoffer_feedback_suggestion = 2131689545;
    public static final int anythink_myoffer_feedback_text = 2131689546;
    public static final int anythink_myoffer_feedback_video_freeze = 2131689547;
    public static final int anythink_myoffer_feedback_violation_of_laws = 2131689548;
    public static final int anythink_myoffer_feedback_vulgar_porn = 2131689549;
    public static final int anythink_myoffer_panel_permission = 2131689550;
    public static final int anythink_myoffer_panel_privacy = 2131689551;
    public static final int anythink_myoffer_panel_version = 2131689552;
    /**
     * These three reward_exit_confirm fields take 2131689553, 2131689554 and 2131689555, ordered
     * continue, give_up, msg as their suffixes sort.
     */
    public static final int anythink_myoffer_reward_exit_confirm_continue = 2131689553;
    public static final int anythink_myoffer_reward_exit_confirm_give_up = 2131689554;
    public static final int anythink_myoffer_reward_exit_confirm_msg = 2131689555;
    public static final int anythink_myoffer_splash_skip_text = 2131689556;
    public static final int anythink_plugin_splash_skip_text = 2131689557;
    public static final int anythink_reward_appdesc = 2131689558;
    public static final int anythink_reward_apptitle = 2131689559;
    public static final int anythink_reward_clickable_cta_btntext = 2131689560;
    public static final int anythink_reward_endcard_ad = 2131689561;
    public static final int anythink_reward_endcard_vast_notice = 2131689562;
    public static final int anythink_reward_install = 2131689563;
    /**
     * From here down to hide_bottom_view_on_scroll_behavior the values still rise in name order
     * but no longer step by one: 2131689565, 2131689576, 2131689581, 2131689583, 2131689587 and on
     * to 2131689595.
     */
    public static final int appbar_scrolling_view_behavior = 2131689565;
    public static final int bottom_sheet_behavior = 2131689576;
    public static final int character_counter_content_description = 2131689581;
    public static final int character_counter_pattern = 2131689583;
    public static final int default_filedownloader_notification_content = 2131689587;
    public static final int default_filedownloader_notification_title = 2131689588;
    public static final int fab_transformation_scrim_behavior = 2131689592;
    public static final int fab_transformation_sheet_behavior = 2131689593;
    public static final int hide_bottom_view_on_scroll_behavior = 2131689595;
    /**
     * Begins 32 fields through ksad_skip_text, valued 2131689901 to 2131689932. Where names share
     * a stem they order by character code, so ksad_page_load_more_tip (2131689915) comes before
     * ksad_page_loading_data_error_sub_title (2131689917), because an underscore sorts below the
     * letter i.
     */
    public static final int ksad_ad_default_username_normal = 2131689901;
    public static final int ksad_click_immediate = 2131689902;
    public static final int ksad_data_error_toast = 2131689903;
    public static final int ksad_deep_link_dialog_content = 2131689904;
    public static final int ksad_default_no_more_tip_or_toast_txt = 2131689905;
    public static final int ksad_download_kwai_waiting = 2131689906;
    public static final int ksad_half_page_loading_error_tip = 2131689907;
    public static final int ksad_half_page_loading_no_comment_tip = 2131689908;
    public static final int ksad_half_page_loading_no_related_tip = 2131689909;
    public static final int ksad_install_tips = 2131689910;
    public static final int ksad_launch_tips = 2131689911;
    public static final int ksad_network_error_toast = 2131689912;
    public static final int ksad_no_title_common_dialog_negativebtn_title = 2131689913;
    public static final int ksad_no_title_common_dialog_positivebtn_title = 2131689914;
    public static final int ksad_page_load_more_tip = 2131689915;
    public static final int ksad_page_load_no_more_tip = 2131689916;
    public static final int ksad_page_loading_data_error_sub_title = 2131689917;
    public static final int ksad_page_loading_data_error_title = 2131689918;
    public static final int ksad_page_loading_data_limit_error_title = 2131689919;
    public static final int ksad_page_loading_error_retry = 2131689920;
    public static final int ksad_page_loading_network_error_sub_title = 2131689921;
    public static final int ksad_page_loading_network_error_title = 2131689922;
    public static final int ksad_page_loading_no_more_data_error_title = 2131689923;
    public static final int ksad_request_install_content = 2131689924;
    public static final int ksad_request_install_nagative = 2131689925;
    public static final int ksad_request_install_positive = 2131689926;
    public static final int ksad_request_install_title = 2131689927;
    public static final int ksad_return_back = 2131689928;
    public static final int ksad_reward_default_tip = 2131689929;
    public static final int ksad_reward_playable_load_error_toast = 2131689930;
    public static final int ksad_reward_success_tip = 2131689931;
    public static final int ksad_skip_text = 2131689932;
    /**
     * Starts 40 fields ending at mbridge_splash_count_time_can_skip_s, running from 2131689936 to
     * 2131689975, one per field in name order.
     */
    public static final int mbridge_cm_feedback_btn_text = 2131689936;
    public static final int mbridge_cm_feedback_dialog_close_close = 2131689937;
    public static final int mbridge_cm_feedback_dialog_close_submit = 2131689938;
    public static final int mbridge_cm_feedback_dialog_content_balck_screen = 2131689939;
    public static final int mbridge_cm_feedback_dialog_content_cnr = 2131689940;
    public static final int mbridge_cm_feedback_dialog_content_other = 2131689941;
    public static final int mbridge_cm_feedback_dialog_content_stuck = 2131689942;
    public static final int mbridge_cm_feedback_dialog_title = 2131689943;
    public static final int mbridge_cm_progress_status_descri_default = 2131689944;
    public static final int mbridge_cm_progress_status_descri_ins = 2131689945;
    public static final int mbridge_cm_progress_status_descri_open = 2131689946;
    public static final int mbridge_cm_progress_status_descri_pause = 2131689947;
    public static final int mbridge_download_notify_cancel = 2131689948;
    public static final int mbridge_download_notify_continue = 2131689949;
    public static final int mbridge_download_notify_download_failed = 2131689950;
    public static final int mbridge_download_notify_download_finish_to_install = 2131689951;
    public static final int mbridge_download_notify_download_interrupt = 2131689952;
    /**
     * The same underscore rule puts download_notify_download_interrupt (2131689952) just before
     * download_notify_downloading (2131689953).
     */
    public static final int mbridge_download_notify_downloading = 2131689953;
    public static final int mbridge_download_notify_ins = 2131689954;
    public static final int mbridge_download_notify_ins_progress_des = 2131689955;
    public static final int mbridge_download_notify_network_error = 2131689956;
    public static final int mbridge_download_notify_open = 2131689957;
    public static final int mbridge_download_notify_open_progress_des = 2131689958;
    public static final int mbridge_download_notify_pause = 2131689959;
    public static final int mbridge_download_notify_prefix_download = 2131689960;
    public static final int mbridge_download_notify_prefix_pause = 2131689961;
    public static final int mbridge_download_notify_start_download = 2131689962;
    public static final int mbridge_download_notify_update_finish_to_install = 2131689963;
    public static final int mbridge_download_notify_update_package = 2131689964;
    public static final int mbridge_reward_appdesc = 2131689965;
    public static final int mbridge_reward_apptitle = 2131689966;
    public static final int mbridge_reward_clickable_cta_btntext = 2131689967;
    public static final int mbridge_reward_endcard_ad = 2131689968;
    public static final int mbridge_reward_endcard_vast_notice = 2131689969;
    public static final int mbridge_reward_install = 2131689970;
    public static final int mbridge_reward_video_view_reward_time_complete = 2131689971;
    public static final int mbridge_reward_video_view_reward_time_left = 2131689972;
    public static final int mbridge_splash_count_time_can_skip = 2131689973;
    public static final int mbridge_splash_count_time_can_skip_not = 2131689974;
    public static final int mbridge_splash_count_time_can_skip_s = 2131689975;
    /**
     * Five consecutive values, 2131690029 to 2131690033; password_toggle_content_description
     * precedes path_password_eye because 's' sorts below 't'.
     */
    public static final int password_toggle_content_description = 2131690029;
    public static final int path_password_eye = 2131690030;
    public static final int path_password_eye_mask_strike_through = 2131690031;
    public static final int path_password_eye_mask_visible = 2131690032;
    public static final int path_password_strike_through = 2131690033;
    public static final int search_menu_title = 2131690060;
    public static final int status_bar_notification_info_overflow = 2131690082;
    /**
     * Three consecutive values, 2131690091 to 2131690093, in close, confirm, setting order.
     */
    public static final int tedpermission_close = 2131690091;
    public static final int tedpermission_confirm = 2131690092;
    public static final int tedpermission_setting = 2131690093;
    /**
     * Begins the longest run in the class, 49 fields through tt_appdownloader_wifi_required_title,
     * valued 2131690098 to 2131690146, since 2131690098 plus 48 gives 2131690146.
     */
    public static final int tt_appdownloader_button_cancel_download = 2131690098;
    public static final int tt_appdownloader_button_queue_for_wifi = 2131690099;
    public static final int tt_appdownloader_button_start_now = 2131690100;
    public static final int tt_appdownloader_download_percent = 2131690101;
    public static final int tt_appdownloader_download_remaining = 2131690102;
    public static final int tt_appdownloader_download_unknown_title = 2131690103;
    public static final int tt_appdownloader_duration_hours = 2131690104;
    public static final int tt_appdownloader_duration_minutes = 2131690105;
    public static final int tt_appdownloader_duration_seconds = 2131690106;
    public static final int tt_appdownloader_jump_unknown_source = 2131690107;
    public static final int tt_appdownloader_label_cancel = 2131690108;
    public static final int tt_appdownloader_label_cancel_directly = 2131690109;
    public static final int tt_appdownloader_label_ok = 2131690110;
    public static final int tt_appdownloader_label_reserve_wifi = 2131690111;
    /**
     * A name that is a prefix of longer ones sorts before them, so
     * tt_appdownloader_notification_download (2131690112) precedes
     * tt_appdownloader_notification_download_complete_open (2131690113).
     */
    public static final int tt_appdownloader_notification_download = 2131690112;
    public static final int tt_appdownloader_notification_download_complete_open = 2131690113;
    public static final int tt_appdownloader_notification_download_complete_with_install = 2131690114;
    public static final int tt_appdownloader_notification_download_complete_without_install = 2131690115;
    public static final int tt_appdownloader_notification_download_continue = 2131690116;
    public static final int tt_appdownloader_notification_download_delete = 2131690117;
    public static final int tt_appdownloader_notification_download_failed = 2131690118;
    public static final int tt_appdownloader_notification_download_install = 2131690119;
    public static final int tt_appdownloader_notification_download_open = 2131690120;
    public static final int tt_appdownloader_notification_download_pause = 2131690121;
    public static final int tt_appdownloader_notification_download_restart = 2131690122;
    public static final int tt_appdownloader_notification_download_resume = 2131690123;
    public static final int tt_appdownloader_notification_download_space_failed = 2131690124;
    public static final int tt_appdownloader_notification_download_waiting_net = 2131690125;
    public static final int tt_appdownloader_notification_download_waiting_wifi = 2131690126;
    public static final int tt_appdownloader_notification_downloading = 2131690127;
    public static final int tt_appdownloader_notification_install_finished_open = 2131690128;
    public static final int tt_appdownloader_notification_insufficient_space_error = 2131690129;
    public static final int tt_appdownloader_notification_need_wifi_for_size = 2131690130;
    public static final int tt_appdownloader_notification_no_internet_error = 2131690131;
    public static final int tt_appdownloader_notification_no_wifi_and_in_net = 2131690132;
    public static final int tt_appdownloader_notification_paused_in_background = 2131690133;
    public static final int tt_appdownloader_notification_pausing = 2131690134;
    public static final int tt_appdownloader_notification_prepare = 2131690135;
    public static final int tt_appdownloader_notification_request_btn_no = 2131690136;
    public static final int tt_appdownloader_notification_request_btn_yes = 2131690137;
    public static final int tt_appdownloader_notification_request_message = 2131690138;
    public static final int tt_appdownloader_notification_request_title = 2131690139;
    public static final int tt_appdownloader_notification_waiting_download_complete_handler = 2131690140;
    public static final int tt_appdownloader_resume_in_wifi = 2131690141;
    public static final int tt_appdownloader_tip = 2131690142;
    public static final int tt_appdownloader_wifi_recommended_body = 2131690143;
    public static final int tt_appdownloader_wifi_recommended_title = 2131690144;
    public static final int tt_appdownloader_wifi_required_body = 2131690145;
    public static final int tt_appdownloader_wifi_required_title = 2131690146;
    /**
     * Follows on from the run above: 12 fields from 2131690147 to 2131690158, the first exactly
     * one above tt_appdownloader_wifi_required_title.
     */
    public static final int tt_mediation_format_adapter_name = 2131690147;
    public static final int tt_mediation_format_error_msg = 2131690148;
    public static final int tt_mediation_format_no_ad_error_msg = 2131690149;
    public static final int tt_mediation_format_setting_error_msg = 2131690150;
    public static final int tt_mediation_format_show_success_msg = 2131690151;
    public static final int tt_mediation_format_success_msg = 2131690152;
    public static final int tt_mediation_label_cancel = 2131690153;
    public static final int tt_mediation_label_ok = 2131690154;
    public static final int tt_mediation_permission_denied = 2131690155;
    public static final int tt_mediation_request_permission_descript_external_storage = 2131690156;
    public static final int tt_mediation_request_permission_descript_location = 2131690157;
    public static final int tt_mediation_request_permission_descript_read_phone_state = 2131690158;
    /**
     * Declared last but valued 2131689995, between mbridge_splash_count_time_can_skip_s
     * (2131689975) and password_toggle_content_description (2131690029), which is where its name
     * sorts; so the bottom of the list is not the top of the range.
     */
    public static final int mtrl_chip_close_icon_content_description = 2131689995;

    /**
     * Private and empty, leaving no way to create an instance from outside; the class serves only
     * as a holder for its static constants.
     */
    private R$string() {
    }
}
