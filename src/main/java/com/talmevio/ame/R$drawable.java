package com.talmevio.ame;

/**
 * Type byte 0x02 marks drawables. Entry numbers follow the alphabetical order of the names, not
 * the order written here: account_header_bar is 0x7f020000 and uppower_splash_portrait 0x7f0200b7,
 * the last of 184 entries. A constant's number therefore says nothing about where it sits in this
 * class.
 */
public final class R$drawable {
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
