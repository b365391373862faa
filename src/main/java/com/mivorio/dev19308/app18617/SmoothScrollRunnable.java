/*
 * Animates a pull-to-refresh header's scroll from fromY to toY over about 190 ms. It reposts
 * itself on a Handler every 16 ms and eases the position with an accelerate-decelerate curve. Each
 * run applies the position through setHeaderScroll, and stop ends the loop and removes any pending
 * run.
 */
package com.mivorio.dev19308.app18617;

import android.os.Handler;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

final class SmoothScrollRunnable implements Runnable {
    private final Handler handler;
    final PullToRefreshBase pullToRefresh;
    private final int fromY, toY;
    private final Interpolator interpolator;
    private boolean running;
    private long startTime;
    private int currentY;

    public SmoothScrollRunnable(final PullToRefreshBase pullToRefresh, final Handler handler, final int fromY, final int toY) {
        this.pullToRefresh = pullToRefresh;
        this.running = true;
        this.startTime = -1;
        this.currentY = -1;

        this.handler = handler;
        this.fromY = fromY;
        this.toY = toY;
        this.interpolator = new AccelerateDecelerateInterpolator();
    }

    public final void stop() {
        this.running = false;
        this.handler.removeCallbacks(this);
    }

    @Override
    public final void run() {

        // The first run only records the start time and moves nothing; the repost below then
        // starts the animation.
        if (this.startTime == -1) {
            this.startTime = System.currentTimeMillis();
        } else {

            // Scales elapsed time to 0..1000 over 190 ms and clamps it. For example, 95 ms gives
            // 500, the curve maps 0.5 to 0.5, and a scroll from 0 to -100 sits at -50.
            float normalizedTime = (1000 * (System.currentTimeMillis() - this.startTime)) / 190;
            normalizedTime = Math.max(Math.min(normalizedTime, 1000), 0);

            final float deltaY = this.fromY - this.toY;
            final int offset = Math.round(deltaY * interpolator.getInterpolation(normalizedTime / 1000f));
            this.currentY = this.fromY - offset;
            pullToRefresh.setHeaderScroll(this.currentY);
        }

        // Stops once the position lands exactly on toY, which happens at the latest when the
        // clamped time reaches 1000.
        if (this.running && toY != this.currentY) {
            handler.postDelayed(this, 16);
        }
    }
}
