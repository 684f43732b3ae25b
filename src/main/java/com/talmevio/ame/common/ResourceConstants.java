/*
 * Holds shared constants that classes pick up by implementing the interface: an account content
 * URI, vibration timing arrays and an ordered list of color icon drawables.
 */
package com.talmevio.ame.common;

import android.net.Uri;

import com.talmevio.ame.R;

public interface ResourceConstants {
	public static final Uri ACCOUNT_URI = Uri
			.parse("content://com.ame.mail.account/account");

	public static final long[] VIBRATE_PATTERN_SHORT = { 600, 700 };
	public static final long[] VIBRATE_PATTERN_LONG = { 200, 2000 };

	public static final long[] VIBRATE_PATTERN_REPEAT_SHORT = { 200, 300, 200,
			300, 200, 300 };
	public static final long[] VIBRATE_PATTERN_REPEAT_LONG = { 600, 700, 600,
			700, 600, 700 };

	/**
	 * Order matters here: SingleChoiceAdapter reads this array with a 1-based index, so index 1
	 * picks icon_blue and 8 picks icon_purple.
	 */
	public static final int[] SINGLE_CHOICE_ICONS = {
			R.drawable.icon_blue, R.drawable.icon_gray,
			R.drawable.icon_orchid, R.drawable.icon_red, R.drawable.icon_blue_purple,
			R.drawable.icon_azury, R.drawable.icon_black,
			R.drawable.icon_purple };

}
