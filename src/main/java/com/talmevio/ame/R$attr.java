package com.talmevio.ame;

/**
 * Type byte 0x01 marks attributes; R$styleable.AdView lists these three in order.
 */
public final class R$attr
{
/** YouMi SDK 属性
 **/
public static final int backgroundColor = 0x7f010000;
public static final int textColor = 0x7f010001;
public static final int backgroundTransparent = 0x7f010002;
}
