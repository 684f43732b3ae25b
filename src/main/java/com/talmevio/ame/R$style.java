package com.talmevio.ame;

/**
 * Type byte 0x08 marks styles; entries 0x00 to 0x07 follow declaration order.
 */
public final class R$style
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
