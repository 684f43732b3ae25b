package com.talmevio.ame;

/**
 * Type byte 0x09 marks view ids. Unlike drawables and layouts, these numbers do not follow name
 * order: account_adv_setting is 0x00 but edit_adv_setting_pop3_addr is 0x01. A value that no view
 * in the packaged layouts carries makes findViewById return null.
 */
public final class R$id
{
/**
 * ItemAutoSync (0x20) and itemAutoSync (0x1b) differ only in letter case and are two distinct ids.
 * Likewise ItemImage/item_image and ItemTitle/item_title are separate entries, 0x1f/0x61 and
 * 0x1d/0x62.
 */
public static final int ItemAutoSync = 0x7f090020;
public static final int ItemImage = 0x7f09001f;
public static final int ItemText = 0x7f09001e;
public static final int ItemTitle = 0x7f09001d;
public static final int RelativeLayout01 = 0x7f09001c;
public static final int ScrollView = 0x7f090082;
public static final int accountName = 0x7f090019;
public static final int account_adv_setting = 0x7f090000;
public static final int account_backup_restore = 0x7f090008;
public static final int account_basic_setting = 0x7f09000d;
public static final int account_list_mainLayout = 0x7f090014;
public static final int account_list_target = 0x7f090015;
public static final int add_attached_button_cancel = 0x7f09002f;
public static final int add_attached_button_return = 0x7f09002e;
public static final int adv_setting_chk_pop3_ssl = 0x7f090005;
public static final int adv_setting_chk_smtp_ssl = 0x7f090007;
public static final int app = 0x7f09007b;
public static final int appIcon = 0x7f09007c;
public static final int attach_img = 0x7f090023;
public static final int attach_name = 0x7f090024;
public static final int attach_size = 0x7f090025;
public static final int basic_setting_chk_auto_sync = 0x7f090012;
public static final int basic_setting_spinner_duration_unit = 0x7f090013;
public static final int bcc = 0x7f09006e;
public static final int bottom_btn_layout = 0x7f090016;
public static final int btn_account_setup_cancel = 0x7f090022;
public static final int btn_account_setup_save = 0x7f090021;
public static final int btn_add_account = 0x7f090017;
public static final int btn_mailQuery_clear = 0x7f09005b;
public static final int btn_mailQuery_query = 0x7f09005a;
public static final int btn_mainQuery_cancel = 0x7f09005c;
public static final int btn_register_app = 0x7f090028;
public static final int btn_register_cancel = 0x7f090029;
public static final int button_mail_content_forward = 0x7f09003f;
public static final int button_mail_content_reply = 0x7f09003d;
public static final int button_mail_content_reply_all = 0x7f09003e;
/**
 * cc, text_cc and edit_new_mail_cc are consecutive at 0x6b to 0x6d, and bcc, text_bcc and
 * edit_new_mail_bcc at 0x6e to 0x70. mail_content_cc is a different id at 0x46.
 */
public static final int cc = 0x7f09006b;
public static final int delete_img = 0x7f090026;
public static final int description = 0x7f090080;
public static final int edit_adv_setting_pop3_addr = 0x7f090001;
public static final int edit_adv_setting_pop3_port = 0x7f090004;
public static final int edit_adv_setting_smtp_addr = 0x7f090002;
public static final int edit_adv_setting_smtp_port = 0x7f090006;
public static final int edit_basic_setting_display_name = 0x7f09000e;
public static final int edit_basic_setting_email_addr = 0x7f09000f;
public static final int edit_basic_setting_login_name = 0x7f090010;
public static final int edit_basic_setting_password = 0x7f090011;
public static final int edit_new_mail_bcc = 0x7f090070;
public static final int edit_new_mail_cc = 0x7f09006d;
public static final int edit_new_mail_content = 0x7f090074;
public static final int edit_new_mail_receivers = 0x7f09006a;
public static final int edit_new_mail_subject = 0x7f090072;
public static final int empty_file_list = 0x7f09002d;
public static final int feedback_age_spinner = 0x7f090088;
public static final int feedback_content = 0x7f090087;
public static final int feedback_gender_spinner = 0x7f090089;
public static final int feedback_submit = 0x7f09008a;
public static final int feedback_title = 0x7f090086;
public static final int feedback_umeng_title = 0x7f090085;
public static final int file_item_img = 0x7f09002b;
public static final int file_item_name = 0x7f09002c;
public static final int function_table = 0x7f09005f;
/**
 * This shares its name with R$drawable.icon (0x7f020007) but is 0x7f090077. The type byte tells
 * them apart, so the two values are not interchangeable.
 */
public static final int icon = 0x7f090077;
public static final int itemAutoSync = 0x7f09001b;
public static final int item_image = 0x7f090061;
public static final int item_status = 0x7f090063;
public static final int item_title = 0x7f090062;
public static final int list_icon = 0x7f090075;
public static final int list_text = 0x7f090076;
public static final int mailQuery_edit_content = 0x7f090058;
public static final int mailQuery_edit_receiver = 0x7f090055;
public static final int mailQuery_edit_sender = 0x7f090056;
public static final int mailQuery_edit_subject = 0x7f090057;
public static final int mailQuery_spinner_target = 0x7f090059;
public static final int mail_box_content = 0x7f090035;
public static final int mail_box_created_dt = 0x7f090036;
public static final int mail_box_status = 0x7f090034;
public static final int mail_box_sub_title = 0x7f090031;
public static final int mail_box_subject = 0x7f090033;
/**
 * mail_content and mail_content_header are also layout names, 0x7f030013 and 0x7f030014; same
 * name, different number.
 */
public static final int mail_content = 0x7f090053;
public static final int mail_content_account_text = 0x7f090037;
public static final int mail_content_attachlist = 0x7f09004c;
public static final int mail_content_bcc = 0x7f090049;
public static final int mail_content_cc = 0x7f090046;
public static final int mail_content_content = 0x7f09004d;
public static final int mail_content_empty = 0x7f09003c;
public static final int mail_content_header = 0x7f09003b;
public static final int mail_content_layout_bcc = 0x7f090047;
public static final int mail_content_layout_cc = 0x7f090044;
public static final int mail_content_mail_left = 0x7f090038;
public static final int mail_content_mail_position = 0x7f090039;
public static final int mail_content_mail_right = 0x7f09003a;
public static final int mail_content_receiver = 0x7f090043;
public static final int mail_content_sender = 0x7f090041;
public static final int mail_content_subject = 0x7f09004b;
public static final int mail_content_title_bcc = 0x7f090048;
public static final int mail_content_title_cc = 0x7f090045;
public static final int mail_content_title_receiver = 0x7f090042;
public static final int mail_content_title_sender = 0x7f090040;
public static final int mail_content_title_subject = 0x7f09004a;
public static final int mail_created_dt = 0x7f090051;
public static final int mail_folder = 0x7f090054;
public static final int mail_subject = 0x7f090050;
public static final int message_item_lineone = 0x7f09004f;
public static final int message_item_linetwo = 0x7f090052;
public static final int new_mail_attachlist = 0x7f090073;
public static final int new_mail_button_cancel = 0x7f090068;
public static final int new_mail_button_save = 0x7f090067;
public static final int new_mail_button_send = 0x7f090066;
public static final int new_mail_send_account = 0x7f090065;
public static final int new_mail_send_account_text = 0x7f090064;
public static final int notification = 0x7f09007e;
public static final int prefNotiIcon = 0x7f090079;
public static final int progress_bar = 0x7f090081;
public static final int progress_text = 0x7f09007d;
public static final int rdBackup = 0x7f090009;
public static final int rdRestore = 0x7f09000b;
public static final int rights = 0x7f090060;
public static final int rootId = 0x7f090083;
public static final int selectedBoxAccount = 0x7f09001a;
public static final int selectedBoxMail = 0x7f090032;
public static final int selectedMail = 0x7f09004e;
public static final int smsContent = 0x7f090027;
public static final int spinner_mailbox_type = 0x7f090003;
/**
 * splash is also a layout (0x7f030022); this value is only the view id.
 */
public static final int splash = 0x7f09007a;
public static final int text1 = 0x7f090078;
public static final int text_bcc = 0x7f09006f;
public static final int text_cc = 0x7f09006c;
public static final int text_recipients = 0x7f090069;
public static final int text_subject = 0x7f090071;
public static final int title = 0x7f09007f;
public static final int titleImage = 0x7f09005d;
public static final int top_divider = 0x7f09005e;
public static final int tvEmptyData = 0x7f09002a;
public static final int txtBackup_description = 0x7f09000a;
public static final int txtRestore_description = 0x7f09000c;
public static final int umAd = 0x7f090018;
public static final int umengBannerTop = 0x7f090084;
public static final int webview_help = 0x7f090030;
}
