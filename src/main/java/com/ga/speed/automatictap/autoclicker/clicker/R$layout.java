/*
 * Holds layout resource IDs. Activity.setContentView(id) or LayoutInflater.inflate(id, parent,
 * attachToRoot) turns an ID into views; inflate with a non-null parent and attachToRoot false
 * takes layout params from the parent without adding the view to it. Values rise with the sorted
 * order of names, from activity_accessibility_agreements at 2131558445 to
 * xpopup_sync_mode_demo_layout at 2131558773. The fields are static and not final, so they are
 * read at runtime and can't serve as switch case labels; the private constructor stops instances.
 */
package com.ga.speed.automatictap.autoclicker.clicker;

public final class R$layout {
    private R$layout() {
    }

    /**
     * The activity_ entries run on consecutive IDs 2131558445 to 2131558481, one per name in
     * sorted order, with activity_welcome last.
     */
    public static int activity_accessibility_agreements = 2131558445;

    public static int activity_accessibility_guidance = 2131558446;

    public static int activity_app_launch_manager = 2131558447;

    public static int activity_app_personalization = 2131558448;

    public static int activity_autostart_config = 2131558449;

    public static int activity_boss_details = 2131558450;

    public static int activity_challenge_set = 2131558451;

    public static int activity_feed_back = 2131558452;

    public static int activity_first_guide_page = 2131558453;

    public static int activity_first_subscribe_page = 2131558454;

    public static int activity_four_corner_description = 2131558455;

    public static int activity_language_guide_page = 2131558456;

    public static int activity_language_settings = 2131558457;

    public static int activity_leaderboard = 2131558458;

    public static int activity_lifetime_vip_details = 2131558459;

    public static int activity_lucky_wheel_view = 2131558460;

    public static int activity_main = 2131558461;

    public static int activity_menu_theme = 2131558462;

    public static int activity_multi_target_description = 2131558463;

    public static int activity_multi_target_settings = 2131558464;

    public static int activity_personalization = 2131558465;

    /**
     * activity_personalization (2131558465) and activity_personalization_layout (2131558466) are
     * separate IDs despite the shared stem, so choosing the wrong one inflates a different view
     * tree.
     */
    public static int activity_personalization_layout = 2131558466;

    public static int activity_record_target_settings = 2131558467;

    public static int activity_recording_description = 2131558468;

    public static int activity_remove_ads = 2131558469;

    public static int activity_rewarded_ad_layout = 2131558470;

    public static int activity_single_target_description = 2131558471;

    public static int activity_single_target_settings = 2131558472;

    public static int activity_skin_personalization_layout = 2131558473;

    public static int activity_skin_store_theme = 2131558474;

    public static int activity_statistics_guide = 2131558475;

    public static int activity_statistics_share_layout = 2131558476;

    public static int activity_subscribe_details = 2131558477;

    public static int activity_sync_target_settings = 2131558478;

    public static int activity_troubleshooting = 2131558479;

    public static int activity_web_view = 2131558480;

    public static int activity_welcome = 2131558481;

    /**
     * Toolbar layouts are spread across several names, base_toolbar, config_toolbar_layout,
     * home_toolbar_layout, mine_toolbar_layout, sub_details_toolbar and ui_toolbar through
     * ui_toolbar4, each with its own ID.
     */
    public static int base_toolbar = 2131558484;

    public static int config_sorting_layout = 2131558536;

    public static int config_toolbar_layout = 2131558537;

    public static int custom_click_layout = 2131558538;

    public static int custom_click_target = 2131558539;

    public static int custom_horizontal_swipe_layout = 2131558541;

    public static int custom_swipe_layout = 2131558542;

    public static int custom_swipe_no_target = 2131558543;

    public static int custom_swipe_target = 2131558544;

    public static int debug_style_list = 2131558545;

    /**
     * The dialog_ entries span 2131558561 (dialog_accessibility_apply) to 2131558603
     * (dialog_watch_video_layout).
     */
    public static int dialog_accessibility_apply = 2131558561;

    public static int dialog_accessibility_fault = 2131558562;

    public static int dialog_accessibility_successes = 2131558563;

    public static int dialog_app_auto_open_layout = 2131558564;

    public static int dialog_app_migration_layout = 2131558565;

    public static int dialog_app_select_layout = 2131558566;

    public static int dialog_beginner_guide_layout = 2131558567;

    public static int dialog_boos_kill_reward_layout = 2131558568;

    public static int dialog_boos_reward_tip_layout = 2131558569;

    public static int dialog_comments_layout = 2131558570;

    public static int dialog_config_dedete_confirm = 2131558571;

