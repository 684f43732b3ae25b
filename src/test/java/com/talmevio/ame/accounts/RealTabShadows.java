/*
 * Declares empty Robolectric shadows for TabActivity, TabHost and TabSpec, registered through the
 * form test's Config so that the framework's own tab code runs.
 */
package com.talmevio.ame.accounts;

import android.app.TabActivity;
import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityGroup;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Robolectric's own TabActivity/TabHost/TabSpec shadows hand out a detached fake TabHost; these empty
 * shadows take their place so the framework's real tab code runs, as on a phone.
 */
public final class RealTabShadows {
    /**
     * Only holds the nested shadows and is never instantiated.
     */
    private RealTabShadows() {
    }

    /**
     * Extends the ActivityGroup shadow, so group behaviour stays shadowed while nothing is
     * overridden for TabActivity.
     */
    @Implements(TabActivity.class)
    public static class RealTabActivity extends ShadowActivityGroup {
    }

    /**
     * Keeps the ordinary ViewGroup shadow without any TabHost overrides.
     */
    @Implements(TabHost.class)
    public static class RealTabHost extends ShadowViewGroup {
    }

    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }
}
