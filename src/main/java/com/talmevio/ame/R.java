package com.talmevio.ame;

public final class R {
/**
 * Values read as 0xPPTTEEEE: package 0x7f, type 0x05 for arrays, then the entry. Each _label array
 * is one entry below its _value partner, e.g. 0x7f05000c and 0x7f05000d.
 */
public static final class array
{
/** ユーザ選択可アイコンのタイトル **/
public static final int define_icon_label = 0x7f050002;
/** ユーザ選択可アイコンの値 **/
public static final int define_icon_value = 0x7f050003;
/** 受信可メッセージのタイトル **/
public static final int recv_mail_type_label = 0x7f050000;
/** 受信可メッセージの値 **/
public static final int recv_mail_type_value = 0x7f050001;
/** バイブレーションパタンのタイトル **/
public static final int vibration_type_label = 0x7f050004;
/** バイブレーションパタンの値 **/
public static final int vibration_type_value = 0x7f050005;
/** バイブレーションモードのタイトル **/
public static final int vibration_mode_label = 0x7f050006;
/** バイブレーションモードの値 **/
public static final int vibration_mode_value = 0x7f050007;
/** LED色のタイトル **/
public static final int led_color_label = 0x7f050008;
/** LED色の値 **/
public static final int led_color_value = 0x7f050009;
/** LED点灯周波数のタイトル **/
public static final int led_frequency_label = 0x7f05000a;
/** LED点灯周波数の値 **/
public static final int led_frequency_value = 0x7f05000b;
/** 受信添付容量制限のタイトル **/
public static final int attachment_size_limit_label = 0x7f05000c;
/** 受信添付容量制限の値 **/
public static final int attachment_size_limit_value = 0x7f05000d;
/** メール保留期間のタイトル **/
public static final int mail_keep_time_label = 0x7f05000e;
/** メール保留期間の値 **/
public static final int mail_keep_time_value = 0x7f05000f;
}
/**
 * Type byte 0x01 marks attributes; R$styleable.AdView lists these three in order.
 */
public static final class attr
{
/** YouMi SDK 属性
 **/
public static final int backgroundColor = 0x7f010000;
public static final int textColor = 0x7f010001;
public static final int backgroundTransparent = 0x7f010002;
}
/**
 * Type byte 0x07 marks colors; entries 0x00 to 0x06 follow declaration order.
 */
public static final class color {
	public static final int common_divide_line = 0x7f070000;
	public static final int common_bground = 0x7f070001;
	public static final int common_text = 0x7f070002;
	public static final int common_list_header = 0x7f070003;
	public static final int account_bak_text = 0x7f070004;
	public static final int disabled_bground = 0x7f070005;
	public static final int mail_header = 0x7f070006;
}
/**
 * Type byte 0x02 marks drawables. Entry numbers follow the alphabetical order of the names, not
 * the order written here: account_header_bar is 0x7f020000 and uppower_splash_portrait 0x7f0200b7,
 * the last of 184 entries. A constant's number therefore says nothing about where it sits in this
 * class.
 */
public static final class drawable {
	/** ランチャーアイコン */
	public static final int icon = 0x7f020007;
	/** メイン画面アイコン-新規メールの作成 */
	public static final int icon_main_new = 0x7f020098;
	/** メイン画面アイコン-送信済みメール */
	public static final int icon_main_sentbox = 0x7f02009a;
	/** メイン画面アイコン-受信メール */
	public static final int icon_main_inbox = 0x7f020097;
	/** メイン画面アイコン-送信待ちメール一覧 */
	public static final int icon_main_outbox = 0x7f020099;
	/** メイン画面アイコン-ゴミ箱 */
	public static final int icon_main_trashbox = 0x7f02009c;
	/** メイン画面アイコン-アカウント設定 */
	public static final int icon_main_setting = 0x7f02009b;
	/** メイン画面アイコン-ヘルプ */
	public static final int icon_main_help = 0x7f020096;
	/** メイン画面背景イメージ */
	public static final int icon_main_bg = 0x7f020093;
	/** 押下時の背景イメージ */
	public static final int icon_pressed_bg = 0x7f0200af;
	/** 巻き戻しアイコン */
	public static final int icon_restore = 0x7f0200b3;
	/** ゴミ箱アイコン */
	public static final int icon_recycle = 0x7f0200b1;
	/** Attachment Delete Button */
	public static final int icon_attach_delete = 0x7f02000b;
	/** Attachment Image */
	public static final int icon_email_attachment = 0x7f020013;
	
