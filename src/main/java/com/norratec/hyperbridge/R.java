package com.norratec.hyperbridge;

public final class R {
    private R() {
    }

    public static final class array {
        public static int call_keywords_answer = 0x7f030000;
        public static int call_keywords_hangup = 0x7f030001;
        public static int call_keywords_speaker = 0x7f030002;
        public static int nav_arrival_keywords = 0x7f030003;
        public static int progress_finish_keywords = 0x7f030004;

        private array() {
        }
    }

    public static final class color {
        public static int black = 0x7f060021;
        public static int ic_launcher_background = 0x7f060060;
        public static int purple_200 = 0x7f0603a4;
        public static int purple_500 = 0x7f0603a5;
        public static int purple_700 = 0x7f0603a6;
        public static int teal_200 = 0x7f0603b3;
        public static int teal_700 = 0x7f0603b4;
        public static int white = 0x7f0603b9;

        private color() {
        }
    }

    public static final class drawable {
        public static int ic_launcher_background = 0x7f080092;
        public static int ic_launcher_foreground = 0x7f080093;
        public static int ic_nav_end = 0x7f08009c;
        public static int ic_nav_start = 0x7f08009d;
        public static int rounded_check_circle_24 = 0x7f0800e8;

        private drawable() {
        }
    }

    public static final class id {
        public static int widget_insertion_point = 0x7f090211;
        public static int widget_snapshot_view = 0x7f090212;

        private id() {
        }
    }

    public static final class layout {
        public static int layout_island_widget_large = 0x7f0c002e;
        public static int layout_island_widget_medium = 0x7f0c002f;
        public static int layout_island_widget_small = 0x7f0c0030;
        public static int layout_island_widget_snapshot = 0x7f0c0031;
        public static int layout_island_widget_xlarge = 0x7f0c0032;

        private layout() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 0x7f0e0000;
        public static int ic_launcher_round = 0x7f0e0001;

        private mipmap() {
        }
    }

    public static final class plurals {
        public static int apps_action_count = 0x7f0f0000;
        public static int config_refresh_fmt = 0x7f0f0001;
        public static int config_timeout_fmt = 0x7f0f0002;
        public static int creator_sub_actions_count = 0x7f0f0003;
        public static int widget_count_fmt = 0x7f0f0005;

        private plurals() {
        }
    }

