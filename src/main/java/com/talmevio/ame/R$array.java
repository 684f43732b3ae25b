package com.talmevio.ame;

/**
 * Values read as 0xPPTTEEEE: package 0x7f, type 0x05 for arrays, then the entry. Each _label array
 * is one entry below its _value partner, e.g. 0x7f05000c and 0x7f05000d.
 */
public final class R$array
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