	/** File Icon */
	public static final int icon_file_chm	=	0x7f020031;
	/**
	 * By name, icon_file_excel (0x3e) falls between icon_file_eps (0x3d) and icon_file_exe (0x3f).
	 * Sorted that way, the 116 file icons fill 0x15 (icon_file_3gp) to 0x88 (icon_file_zip) with
	 * no gaps.
	 */
	public static final int icon_file_excel	=	0x7f02003e;
	public static final int icon_file_folder=	0x7f020042;
	public static final int icon_file_power_point	=	0x7f020066;
	public static final int icon_file_txt	=	0x7f02007d;
	public static final int icon_file_word	=	0x7f020084;
	public static final int icon_file_3gp	=	0x7f020015;
	public static final int icon_file_7z	=	0x7f020016;
	public static final int icon_file_aac	=	0x7f020017;
	public static final int icon_file_aacp	=	0x7f020018;
	public static final int icon_file_access=	0x7f020019;
	public static final int icon_file_ace	=	0x7f02001a;
	public static final int icon_file_adf	=	0x7f02001b;
	public static final int icon_file_ai	=	0x7f02001c;
	public static final int icon_file_aiff	=	0x7f02001d;
	public static final int icon_file_amc	=	0x7f02001e;
	public static final int icon_file_ape	=	0x7f02001f;
	public static final int icon_file_apk	=	0x7f020020;
	public static final int icon_file_arch	=	0x7f020021;
	public static final int icon_file_arj	=	0x7f020022;
	public static final int icon_file_asp	=	0x7f020023;
	public static final int icon_file_au	=	0x7f020024;
	public static final int icon_file_avi	=	0x7f020025;
	public static final int icon_file_az	=	0x7f020026;
	public static final int icon_file_bak	=	0x7f020027;
	public static final int icon_file_bat	=	0x7f020028;
	public static final int icon_file_bin	=	0x7f020029;
	public static final int icon_file_bmp	=	0x7f02002a;
	public static final int icon_file_bz	=	0x7f02002b;
	public static final int icon_file_bz2	=	0x7f02002c;
	public static final int icon_file_c		=	0x7f02002d;
	public static final int icon_file_c4d	=	0x7f02002e;
	public static final int icon_file_cab	=	0x7f02002f;
	public static final int icon_file_cdr	=	0x7f020030;
	public static final int icon_file_cmd	=	0x7f020032;
	public static final int icon_file_cpgz	=	0x7f020033;
	public static final int icon_file_cpio	=	0x7f020034;
	public static final int icon_file_cpp	=	0x7f020035;
	public static final int icon_file_css	=	0x7f020036;
	public static final int icon_file_deb	=	0x7f020037;
	public static final int icon_file_divx	=	0x7f020038;
	public static final int icon_file_dll	=	0x7f020039;
	public static final int icon_file_dmg	=	0x7f02003a;
	public static final int icon_file_dng	=	0x7f02003b;
	public static final int icon_file_dv	=	0x7f02003c;
	public static final int icon_file_eps	=	0x7f02003d;
	public static final int icon_file_exe	=	0x7f02003f;
	public static final int icon_file_fax	=	0x7f020040;
	public static final int icon_file_flv	=	0x7f020041;
	public static final int icon_file_frontpage	=	0x7f020043;
	public static final int icon_file_gif	=	0x7f020044;
	public static final int icon_file_gz	=	0x7f020045;
	public static final int icon_file_h		=	0x7f020046;
	public static final int icon_file_hqx	=	0x7f020047;
	public static final int icon_file_html	=	0x7f020048;
	public static final int icon_file_icon	=	0x7f020049;
	public static final int icon_file_img	=	0x7f02004a;
	public static final int icon_file_iso	=	0x7f02004b;
	public static final int icon_file_jar	=	0x7f02004c;
	public static final int icon_file_java	=	0x7f02004d;
	public static final int icon_file_jpeg	=	0x7f02004e;
	public static final int icon_file_jpg	=	0x7f02004f;
	public static final int icon_file_jscript	=	0x7f020050;
	public static final int icon_file_lha	=	0x7f020051;
	public static final int icon_file_m3u	=	0x7f020052;
	public static final int icon_file_mappoint	=	0x7f020053;
	public static final int icon_file_max	=	0x7f020054;
	public static final int icon_file_mid	=	0x7f020055;
	public static final int icon_file_mmm	=	0x7f020056;
	public static final int icon_file_mov	=	0x7f020057;
	public static final int icon_file_mp3	=	0x7f020058;
	public static final int icon_file_mp4	=	0x7f020059;
	public static final int icon_file_mpeg	=	0x7f02005a;
	public static final int icon_file_mpg	=	0x7f02005b;
	public static final int icon_file_nvf	=	0x7f02005c;
	public static final int icon_file_ogg	=	0x7f02005d;
	public static final int icon_file_onenote	=	0x7f02005e;
	public static final int icon_file_outlook	=	0x7f02005f;
	public static final int icon_file_pax	=	0x7f020060;
	public static final int icon_file_pdf	=	0x7f020061;
	public static final int icon_file_php	=	0x7f020062;
	public static final int icon_file_pict	=	0x7f020063;
	public static final int icon_file_png	=	0x7f020064;
	public static final int icon_file_pntg	=	0x7f020065;
	public static final int icon_file_project	=	0x7f020067;
	public static final int icon_file_psd	=	0x7f020068;
	public static final int icon_file_publisher	=	0x7f020069;
	public static final int icon_file_qtif	=	0x7f02006a;
	public static final int icon_file_rar	=	0x7f02006b;
	public static final int icon_file_reg	=	0x7f02006c;
	public static final int icon_file_rm	=	0x7f02006d;
	public static final int icon_file_rpm	=	0x7f02006e;
	public static final int icon_file_rtf	=	0x7f02006f;
	public static final int icon_file_rtsp	=	0x7f020070;
	public static final int icon_file_ruby	=	0x7f020071;
	public static final int icon_file_sdp	=	0x7f020072;
	public static final int icon_file_sgi	=	0x7f020073;
	public static final int icon_file_sit	=	0x7f020074;
	public static final int icon_file_smil	=	0x7f020075;
	public static final int icon_file_swf	=	0x7f020076;
	public static final int icon_file_tbz	=	0x7f020077;
	public static final int icon_file_tga	=	0x7f020078;
	public static final int icon_file_tgz	=	0x7f020079;
	public static final int icon_file_tif	=	0x7f02007a;
	public static final int icon_file_tiff	=	0x7f02007b;
	public static final int icon_file_torrent	=	0x7f02007c;
	public static final int icon_file_unknown	=	0x7f02007e;
	public static final int icon_file_visio	=	0x7f02007f;
	public static final int icon_file_vob	=	0x7f020080;
	public static final int icon_file_wav	=	0x7f020081;
	public static final int icon_file_wma	=	0x7f020082;
	public static final int icon_file_wmv	=	0x7f020083;
	public static final int icon_file_xbm	=	0x7f020085;
	public static final int icon_file_xml	=	0x7f020086;
	public static final int icon_file_z	=	0x7f020087;
	public static final int icon_file_zip	=	0x7f020088;

	
	/** 通知アイコン */
	public static final int icon_notification = 0x7f0200ad;
	/** 詳細設定アイコン */
	public static final int icon_advanced_config = 0x7f020008;
	/** メニュー情報アイコン */
	public static final int icon_info = 0x7f02008a;
	/** メニュー警告アイコン */
	public static final int icon_alert = 0x7f020009;
	public static final int icon_mail_content_right = 0x7f02008c;
	public static final int icon_mail_content_left = 0x7f02008b;
	/** 未読メール標識 */
	public static final int icon_mail_status_unread = 0x7f020090;
	/** 破棄メール標識 */
	public static final int icon_mail_status_trash = 0x7f02008f;
	/** 送信済みメール標識 */
	public static final int icon_mail_status_sended = 0x7f02008e;
	/** 既読メール標識 */
	public static final int icon_mail_status_readed = 0x7f02008d;
	/** 送信待ちメール標識 */
	public static final int icon_mail_status_unsend = 0x7f020091;
	/** メールリストタイトラバーの右側のライン */
	public static final int header_right_line = 0x7f020006;
	/** メールリストタイトラバーの左側のライン */
	public static final int header_left_line = 0x7f020005;
	/** メールリストのライン区切り */
	public static final int footer_left_line = 0x7f020003;
	/** メールリストのライン区切り */
	public static final int footer_right_line = 0x7f020004;
	/** メールボックスのアイコン */
	public static final int icon_mailbox = 0x7f020092;
	/** バック画面 */
	public static final int bg_selector = 0x7f020002;
	public static final int bar = 0x7f020001;
	/** バーアイコン（青） */
	public static final int icon_blue = 0x7f020011;
	/** バックアップアイコン */
	public static final int icon_backup = 0x7f02000d;
	/** バーアイコン（灰） */
	public static final int icon_gray = 0x7f020089;
	/** バーアイコン（オーキッド） */
	public static final int icon_orchid = 0x7f0200ae;
	/** 通知アイコン（黒） */
	public static final int icon_black = 0x7f020010;
	/** バーアイコン（赤） */
	public static final int icon_red = 0x7f0200b2;
	/** バーアイコン（青紫） */
	public static final int icon_blue_purple = 0x7f020012;
	/** バーアイコン（空色） */
	public static final int icon_azury = 0x7f02000c;
	/** メイン画面アイコン - 検索 */
	public static final int icon_main_find = 0x7f020095;
	/** ステータスバーのアイコン */
	public static final int icon_application = 0x7f02000a;
	/** バーアイコン（紫） */
	public static final int icon_purple = 0x7f0200b0;
	/**
	 * This is entry 0x00, the lowest drawable, even though it is declared near the end of the
	 * class.
	 */
	public static final int account_header_bar = 0x7f020000;
	/** 送信先追加/追加キャンセル */
	public static final int icon_menu_remove_cc_bcc = 0x7f0200aa;
	/** メール検索 */
	public static final int icon_search_mail = 0x7f0200b4;
	/** バーアイコン（基礎セット） */
	public static final int icon_basic_config = 0x7f02000f;
	/** 復元 */
	public static final int icon_menu_recover = 0x7f0200a7;
	/** エラーアイコン */
	public static final int icon_error = 0x7f020014;
	/** システム終了 */
	public static final int icon_menu_exit_system = 0x7f0200a4;
	/** バックアップ / 復元 */
	public static final int icon_bak_restore = 0x7f02000e;
	/** メイン画面アイコン - 終了 */
	public static final int icon_main_exit = 0x7f020094;
	/**
	 * The icon_menu_ entries run 0x9d to 0xac in name order. The commented ones above fill the
	 * gaps in this run: icon_menu_exit_system 0xa4, icon_menu_recover 0xa7 and
	 * icon_menu_remove_cc_bcc 0xaa.
	 */
	public static final int icon_menu_about = 0x7f02009d;
	public static final int icon_menu_add_attached = 0x7f02009e;
	public static final int icon_menu_advanced_settings = 0x7f02009f;
	public static final int icon_menu_cc_bcc = 0x7f0200a0;
	public static final int icon_menu_clear_box = 0x7f0200a1;
	public static final int icon_menu_delete_all = 0x7f0200a2;
	public static final int icon_menu_delete_selected = 0x7f0200a3;
	public static final int icon_menu_feedback = 0x7f0200a5;
	public static final int icon_menu_new_letter = 0x7f0200a6;
	public static final int icon_menu_recover_selected = 0x7f0200a8;
	public static final int icon_menu_register = 0x7f0200a9;
	public static final int icon_menu_reset = 0x7f0200ab;
	public static final int icon_menu_syn = 0x7f0200ac;
	/**
	 * This is a drawable despite its name. Styles carry type byte 0x08 in R$style, so this value
	 * passed where a style is expected names a drawable.
	 */
	public static final int style_mail_body = 0x7f0200b5;
	/**
	 * Landscape and portrait splash images are two names with two ids, 0xb6 and 0xb7. A caller
	 * picks one explicitly; neither stands in for the other.
	 */
	public static final int uppower_splash_landscape = 0x7f0200b6;
	public static final int uppower_splash_portrait = 0x7f0200b7;
}
/**
 * Type byte 0x09 marks view ids. Unlike drawables and layouts, these numbers do not follow name
 * order: account_adv_setting is 0x00 but edit_adv_setting_pop3_addr is 0x01. A value that no view
 * in the packaged layouts carries makes findViewById return null.
 */
public static final class id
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
/**
 * Type byte 0x03 marks layouts. Entries follow name order, from account_adv_settings at 0x00 to
 * umeng_feedback at 0x24. Screens that come as a trio of names, such as mail_box_list,
 * mail_box_list_layout and mail_box_list_row (0x10 to 0x12), are three separate layouts with their
 * own numbers.
 */
public static final class layout
{
public static final int account_adv_settings = 0x7f030000;
public static final int account_bak_restore = 0x7f030001;
public static final int account_basic_setting = 0x7f030002;
public static final int account_combox_list = 0x7f030003;
public static final int account_combox_list_layout = 0x7f030004;
public static final int account_combox_list_row = 0x7f030005;
public static final int account_list = 0x7f030006;
public static final int account_row = 0x7f030007;
public static final int account_settings = 0x7f030008;
public static final int attach_item = 0x7f030009;
public static final int charge_sms = 0x7f03000a;
public static final int common_empty_data_view = 0x7f03000b;
public static final int file_item = 0x7f03000c;
public static final int file_list = 0x7f03000d;
public static final int help = 0x7f03000e;
public static final int help_layout = 0x7f03000f;
public static final int mail_box_list = 0x7f030010;
public static final int mail_box_list_layout = 0x7f030011;
public static final int mail_box_list_row = 0x7f030012;
public static final int mail_content = 0x7f030013;
public static final int mail_content_header = 0x7f030014;
public static final int mail_list = 0x7f030015;
public static final int mail_list_layout = 0x7f030016;
public static final int mail_list_row = 0x7f030017;
public static final int mail_query = 0x7f030018;
public static final int mail_query_layout = 0x7f030019;
public static final int main = 0x7f03001a;
public static final int main_item = 0x7f03001b;
public static final int main_layout = 0x7f03001c;
public static final int new_mail = 0x7f03001d;
public static final int new_mail_header = 0x7f03001e;
public static final int pref_icon_list = 0x7f03001f;
public static final int pref_icon_list_item = 0x7f030020;
public static final int pref_notification_icon = 0x7f030021;
public static final int splash = 0x7f030022;
public static final int umeng_download_notification = 0x7f030023;
public static final int umeng_feedback = 0x7f030024;
}
/**
 * Type byte 0x06 marks strings, with app_name at entry 0. Entry numbers follow neither name order
 * nor declaration order: account_backup_description is 0xb4 while account_list is 0x5b. The
 * highest is umeng_button_feedback at 0x7f060115.
 */
public static final class string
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
/**
 * Type byte 0x08 marks styles; entries 0x00 to 0x07 follow declaration order.
 */
public static final class style
{
/** 共通背景色 **/
public static final int style_common_background = 0x7f080000;
/** フッターバー */
public static final int style_foot_bar = 0x7f080001;
/** 通常のTextView */
public static final int style_common_textview = 0x7f080002;
/** アカウント設定画面 */
public static final int style_account_settings = 0x7f080003;
/** 復元情報 */
public static final int style_bak_restore_text = 0x7f080004;
/** アカウントヘッダーバー */
public static final int style_account_header_bar = 0x7f080005;
/** メール項目 */
public static final int style_mail_item = 0x7f080006;
/**
 * Same name as the layout new_mail_header (0x7f03001e); this value is the style.
 */
public static final int new_mail_header = 0x7f080007;
}
/**
 * Each index constant points into AdView, e.g. textColor = 1 selects 0x7f010001.
 */
public static final class styleable {
	public static final int net_youmi_android_AdView_backgroundColor = 0;
	public static final int net_youmi_android_AdView_backgroundTransparent = 2;
	public static final int net_youmi_android_AdView_textColor = 1;
	/**
	 * Array order must match the index constants above.
	 */
	public static final int[] AdView = { 0x7f010000, 0x7f010001, 0x7f010002 };
}
/**
 * Type byte 0x04 marks xml resources: mailserver is entry 0, system_config entry 1.
 */
public static final class xml
{
public static final int mailserver = 0x7f040000;
/** システム設定情報ＸＭＬリソース **/
public static final int system_config = 0x7f040001;
}
}