    public static final class string {
        public static int about = 0x7f10001b;
        public static int action_add = 0x7f10001c;
        public static int action_default_preview_text = 0x7f10001d;
        public static int action_export = 0x7f10001e;
        public static int action_import = 0x7f10001f;
        public static int action_label_bg_color = 0x7f100020;
        public static int action_label_keyword = 0x7f100021;
        public static int action_label_tint_color = 0x7f100022;
        public static int action_mode_both = 0x7f100023;
        public static int action_mode_icon = 0x7f100024;
        public static int action_mode_text = 0x7f100025;
        public static int action_needed = 0x7f100026;
        public static int action_preview = 0x7f100027;
        public static int action_restore_selected = 0x7f100028;
        public static int action_sheet_title = 0x7f100029;
        public static int action_wip_warning = 0x7f10002a;
        public static int actions_empty_desc = 0x7f10002b;
        public static int actions_empty_title = 0x7f10002c;
        public static int actions_search_empty_fmt = 0x7f10002d;
        public static int actions_search_hint = 0x7f10002e;
        public static int active_notifications_subtitle = 0x7f10002f;
        public static int active_notifications_title = 0x7f100030;
        public static int add = 0x7f100031;
        public static int add_blocked_word = 0x7f100032;
        public static int allow_notifications = 0x7f100033;
        public static int app_customization_desc = 0x7f100036;
        public static int app_health = 0x7f100037;
        public static int app_health_desc = 0x7f100038;
        public static int app_name = 0x7f100039;
        public static int app_specific_rules = 0x7f10003a;
        public static int app_uninstalled_badge = 0x7f10003b;
        public static int app_wont_work = 0x7f10003c;
        public static int appearance_use_defaults_desc = 0x7f10003e;
        public static int apps_action_save = 0x7f10003f;
        public static int apps_default_color = 0x7f100040;
        public static int apps_desc_button_contains = 0x7f100041;
        public static int apps_empty = 0x7f100042;
        public static int apps_group_actions = 0x7f100043;
        public static int apps_label_app = 0x7f100044;
        public static int apps_label_highlight = 0x7f100045;
        public static int apps_label_keyword = 0x7f100046;
        public static int apps_label_select = 0x7f100047;
        public static int apps_sheet_select_title = 0x7f100048;
        public static int apps_sheet_title = 0x7f100049;
        public static int apps_title = 0x7f10004a;
        public static int autostart_desc = 0x7f10004c;
        public static int autostart_manual_check = 0x7f10004d;
        public static int awesome = 0x7f10004e;
        public static int back = 0x7f10004f;
        public static int backup_empty_suffix = 0x7f100050;
        public static int backup_info_title = 0x7f100051;
        public static int backup_meta_date = 0x7f100052;
        public static int backup_meta_device = 0x7f100053;
        public static int backup_meta_keys = 0x7f100054;
        public static int backup_meta_version = 0x7f100055;
        public static int backup_options_subtitle = 0x7f100056;
        public static int backup_restore_title = 0x7f100057;
        public static int backup_section_title = 0x7f100058;
        public static int badge_new = 0x7f100059;
        public static int battery_desc = 0x7f10005a;
        public static int battery_unrestricted = 0x7f10005b;
        public static int beta_warning = 0x7f10005c;
        public static int blocked_terms = 0x7f10005d;
        public static int blocked_terms_active_count = 0x7f10005e;
        public static int blocked_terms_count = 0x7f10005f;
        public static int blocked_terms_desc = 0x7f100060;
        public static int call_incoming = 0x7f100066;
        public static int call_ongoing = 0x7f10006e;
        public static int caller_unknown = 0x7f10006f;
        public static int calls_label_answer = 0x7f100070;
        public static int calls_label_decline = 0x7f100071;
        public static int calls_label_hex = 0x7f100072;
        public static int cat_all = 0x7f100073;
        public static int cat_music = 0x7f100074;
        public static int cat_nav = 0x7f100075;
        public static int cat_other = 0x7f100076;
        public static int cat_timer = 0x7f100077;
        public static int cd_about_group = 0x7f100078;
        public static int cd_app_icon = 0x7f100079;
        public static int cd_app_state_active = 0x7f10007a;
        public static int cd_app_state_inactive = 0x7f10007b;
        public static int cd_collapse_changelog = 0x7f10007c;
        public static int cd_configuration_group = 0x7f10007d;
        public static int cd_configure_app = 0x7f10007e;
        public static int cd_disable_type = 0x7f10007f;
        public static int cd_drag_handle = 0x7f100080;
        public static int cd_enable_type = 0x7f100081;
        public static int cd_expand_changelog = 0x7f100082;
        public static int cd_move_down = 0x7f100083;
        public static int cd_move_up = 0x7f100084;
        public static int cd_nav_edit = 0x7f100085;
        public static int cd_nav_preview = 0x7f100086;
        public static int cd_toggle_app = 0x7f100087;
        public static int change_icon = 0x7f100088;
        public static int changelog_0_1_0 = 0x7f100089;
        public static int changelog_0_2_0 = 0x7f10008a;
        public static int changelog_0_3_0 = 0x7f10008b;
        public static int changelog_0_3_1 = 0x7f10008c;
        public static int changelog_0_4_0 = 0x7f10008d;
        public static int channel_active_islands = 0x7f10008e;
        public static int check_autostart = 0x7f100092;
        public static int check_autostart_desc = 0x7f100093;
        public static int check_device = 0x7f100094;
        public static int check_os_version = 0x7f100095;
        public static int clear = 0x7f100096;
        public static int close = 0x7f100098;
        public static int colors_action_done = 0x7f10009b;
        public static int colors_cd_add_custom = 0x7f10009c;
        public static int colors_desc_use_app_colors = 0x7f10009d;
        public static int colors_dialog_desc = 0x7f10009e;
        public static int colors_dialog_title = 0x7f10009f;
        public static int colors_label_custom_title = 0x7f1000a0;
        public static int colors_label_hex = 0x7f1000a1;
        public static int colors_label_presets = 0x7f1000a2;
        public static int colors_label_use_app_colors = 0x7f1000a3;
        public static int colors_tab_custom = 0x7f1000a4;
        public static int colors_tab_presets = 0x7f1000a5;
        public static int compatible_msg = 0x7f1000a6;
        public static int config_container_size_label = 0x7f1000a7;
        public static int config_refresh_desc = 0x7f1000a8;
        public static int config_refresh_title = 0x7f1000a9;
        public static int config_refresh_warning = 0x7f1000aa;
        public static int config_render_mode_label = 0x7f1000ab;
        public static int config_shade_desc = 0x7f1000ac;
        public static int config_shade_title = 0x7f1000ad;
        public static int config_tab_appearance = 0x7f1000ae;
        public static int config_tab_behavior = 0x7f1000af;
        public static int config_timeout_desc = 0x7f1000b0;
        public static int config_timeout_title = 0x7f1000b1;
        public static int configure = 0x7f1000b2;
        public static int configure_now = 0x7f1000b3;
        public static int configure_order = 0x7f1000b4;
        public static int creator_action_save = 0x7f1000b5;
        public static int creator_btn_edit_info = 0x7f1000b6;
        public static int creator_btn_save = 0x7f1000b7;
        public static int creator_dialog_action_save_apply = 0x7f1000b8;
        public static int creator_dialog_action_save_only = 0x7f1000b9;
        public static int creator_dialog_apply_desc = 0x7f1000ba;
        public static int creator_dialog_apply_title = 0x7f1000bb;
        public static int creator_err_inputs = 0x7f1000bc;
        public static int creator_label_author = 0x7f1000bd;
        public static int creator_label_color = 0x7f1000be;
        public static int creator_label_name = 0x7f1000bf;
        public static int creator_nav_actions = 0x7f1000c0;
        public static int creator_nav_apps = 0x7f1000c1;
        public static int creator_nav_calls = 0x7f1000c2;
        public static int creator_nav_colors = 0x7f1000c3;
        public static int creator_nav_icons = 0x7f1000c4;
        public static int creator_preview = 0x7f1000c5;
        public static int creator_sub_actions = 0x7f1000c6;
        public static int creator_sub_apps = 0x7f1000c7;
        public static int creator_sub_calls = 0x7f1000c8;
        public static int creator_sub_colors = 0x7f1000c9;
        public static int creator_sub_colors_custom = 0x7f1000ca;
        public static int creator_sub_colors_default = 0x7f1000cb;
        public static int creator_sub_icons = 0x7f1000cc;
        public static int creator_sub_icons_custom = 0x7f1000cd;
        public static int creator_sub_icons_default = 0x7f1000ce;
        public static int creator_title = 0x7f1000cf;
        public static int creator_title_edit = 0x7f1000d0;
        public static int creator_title_new = 0x7f1000d1;
        public static int custom_design = 0x7f1000d2;
        public static int customize_app = 0x7f1000d3;
        public static int db_version_mismatch = 0x7f1000d4;
        public static int design = 0x7f1000d7;
        public static int design_active_count = 0x7f1000d8;
        public static int design_add_design = 0x7f1000d9;
        public static int design_add_new = 0x7f1000da;
        public static int design_add_to_island = 0x7f1000db;
        public static int design_browse_more = 0x7f1000dc;
        public static int design_empty_widget_title = 0x7f1000dd;
        public static int design_get_themes = 0x7f1000de;
        public static int design_hero_community_subtitle = 0x7f1000df;
        public static int design_hero_community_title = 0x7f1000e0;
        public static int design_hero_customization_subtitle = 0x7f1000e1;
        public static int design_hero_customization_title = 0x7f1000e2;
        public static int design_hero_pro_subtitle = 0x7f1000e3;
        public static int design_hero_pro_title = 0x7f1000e4;
        public static int design_section_themes = 0x7f1000e5;
        public static int design_section_widgets = 0x7f1000e6;
        public static int design_system_widget_beta = 0x7f1000e7;
        public static int developer = 0x7f1000e8;
        public static int developer_credit = 0x7f1000e9;
        public static int developer_subtitle = 0x7f1000ea;
        public static int device_compatible = 0x7f1000eb;
        public static int device_optimization = 0x7f1000ec;
        public static int discard = 0x7f1000ed;
        public static int done = 0x7f1000ee;
        public static int download_complete = 0x7f1000ef;
        public static int downloading = 0x7f1000f0;
        public static int early_development = 0x7f1000f2;
        public static int edit_app = 0x7f1000f3;
        public static int enable_autostart = 0x7f1000f4;
        public static int export_failed = 0x7f1000f7;
        public static int export_success = 0x7f1000f8;
        public static int fallback_maps = 0x7f1000fc;
        public static int fallback_stopwatch = 0x7f1000fd;
        public static int fallback_timer = 0x7f1000fe;
        public static int finish = 0x7f1000ff;
        public static int finished = 0x7f100100;
        public static int footer_made_with_love = 0x7f100101;
        public static int get_started = 0x7f100102;
        public static int global_rules = 0x7f100103;
        public static int global_settings = 0x7f100104;
        public static int grant_permission = 0x7f100105;
        public static int group_about = 0x7f100106;
        public static int group_configuration = 0x7f100107;
        public static int hint_options = 0x7f100109;
        public static int how_it_works = 0x7f10010a;
        public static int how_it_works_desc = 0x7f10010b;
        public static int icons_btn_end = 0x7f10010d;
        public static int icons_btn_start = 0x7f10010e;
        public static int icons_btn_success = 0x7f10010f;
        public static int icons_group_nav = 0x7f100110;
        public static int icons_group_progress = 0x7f100111;
        public static int icons_label_full = 0x7f100112;
        public static int icons_label_minimal = 0x7f100113;
        public static int icons_label_shape_title = 0x7f100114;
        public static int icons_label_size = 0x7f100115;
        public static int icons_tab_assets = 0x7f100116;
        public static int icons_tab_shape = 0x7f100117;
        public static int icons_tab_style = 0x7f100118;
        public static int import_failed = 0x7f100119;
        public static int import_success = 0x7f10011a;
        public static int incoming_call = 0x7f10011c;
        public static int incompatible_msg = 0x7f10011d;
        public static int info = 0x7f10011f;
        public static int invalid_backup_file = 0x7f100120;
        public static int island_appearance = 0x7f100121;
        public static int island_behavior = 0x7f100122;
        public static int keep_alive = 0x7f100124;
        public static int keep_default = 0x7f100125;
        public static int language = 0x7f100126;
        public static int language_desc = 0x7f100127;
        public static int left_content = 0x7f100128;
        public static int licenses = 0x7f100129;
        public static int licenses_subtitle = 0x7f10012a;
        public static int limit_desc = 0x7f10012b;
        public static int limit_strategy = 0x7f10012c;
        public static int logo_desc = 0x7f10012d;
        public static int manage_app_rules_desc = 0x7f100186;
        public static int maps_title = 0x7f100187;
        public static int meta_action_done = 0x7f10019e;
        public static int meta_label_author = 0x7f10019f;
        public static int meta_label_name = 0x7f1001a0;
        public static int meta_title = 0x7f1001a1;
        public static int mode_fcfs_desc = 0x7f1001a2;
        public static int mode_fcfs_title = 0x7f1001a3;
        public static int mode_priority_desc = 0x7f1001a4;
        public static int mode_priority_title = 0x7f1001a5;
        public static int mode_recent_desc = 0x7f1001a6;
        public static int mode_recent_title = 0x7f1001a7;
        public static int move_down = 0x7f1001a8;
        public static int move_up = 0x7f1001a9;
        public static int my_theme = 0x7f1001ec;
        public static int nav_content_distance = 0x7f1001ed;
        public static int nav_content_distance_eta = 0x7f1001ee;
        public static int nav_content_eta = 0x7f1001ef;
        public static int nav_content_instruction = 0x7f1001f0;
        public static int nav_content_none = 0x7f1001f1;
        public static int nav_layout_desc = 0x7f1001f2;
        public static int nav_layout_title = 0x7f1001f3;
        public static int nav_preview_distance = 0x7f1001f4;
        public static int nav_preview_instruction = 0x7f1001f5;
        public static int nav_preview_time = 0x7f1001f6;
        public static int new_widget_fab = 0x7f1001fa;
        public static int next = 0x7f1001fb;
        public static int no_active_bridges = 0x7f1001fc;
        public static int no_active_bridges_desc = 0x7f1001fd;
        public static int no_active_rules = 0x7f1001fe;
        public static int no_apps_found = 0x7f1001ff;
        public static int no_restrictions = 0x7f100200;
        public static int no_saved_widgets = 0x7f100201;
        public static int notif_access = 0x7f100203;
        public static int notif_access_desc = 0x7f100204;
        public static int now_playing = 0x7f100205;
        public static int open_settings = 0x7f100206;
        public static int optimization_desc = 0x7f100207;
        public static int optimization_title = 0x7f100208;
        public static int option_app_settings = 0x7f100209;
        public static int option_app_settings_desc = 0x7f10020a;
        public static int option_blocklist = 0x7f10020b;
        public static int option_blocklist_desc = 0x7f10020c;
        public static int option_priorities = 0x7f10020d;
        public static int option_priorities_desc = 0x7f10020e;
        public static int override_settings = 0x7f10020f;
        public static int pending = 0x7f100215;
        public static int perm_display_desc = 0x7f100216;
        public static int perm_granted = 0x7f100217;
        public static int perm_listener_desc = 0x7f100218;
        public static int perm_post_desc = 0x7f100219;
        public static int priority_edu_desc = 0x7f10021a;
        public static int priority_edu_title = 0x7f10021b;
        public static int priority_order = 0x7f10021c;
        public static int priority_order_desc = 0x7f10021d;
        public static int privacy_card_desc = 0x7f10021e;
        public static int privacy_card_title = 0x7f10021f;
        public static int privacy_desc = 0x7f100220;
        public static int privacy_title = 0x7f100221;
        public static int read_data = 0x7f100224;
        public static int recents_note = 0x7f100225;
        public static int remove = 0x7f100226;
        public static int render_interactive_desc = 0x7f100227;
        public static int render_interactive_label = 0x7f100228;
        public static int render_snapshot_desc = 0x7f100229;
        public static int render_snapshot_label = 0x7f10022a;
        public static int req_hyperos = 0x7f10022b;
        public static int req_permissions = 0x7f10022c;
        public static int req_xiaomi = 0x7f10022d;
        public static int right_content = 0x7f10022e;
        public static int save = 0x7f10022f;
        public static int saved_widgets_title = 0x7f100230;
        public static int search = 0x7f100231;
        public static int search_apps_placeholder = 0x7f100232;
        public static int search_hint = 0x7f100233;
        public static int seconds_suffix = 0x7f100238;
        public static int select_active_notifs = 0x7f100239;
        public static int select_icon = 0x7f10023a;
        public static int service_active = 0x7f10023c;
        public static int set_battery_no_restrictions = 0x7f10023d;
        public static int setting_float = 0x7f10023e;
        public static int setting_float_desc = 0x7f10023f;
        public static int setting_shade = 0x7f100240;
        public static int setting_shade_desc = 0x7f100241;
        public static int setting_timeout = 0x7f100242;
        public static int settings = 0x7f100243;
        public static int settings_action = 0x7f100244;
        public static int setup_health_title = 0x7f100245;
        public static int shape_arch = 0x7f100246;
        public static int shape_circle = 0x7f100247;
        public static int shape_clover = 0x7f100248;
        public static int shape_cookie = 0x7f100249;
        public static int shape_square = 0x7f10024a;
        public static int share_theme = 0x7f10024b;
        public static int show_island = 0x7f10024c;
        public static int show_on_island = 0x7f10024d;
        public static int size_large = 0x7f100250;
        public static int size_medium = 0x7f100251;
        public static int size_original = 0x7f100252;
        public static int size_small = 0x7f100253;
        public static int size_xlarge = 0x7f100254;
        public static int sort_az = 0x7f100256;
        public static int sort_order = 0x7f100257;
        public static int sort_za = 0x7f100258;
        public static int source_code = 0x7f100259;
        public static int source_code_subtitle = 0x7f10025a;
        public static int spoiler_subtitle = 0x7f10025b;
        public static int status_active = 0x7f10025f;
        public static int status_download_complete = 0x7f100261;
        public static int status_downloading = 0x7f100262;
        public static int status_fail = 0x7f100263;
        public static int status_finished = 0x7f100264;
        public static int status_incoming_call = 0x7f100265;
        public static int status_now_playing = 0x7f100266;
        public static int status_ok = 0x7f100267;
        public static int status_pending = 0x7f100268;
        public static int status_unknown = 0x7f100269;
        public static int system_default = 0x7f10026b;
        public static int system_detected = 0x7f10026c;
        public static int system_setup = 0x7f10026d;
        public static int system_setup_subtitle = 0x7f10026e;
        public static int system_version = 0x7f10026f;
        public static int tab_active = 0x7f100271;
        public static int tab_library = 0x7f100272;
        public static int tap_to_configure_rules = 0x7f100273;
        public static int theme_action_import_short = 0x7f100275;
        public static int theme_card_action_edit = 0x7f100276;
        public static int theme_card_action_export = 0x7f100277;
        public static int theme_card_author_format = 0x7f100278;
        public static int theme_card_cd_active = 0x7f100279;
        public static int theme_card_cd_delete = 0x7f10027a;
        public static int theme_installer_action_apply = 0x7f10027b;
        public static int theme_installer_action_later = 0x7f10027c;
        public static int theme_installer_analyzing = 0x7f10027d;
        public static int theme_installer_apply_question = 0x7f10027e;
        public static int theme_installer_author = 0x7f10027f;
        public static int theme_installer_btn_close = 0x7f100280;
        public static int theme_installer_description_default = 0x7f100281;
        public static int theme_installer_error_generic = 0x7f100282;
        public static int theme_installer_error_title = 0x7f100283;
        public static int theme_installer_success_title = 0x7f100284;
        public static int theme_installer_title = 0x7f100285;
        public static int theme_installer_version = 0x7f100286;
        public static int theme_manager_cd_add = 0x7f100287;
        public static int theme_manager_cd_back = 0x7f100288;
        public static int theme_manager_title = 0x7f100289;
        public static int theme_sheet_action_create = 0x7f10028a;
        public static int theme_sheet_action_find = 0x7f10028b;
        public static int theme_sheet_action_import = 0x7f10028c;
        public static int theme_sheet_title = 0x7f10028d;
        public static int theme_system_default_desc = 0x7f10028e;
        public static int theme_system_default_title = 0x7f10028f;
        public static int timer_title = 0x7f100290;
        public static int title_0_1_0 = 0x7f100291;
        public static int title_0_2_0 = 0x7f100292;
        public static int title_0_3_0 = 0x7f100293;
        public static int title_0_3_1 = 0x7f100294;
        public static int title_0_4_0 = 0x7f100295;
        public static int title_active_bridges = 0x7f100296;
        public static int title_library = 0x7f100297;
        public static int type_call = 0x7f10029a;
        public static int type_media = 0x7f10029b;
        public static int type_nav = 0x7f10029c;
        public static int type_progress = 0x7f10029d;
        public static int type_standard = 0x7f10029e;
        public static int type_timer = 0x7f10029f;
        public static int unknown_caller = 0x7f1002a0;
        public static int unsaved_changes = 0x7f1002a1;
        public static int unsaved_changes_desc = 0x7f1002a2;
        public static int unsupported_device = 0x7f1002a3;
        public static int use_global_default = 0x7f1002a4;
        public static int version_history = 0x7f1002a5;
        public static int version_template = 0x7f1002a6;
        public static int waiting = 0x7f1002a7;
        public static int warning_cn_rom_desc = 0x7f1002a8;
        public static int warning_cn_rom_title = 0x7f1002a9;
        public static int welcome_subtitle = 0x7f1002aa;
        public static int welcome_title = 0x7f1002ab;
        public static int whats_new_title = 0x7f1002ac;
        public static int widget_config_title = 0x7f1002ad;
        public static int widget_id_fmt = 0x7f1002ae;
        public static int widget_picker_title = 0x7f1002af;
        public static int widget_settings_button = 0x7f1002b0;
        public static int widget_settings_error = 0x7f1002b1;
        public static int widget_updated_toast = 0x7f1002b2;
        public static int xiaomi_autostart = 0x7f1002b3;

        private string() {
        }
    }

    public static final class style {
        public static int Theme_HyperBridge = 0x7f11026f;
        public static int Theme_HyperBridge_Transparent = 0x7f110270;

        private style() {
        }
    }

    public static final class xml {
        public static int backup_rules = 0x7f130000;
        public static int data_extraction_rules = 0x7f130001;
        public static int file_paths = 0x7f130002;

        private xml() {
        }
    }
}