    public static int dialog_config_rename_layout = 2131558572;

    public static int dialog_confirm_restore_set_layout = 2131558573;

    public static int dialog_create_or_select_config_layout = 2131558574;

    public static int dialog_feedback_layout = 2131558575;

    public static int dialog_float_close_confirm = 2131558576;

    public static int dialog_float_config_overrideconfirm = 2131558577;

    /**
     * The dialog_float_ entries occupy 2131558576 to 2131558592 and sort before
     * dialog_function_unlock_ask because 'l' precedes 'u'.
     */
    public static int dialog_float_confirm_base = 2131558578;

    public static int dialog_float_duration_edit = 2131558579;

    public static int dialog_float_menu_config = 2131558580;

    public static int dialog_float_menu_config_loading = 2131558581;

    public static int dialog_float_menu_config_save = 2131558582;

    public static int dialog_float_menu_setting_layout = 2131558583;

    public static int dialog_float_menu_stop_after_layout = 2131558584;

    public static int dialog_float_number_edit = 2131558585;

    public static int dialog_float_single_mode_target_edit = 2131558586;

    public static int dialog_float_start_app_layout = 2131558587;

    public static int dialog_float_sync_target_edit = 2131558588;

    public static int dialog_float_target_delay_edit = 2131558589;

    public static int dialog_float_target_duration_edit = 2131558590;

    public static int dialog_float_target_edit = 2131558591;

    public static int dialog_float_target_random_radius_edit = 2131558592;

    public static int dialog_function_unlock_ask = 2131558593;

    public static int dialog_multi_fun_select = 2131558594;

    public static int dialog_power_mode_layout = 2131558595;

    public static int dialog_record_fun_desc = 2131558596;

    public static int dialog_satisfaction_layout = 2131558597;

    public static int dialog_schedulsed_tasks_layout = 2131558598;

    public static int dialog_speeding_tips = 2131558599;

    public static int dialog_statistics_share_layout = 2131558600;

    public static int dialog_sub_content_layout = 2131558601;

    public static int dialog_toast = 2131558602;

    public static int dialog_watch_video_layout = 2131558603;

    /**
     * The float_ entries run from float_corner_config at 2131558607 to float_sync_control_portrait
     * at 2131558620, with the landscape and portrait variants of the multi, record and sync
     * controls on adjacent IDs.
     */
    public static int float_corner_config = 2131558607;

    public static int float_lifetime_vip_act_layout = 2131558608;

    public static int float_mini_panel = 2131558609;

    public static int float_multi_control_landscape = 2131558610;

    public static int float_multi_control_portrait = 2131558611;

    public static int float_overlay_key_target = 2131558612;

    public static int float_overlay_swipe_target = 2131558613;

    /**
     * float_overlay_target (2131558614) sorts after float_overlay_key_target and
     * float_overlay_swipe_target because, after the shared stem, 't' compares greater than 'k' and
     * 's'.
     */
    public static int float_overlay_target = 2131558614;

    public static int float_record_control_landscape = 2131558615;

    public static int float_record_control_portrait = 2131558616;

    public static int float_single_control = 2131558617;

    public static int float_single_target = 2131558618;

    public static int float_sync_control_landscape = 2131558619;

    public static int float_sync_control_portrait = 2131558620;

    /**
     * The fragment_ entries are 2131558621 to 2131558625, with fragment_tab_load and
     * fragment_tab_save after the three fragment_main_tab_ layouts.
     */
    public static int fragment_main_tab_config = 2131558621;

    public static int fragment_main_tab_home = 2131558622;

    public static int fragment_main_tab_mine = 2131558623;

    public static int fragment_tab_load = 2131558624;

    public static int fragment_tab_save = 2131558625;

    /**
     * free_trial_process_layout and free_trial_process_layout2 are separate IDs, 2131558626 and
     * 2131558627.
     */
    public static int free_trial_process_layout = 2131558626;

    public static int free_trial_process_layout2 = 2131558627;

    /**
     * The home_ entries span 2131558628 to 2131558639, twelve layouts in name order.
     */
    public static int home_advanced_features_layout = 2131558628;

    public static int home_four_click_mode_layout = 2131558629;

    public static int home_four_corner_mode_layout = 2131558630;

    public static int home_lifetime_vip_layout = 2131558631;

    public static int home_multi_click_mode_layout = 2131558632;

    public static int home_personalization_toolbar_layout = 2131558633;

    public static int home_recording_mode_layout = 2131558634;

    public static int home_remove_ad_layout = 2131558635;

    public static int home_single_click_mode_layout = 2131558636;

    public static int home_sync_mode_layout = 2131558637;

