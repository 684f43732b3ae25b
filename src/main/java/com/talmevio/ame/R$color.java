package com.talmevio.ame;

/**
 * Type byte 0x07 marks colors; entries 0x00 to 0x06 follow declaration order.
 */
public final class R$color {
	public static final int common_divide_line = 0x7f070000;
	public static final int common_bground = 0x7f070001;
	public static final int common_text = 0x7f070002;
	public static final int common_list_header = 0x7f070003;
	public static final int account_bak_text = 0x7f070004;
	public static final int disabled_bground = 0x7f070005;
	public static final int mail_header = 0x7f070006;
}
