package com.talmevio.ame;

/**
 * Type byte 0x06 marks strings, with app_name at entry 0. Entry numbers follow neither name order
 * nor declaration order: account_backup_description is 0xb4 while account_list is 0x5b. The
 * highest is umeng_button_feedback at 0x7f060115.
 */
public final class R$string
{
public static final int account_backup_description = 0x7f0600b4;
public static final int account_list = 0x7f06005b;
public static final int account_list_target = 0x7f06005c;
public static final int account_restore_description = 0x7f0600b5;
/** 帳戶設定画面 **/
public static final int account_setting_name = 0x7f060001;
/** メールタイプ **/
public static final int adv_setting_mail_type = 0x7f0600a6;
/** メールタイプ - ヒント **/
public static final int adv_setting_mail_type_tip = 0x7f0600a7;
public static final int adv_setting_pop3_addr = 0x7f0600a1;
public static final int adv_setting_pop3_port = 0x7f0600a3;
public static final int adv_setting_smtp_addr = 0x7f0600a2;
public static final int adv_setting_smtp_port = 0x7f0600a4;
public static final int adv_setting_ssl_ency = 0x7f0600a5;
public static final int adv_setting_title = 0x7f0600a0;
/** アプリ名 **/
public static final int app_name = 0x7f060000;
/** バックアップ / 復元 - バックアップのタイトル **/
public static final int bak_button_backup = 0x7f0600ab;
/** バックアップ / 復元 - 復元のタイトル **/
public static final int bak_button_restore = 0x7f0600ac;
/** バックアップ / 復元 **/
public static final int bak_restore_title = 0x7f0600aa;
public static final int basic_setting_auto_sync = 0x7f06008c;
public static final int basic_setting_auto_sync_summary = 0x7f06008d;
public static final int basic_setting_display_name = 0x7f060088;
public static final int basic_setting_display_name_tip = 0x7f060090;
public static final int basic_setting_duration_tip = 0x7f060094;
public static final int basic_setting_email_addr = 0x7f060089;
public static final int basic_setting_email_tip = 0x7f060091;
public static final int basic_setting_login_name = 0x7f06008a;
public static final int basic_setting_login_tip = 0x7f060092;
public static final int basic_setting_password = 0x7f06008b;
public static final int basic_setting_password_tip = 0x7f060093;
public static final int basic_setting_sync_duration = 0x7f06008e;
public static final int basic_setting_title = 0x7f060087;
public static final int button_add = 0x7f06003b;
public static final int button_add_account = 0x7f060059;
public static final int button_cancel = 0x7f06003a;
public static final int button_clear = 0x7f060038;
public static final int button_delete = 0x7f06003c;
public static final int button_delete_all = 0x7f06003d;
public static final int button_forward = 0x7f060042;
public static final int button_no = 0x7f060036;
public static final int button_register = 0x7f060044;
public static final int button_reply = 0x7f060040;
public static final int button_reply_all = 0x7f060041;
public static final int button_return = 0x7f060043;
public static final int button_save = 0x7f06003f;
public static final int button_search = 0x7f060039;
public static final int button_send = 0x7f06003e;
public static final int button_submit = 0x7f060037;
public static final int button_syn_account = 0x7f06005a;
public static final int button_yes = 0x7f060035;
public static final int common_auto_service_started = 0x7f060029;
public static final int common_confirm = 0x7f060009;
public static final int common_default_account = 0x7f060022;
public static final int common_delete_failure_msg = 0x7f06000f;
public static final int common_delete_success_msg = 0x7f06000e;
public static final int common_empty_data = 0x7f060005;
public static final int common_empty_display_name = 0x7f060006;
public static final int common_file_io_error = 0x7f060019;
public static final int common_insert_failure_msg = 0x7f06000b;
public static final int common_insert_success_msg = 0x7f06000a;
public static final int common_known_error = 0x7f060015;
public static final int common_loading_data = 0x7f060016;
public static final int common_mail_account = 0x7f060018;
public static final int common_msg_new_mail_tip1 = 0x7f060020;
public static final int common_msg_new_mail_tip2 = 0x7f060021;
public static final int common_network_unavailable = 0x7f06001c;
public static final int common_operation_progress_msg = 0x7f060017;
public static final int common_recover_failure_msg = 0x7f060011;
public static final int common_recover_success_msg = 0x7f060010;
public static final int common_register = 0x7f060028;
/** 共通-使用権限 **/
public static final int common_rights_info = 0x7f060002;
public static final int common_sdcard_error = 0x7f06001a;
public static final int common_sdcard_read_only = 0x7f06001b;
public static final int common_sync_failure = 0x7f06001f;
public static final int common_sync_success = 0x7f06001d;
public static final int common_sync_success_unit = 0x7f06001e;
public static final int common_title_error = 0x7f060014;
public static final int common_title_information = 0x7f060012;
public static final int common_title_warning = 0x7f060013;
public static final int common_toast_msg = 0x7f060003;
public static final int common_update_failure_msg = 0x7f06000d;
public static final int common_update_success_msg = 0x7f06000c;
public static final int common_version = 0x7f060004;
public static final int create_account_storage_unavailable = 0x7f06009c;
public static final int ctx_menu_delete = 0x7f060057;
public static final int ctx_menu_delete_mail = 0x7f06007a;
public static final int ctx_menu_search_mail_by_receiver = 0x7f06007d;
public static final int ctx_menu_search_mail_by_sender = 0x7f06007c;
public static final int ctx_menu_search_mail_by_subject = 0x7f06007b;
public static final int delete_auto_sync_account_msg = 0x7f06006a;
public static final int delete_confirm_msg = 0x7f060058;
public static final int delete_confirm_msg_mail = 0x7f060082;
public static final int delete_confirm_msg_mail_to_trashbox = 0x7f060083;
public static final int delete_mail_confirm_msg = 0x7f060063;
/**
 * The duration strings take 0x95 to 0x9b in rising length of time: 15, 30 and 45 minutes, then 1,
 * 2, 5 and 8 hours. The names, sorted as written here, put 15_minutes, 1_hour and 2_hour first.
 */
public static final int duration_15_minutes = 0x7f060095;
public static final int duration_1_hour = 0x7f060098;
public static final int duration_2_hour = 0x7f060099;
public static final int duration_30_minutes = 0x7f060096;
public static final int duration_45_minutes = 0x7f060097;
public static final int duration_5_hour = 0x7f06009a;
public static final int duration_8_hour = 0x7f06009b;
public static final int error_msg_account_email_addr = 0x7f06002f;
public static final int error_msg_account_empty_email_addr = 0x7f06002e;
public static final int error_msg_account_numberic = 0x7f060030;
public static final int error_msg_account_required = 0x7f060031;
public static final int error_msg_mail_empty_delete = 0x7f06002c;
public static final int error_msg_mail_empty_delete_by_account = 0x7f06002a;
public static final int error_msg_mail_empty_recover = 0x7f06002d;
public static final int error_msg_mail_empty_recover_by_account = 0x7f06002b;
public static final int error_msg_mail_more_account = 0x7f060032;
public static final int error_msg_new_mail_empty_receiver = 0x7f060033;
public static final int existed_auto_sync_account = 0x7f06009e;
public static final int flag_delete_mail_confirm_msg = 0x7f060062;
public static final int forward_mail_prefix = 0x7f060106;
public static final int imei_not_match = 0x7f060027;
/**
 * The mailQuery_target_ strings run 0x72 to 0x77 in this order: msg, all, inbox, outbox, trashbox,
 * sentbox. That differs from the order written here.
 */
public static final int mailQuery_target_all = 0x7f060073;
public static final int mailQuery_target_inbox = 0x7f060074;
public static final int mailQuery_target_msg = 0x7f060072;
public static final int mailQuery_target_outbox = 0x7f060075;
public static final int mailQuery_target_sentbox = 0x7f060077;
public static final int mailQuery_target_trashbox = 0x7f060076;
public static final int mailQuery_title = 0x7f06006b;
public static final int mailQuery_title_content = 0x7f060070;
public static final int mailQuery_title_mailQuery = 0x7f06006c;
public static final int mailQuery_title_receiver = 0x7f06006d;
public static final int mailQuery_title_sender = 0x7f06006e;
public static final int mailQuery_title_subject = 0x7f06006f;
public static final int mailQuery_title_target = 0x7f060071;
/**
 * These mail_content_ strings sit at 0x109, 0x10a, 0x10c and 0x10d, with menu_mail_content_delete
 * at 0x10b. mail_content_receiver and mail_content_sender here are strings, not the R$id views of
 * the same names.
 */
public static final int mail_content_account_name = 0x7f060109;
public static final int mail_content_detail = 0x7f06010a;
public static final int mail_content_receiver = 0x7f06010d;
public static final int mail_content_sender = 0x7f06010c;
public static final int mail_list = 0x7f060078;
public static final int mail_list_result = 0x7f060079;
/** メールタイプ - EXCHANGE **/
public static final int mail_type_exchange = 0x7f0600a9;
/** メールタイプ - POP3 **/
public static final int mail_type_pop3 = 0x7f0600a8;
public static final int main_account_set = 0x7f06004b;
public static final int main_exit = 0x7f06004e;
public static final int main_help = 0x7f06004d;
public static final int main_inbox = 0x7f060046;
public static final int main_menu_about = 0x7f060052;
public static final int main_menu_adv_setting = 0x7f060050;
public static final int main_menu_exit = 0x7f060053;
public static final int main_menu_feedback = 0x7f06004f;
public static final int main_menu_register = 0x7f060054;
public static final int main_menu_reset_system = 0x7f060051;
public static final int main_new_email = 0x7f06004a;
public static final int main_outbox = 0x7f060047;
public static final int main_search_email = 0x7f060045;
public static final int main_sent_email = 0x7f060049;
public static final int main_sentbox = 0x7f06004c;
public static final int main_trashbox = 0x7f060048;
public static final int menu_clear_all_box = 0x7f06005e;
public static final int menu_clear_box = 0x7f06005d;
public static final int menu_delete_all_mail = 0x7f060081;
public static final int menu_delete_mail = 0x7f060080;
public static final int menu_mail_content_delete = 0x7f06010b;
public static final int menu_mail_syn = 0x7f06007f;
public static final int menu_new_letter = 0x7f06007e;
public static final int menu_recover_box = 0x7f06005f;
public static final int menu_recover_mail = 0x7f060060;
public static final int menu_recover_mail_all = 0x7f060061;
public static final int message_about = 0x7f060055;
public static final int message_exit = 0x7f060056;
public static final int msg_config_account = 0x7f0600b3;
public static final int msg_connect_refused = 0x7f0600b2;
public static final int msg_created_account_existed = 0x7f0600af;
public static final int msg_created_account_failure = 0x7f0600ae;
public static final int msg_created_account_success = 0x7f0600ad;
/**
 * Send and draft outcomes each have a separate _storage_unavailable string one entry away, e.g.
 * 0xff and 0x100. The caller chooses which of the two to show.
 */
public static final int msg_new_mail_attached_size_inavailable = 0x7f060104;
public static final int msg_new_mail_cancel_confirm = 0x7f060103;
public static final int msg_new_mail_save_as_draft_failed = 0x7f0600fc;
public static final int msg_new_mail_save_as_draft_storage_unavailable = 0x7f0600fb;
public static final int msg_new_mail_save_to_sent_box_failed = 0x7f060102;
public static final int msg_new_mail_send_mail_failed = 0x7f0600fd;
public static final int msg_new_mail_send_mail_failed_storage_unavailable = 0x7f0600fe;
public static final int msg_new_mail_send_mail_progress = 0x7f060101;
public static final int msg_new_mail_send_mail_success = 0x7f0600ff;
public static final int msg_new_mail_send_mail_success_storage_unavailable = 0x7f060100;
public static final int msg_updated_account_failure = 0x7f0600b1;
public static final int msg_updated_account_success = 0x7f0600b0;
public static final int new_mail_account = 0x7f0600ed;
public static final int new_mail_attached = 0x7f0600f3;
public static final int new_mail_bcc = 0x7f0600f1;
public static final int new_mail_cc = 0x7f0600f0;
public static final int new_mail_content_tip = 0x7f0600f4;
public static final int new_mail_email_hint = 0x7f0600fa;
public static final int new_mail_menu_add_attach = 0x7f0600f7;
public static final int new_mail_menu_remove_cc_bcc = 0x7f0600f9;
public static final int new_mail_menu_show_cc_bcc = 0x7f0600f6;
public static final int new_mail_no_account_existed = 0x7f0600f5;
public static final int new_mail_receivers = 0x7f0600ef;
public static final int new_mail_select_account = 0x7f0600ee;
public static final int new_mail_select_attached_title = 0x7f0600f8;
public static final int new_mail_subject = 0x7f0600f2;
public static final int new_mail_title = 0x7f0600ec;
public static final int notification_new_mail = 0x7f060108;
public static final int original_mail_content_title = 0x7f060107;
public static final int progress_bar_msg = 0x7f060008;
public static final int progress_bar_title = 0x7f060007;
public static final int recover_existed_auto_sync_account_to_none_error = 0x7f06009f;
public static final int recover_mail_confirm_msg = 0x7f060064;
public static final int recover_mail_confirm_msg_all = 0x7f060065;
public static final int register_failure = 0x7f060025;
public static final int register_success = 0x7f060024;
public static final int reply_mail_prefix = 0x7f060105;
public static final int reset_confirm_msg = 0x7f060067;
public static final int reset_confirm_title = 0x7f060066;
public static final int reset_failure = 0x7f060069;
public static final int reset_success = 0x7f060068;
/** SMS内容 **/
public static final int sms_content = 0x7f060023;
public static final int sql_exist_account = 0x7f060034;
public static final int sync_account_empty = 0x7f06010e;
public static final int sync_account_only_one = 0x7f06010f;
public static final int sync_account_storage_unavailable = 0x7f060111;
public static final int sync_attached_invalid = 0x7f060110;
public static final int sync_duration_msg = 0x7f06008f;
/**
 * The ten *_dialog_title strings form one block at 0xb6 to 0xbf, away from the items and summaries
 * they belong to. For example, sys_conf_notification_led_color is 0xe4 while its dialog title is
 * 0xbd.
 */
public static final int sys_conf_advset = 0x7f0600c0;
public static final int sys_conf_advset_dialog_title = 0x7f0600b6;
public static final int sys_conf_category_mail_filter = 0x7f0600e8;
/** 通常設定 **/
public static final int sys_conf_category_normalset = 0x7f0600c1;
public static final int sys_conf_category_notification = 0x7f0600d0;
public static final int sys_conf_mail_filter_use_filter = 0x7f0600e9;
/**
 * Each on/off or yes/no pair has on one entry below off: 0xea and 0xeb here, 0xc5 and 0xc6 for
 * keep_copy.
 */
public static final int sys_conf_mail_filter_use_filter_off = 0x7f0600eb;
public static final int sys_conf_mail_filter_use_filter_on = 0x7f0600ea;
/** 添付ファイル保存先 **/
public static final int sys_conf_normalset_attached_path = 0x7f0600c9;
/** 添付ファイル保存先 - 設定項目名 **/
public static final int sys_conf_normalset_attached_path_dialog_title = 0x7f0600b8;

/** 添付ファイル保存先 - 概要 **/
public static final int sys_conf_normalset_attached_path_summary = 0x7f0600ca;
/** 添付ファイル容量制限 **/
public static final int sys_conf_normalset_attached_size_limit = 0x7f0600cb;
/** 添付ファイル容量制限 - 設定項目名 **/
public static final int sys_conf_normalset_attached_size_limit_dialog_title = 0x7f0600bf;

/** 添付ファイル容量制限 - 概要 **/
public static final int sys_conf_normalset_attached_size_limit_summary = 0x7f0600cc;
/** 削除確認 **/
public static final int sys_conf_normalset_delete_confirm = 0x7f0600cd;
/** 削除確認 - 無効 **/
public static final int sys_conf_normalset_delete_confirm_off = 0x7f0600cf;
/** 削除確認 - 有効 **/
public static final int sys_conf_normalset_delete_confirm_on = 0x7f0600ce;
/** コピー保持 **/
public static final int sys_conf_normalset_keep_copy = 0x7f0600c4;
/** コピー保持 - 無効 **/
public static final int sys_conf_normalset_keep_copy_no = 0x7f0600c6;
/** コピー保持 - はい **/
public static final int sys_conf_normalset_keep_copy_yes = 0x7f0600c5;
/** メールの取り置き日数 **/
public static final int sys_conf_normalset_keep_mail_time = 0x7f0600c7;
/** メールの取り置き日数 - 設定項目名 **/
public static final int sys_conf_normalset_keep_mail_time_dialog_title = 0x7f0600b7;

/** メールの取り置き日数 - 日数 **/
public static final int sys_conf_normalset_keep_mail_time_summary = 0x7f0600c8;
/** 受信可メッセージ **/
public static final int sys_conf_normalset_recv_type = 0x7f0600c2;
/** 受信可メッセージ - SUMMARY **/
public static final int sys_conf_normalset_recv_type_summary = 0x7f0600c3;
public static final int sys_conf_notification_choose_rington = 0x7f0600d4;
public static final int sys_conf_notification_choose_rington_summary = 0x7f0600d5;
public static final int sys_conf_notification_define_icon = 0x7f0600d6;
public static final int sys_conf_notification_define_icon_dialog_title = 0x7f0600b9;
public static final int sys_conf_notification_define_icon_summary = 0x7f0600d7;
public static final int sys_conf_notification_event_type_dialog_title = 0x7f0600ba;
public static final int sys_conf_notification_led_color = 0x7f0600e4;
public static final int sys_conf_notification_led_color_dialog_title = 0x7f0600bd;
public static final int sys_conf_notification_led_color_summary = 0x7f0600e5;
public static final int sys_conf_notification_led_frequency = 0x7f0600e6;
public static final int sys_conf_notification_led_frequency_dialog_title = 0x7f0600be;
public static final int sys_conf_notification_led_frequency_summary = 0x7f0600e7;
public static final int sys_conf_notification_use_led = 0x7f0600e0;
public static final int sys_conf_notification_use_led_off = 0x7f0600e3;
public static final int sys_conf_notification_use_led_on = 0x7f0600e2;
public static final int sys_conf_notification_use_led_summary = 0x7f0600e1;
public static final int sys_conf_notification_use_notification = 0x7f0600d1;
public static final int sys_conf_notification_use_notification_off = 0x7f0600d3;
public static final int sys_conf_notification_use_notification_on = 0x7f0600d2;
public static final int sys_conf_notification_use_vibration = 0x7f0600d8;
public static final int sys_conf_notification_use_vibration_off = 0x7f0600db;
public static final int sys_conf_notification_use_vibration_on = 0x7f0600da;
public static final int sys_conf_notification_use_vibration_summary = 0x7f0600d9;
public static final int sys_conf_notification_vibration_mode = 0x7f0600de;
public static final int sys_conf_notification_vibration_mode_dialog_title = 0x7f0600bc;
public static final int sys_conf_notification_vibration_mode_summary = 0x7f0600df;
public static final int sys_conf_notification_vibration_type = 0x7f0600dc;
public static final int sys_conf_notification_vibration_type_dialog_title = 0x7f0600bb;
public static final int sys_conf_notification_vibration_type_summary = 0x7f0600dd;
public static final int tab_as_title_advanced = 0x7f060085;
public static final int tab_as_title_backup_restore = 0x7f060086;
public static final int tab_as_title_basic = 0x7f060084;
public static final int trail_msg = 0x7f060026;
public static final int umeng_button_feedback = 0x7f060115;
public static final int umeng_feedback_title = 0x7f060113;
public static final int umeng_input_hint = 0x7f060114;
public static final int umeng_title = 0x7f060112;
public static final int update_account_storage_unavailable = 0x7f06009d;
}
