/*
 * Stand-in for the ad SDK's AdView, which can't be had here: an empty view that layouts can hold,
 * showing no ad.
 */
package net.youmi.android;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void onDestroy() {
	}
}
