package com.talmevio.ame;

/**
 * Type byte 0x04 marks xml resources: mailserver is entry 0, system_config entry 1.
 */
public final class R$xml
{
public static final int mailserver = 0x7f040000;
/** システム設定情報ＸＭＬリソース **/
public static final int system_config = 0x7f040001;
}
