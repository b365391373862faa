/*
 * Works out once whether the home-as-up affordance should show, then caches the answer.
 */
package com.mivorio.dev19308.app18617;

import android.app.Activity;

public final class HomeAsUpHelper {

    private boolean homeAsUp;
    private boolean checked;

    public HomeAsUpHelper() { }

    /**
     * The first call decides the result, and every later call returns it even with another
     * activity or style. It is false only when the style is "none" and NavigationHelper finds no
     * parent; a null style gives true.
     */
    public final boolean shouldUseHomeAsUp(final Activity activity, final String strIndicatorStyle) {
        if (!checked) {
            homeAsUp = !"none".equals(strIndicatorStyle) || NavigationHelper.parentOf(activity) != null;
            checked = true;
        }
        return homeAsUp;
    }
}