    public static int home_toolbar_layout = 2131558638;

    public static int home_vip_promotion_layout = 2131558639;

    /**
     * The in_ entries span 2131558641 to 2131558649; in_status_menu_recording_desc2_layout sorts
     * before in_status_menu_recording_desc_layout because '2' precedes '_'.
     */
    public static int in_action_desc_layout = 2131558641;

    public static int in_action_status_desc_layout = 2131558642;

    public static int in_advanced_features_layout = 2131558643;

    public static int in_config_menu_desc_layout = 2131558644;

    public static int in_config_menu_recording_desc_layout = 2131558645;

    public static int in_single_menu_desc_layout = 2131558646;

    public static int in_status_menu_desc_layout = 2131558647;

    public static int in_status_menu_recording_desc2_layout = 2131558648;

    public static int in_status_menu_recording_desc_layout = 2131558649;

    /**
     * instruction_target_disabled_status and instruction_target_run_status follow the in_ group at
     * 2131558650 and 2131558651, since '_' sorts before 's'.
     */
    public static int instruction_target_disabled_status = 2131558650;

    public static int instruction_target_run_status = 2131558651;

    /**
     * introductory_page1_layout through introductory_page3_layout take 2131558652 to 2131558654.
     */
    public static int introductory_page1_layout = 2131558652;

    public static int introductory_page2_layout = 2131558653;

    public static int introductory_page3_layout = 2131558654;

    /**
     * The item_ entries run from item_app_layout at 2131558655 to item_ui_size_vertical at
     * 2131558676.
     */
    public static int item_app_layout = 2131558655;

    public static int item_app_select_layout = 2131558656;

    public static int item_app_start_layout = 2131558657;

    public static int item_click_speed_type_layout = 2131558658;

    public static int item_config_layout = 2131558659;

    public static int item_config_start_shortcuts_layout = 2131558660;

    public static int item_float_config_switch_layout = 2131558661;

    public static int item_language_guide_layout = 2131558662;

    public static int item_language_layout = 2131558663;

    public static int item_select_config_layout = 2131558664;

    public static int item_skin_image_layout = 2131558665;

    /**
     * item_sub_vp_privilege1 through item_sub_vp_privilege6 hold consecutive IDs 2131558666 to
     * 2131558671, but the suffix plays no part in the value, so picking one by index means mapping
     * the index through these fields.
     */
    public static int item_sub_vp_privilege1 = 2131558666;

    public static int item_sub_vp_privilege2 = 2131558667;

    public static int item_sub_vp_privilege3 = 2131558668;

    public static int item_sub_vp_privilege4 = 2131558669;

    public static int item_sub_vp_privilege5 = 2131558670;

    public static int item_sub_vp_privilege6 = 2131558671;

    public static int item_timing_config_layout = 2131558672;

    public static int item_ui_menu = 2131558673;

    public static int item_ui_size_horizontal = 2131558674;

    public static int item_ui_size_target_action = 2131558675;

    public static int item_ui_size_vertical = 2131558676;

    public static int layout_cancel_and_confirm = 2131558677;

    public static int layout_more_popup = 2131558678;

    public static int mine_toolbar_layout = 2131558698;

    public static int runner_record = 2131558748;

    public static int spinner_config_item = 2131558752;

    public static int sub_details_toolbar = 2131558753;

    public static int sync_next1_layout = 2131558755;

    public static int sync_next2_layout = 2131558756;

    public static int toolbar_confirm_layout = 2131558757;

    public static int toolbar_language_guide_layout = 2131558758;

    /**
     * ui_empty and ui_empty_two are distinct layouts at 2131558759 and 2131558760, as are
     * ui_toolbar through ui_toolbar4 at 2131558762 to 2131558765.
     */
    public static int ui_empty = 2131558759;

    public static int ui_empty_two = 2131558760;

    public static int ui_subscribe_list_layout = 2131558761;

    public static int ui_toolbar = 2131558762;

    public static int ui_toolbar2 = 2131558763;

    public static int ui_toolbar3 = 2131558764;

    public static int ui_toolbar4 = 2131558765;

    public static int view_lucky_mokey_panel = 2131558767;

    public static int view_panel_item = 2131558768;

    /**
     * The xpopup_ entries close the class at 2131558770 to 2131558773, and
     * xpopup_sync_mode_demo_layout holds the highest layout ID here.
     */
    public static int xpopup_acc_unavailable_layout = 2131558770;

    public static int xpopup_config_more_layout = 2131558771;

    public static int xpopup_minimize_menu_demo_layout = 2131558772;

    public static int xpopup_sync_mode_demo_layout = 2131558773;
}
