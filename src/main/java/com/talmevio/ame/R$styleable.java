package com.talmevio.ame;

/**
 * Each index constant points into AdView, e.g. textColor = 1 selects 0x7f010001.
 */
public final class R$styleable {
	public static final int net_youmi_android_AdView_backgroundColor = 0;
	public static final int net_youmi_android_AdView_backgroundTransparent = 2;
	public static final int net_youmi_android_AdView_textColor = 1;
	/**
	 * Array order must match the index constants above.
	 */
	public static final int[] AdView = { 0x7f010000, 0x7f010001, 0x7f010002 };
}
