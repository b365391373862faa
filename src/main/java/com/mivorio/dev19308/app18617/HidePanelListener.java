/*
 * Listens to a panel animation and sets the panel to View.GONE once the animation ends. The panel
 * therefore stays in the layout while it animates. The start and repeat callbacks do nothing.
 */
package com.mivorio.dev19308.app18617;

import android.view.View;
import android.view.animation.Animation;

final class HidePanelListener implements Animation.AnimationListener {

    final SlidingPanel panel;

    HidePanelListener(final SlidingPanel s) {
        panel = s;
    }

    @Override
    public void onAnimationStart(final Animation animation) {

    }

    @Override
    public void onAnimationEnd(final Animation animation) {
        panel.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(final Animation animation) {

    }
}
