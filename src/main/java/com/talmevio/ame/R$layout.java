package com.talmevio.ame;

/**
 * Type byte 0x03 marks layouts. Entries follow name order, from account_adv_settings at 0x00 to
 * umeng_feedback at 0x24. Screens that come as a trio of names, such as mail_box_list,
 * mail_box_list_layout and mail_box_list_row (0x10 to 0x12), are three separate layouts with their
 * own numbers.
 */
public final class R$layout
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
