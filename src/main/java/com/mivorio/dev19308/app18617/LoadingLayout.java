/*
 * Builds the header row of a pull-to-refresh list: a label, a direction arrow and a progress bar,
 * all inflated from one layout. Its state methods are called as a pull progresses: resetLabels
 * shows the idle pull text, onReleaseToRefresh flips the arrow, onPullToRefresh flips it back, and
 * onRefreshing swaps the arrow for the spinner. The label setters only store new text, which
 * appears at the next matching state call.
 */
package com.mivorio.dev19308.app18617;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 包含下拉头文件的布局
 */
public final class LoadingLayout extends FrameLayout {

    private final Animation flipAnimation;
    private final Animation reverseFlipAnimation;

    private final ProgressBar progressBar;
    private final TextView titleText;
    private final ImageView arrowImage;

    private String pullLabel;
    private String refreshingLabel;
    private String releaseLabel;

    public LoadingLayout(Context context, final int mode, final String releaseLabel, final String pullLabel, final String refreshingLabel) {
        super(context);

        // Inflating with this as root attaches the header as a child and returns this layout, so
        // the lookups below search it.
        ViewGroup header = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.pull_to_refresh_header, this);
        titleText = (TextView) header.findViewById(R.id.pull_to_refresh_text);
        arrowImage = (ImageView) header.findViewById(R.id.pull_to_refresh_image);
        progressBar = (ProgressBar) header.findViewById(R.id.pull_to_refresh_progress);

        final Interpolator interpolator = new LinearInterpolator();
        // Turns the arrow half a turn about its own center in 150 ms; setFillAfter keeps it upside
        // down after the animation ends, which marks the release state.
        flipAnimation = new RotateAnimation(0, -180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        flipAnimation.setInterpolator(interpolator);
        flipAnimation.setDuration(150);
        flipAnimation.setFillAfter(true);

        // Starts at -180 degrees so it undoes the flip; run on an unflipped arrow, it snaps upside
        // down first and then turns back.
        reverseFlipAnimation = new RotateAnimation(-180, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        reverseFlipAnimation.setInterpolator(interpolator);
        reverseFlipAnimation.setDuration(150);
        reverseFlipAnimation.setFillAfter(true);

        this.releaseLabel = releaseLabel;
        this.pullLabel = pullLabel;
        this.refreshingLabel = refreshingLabel;

        // Mode 2 pulls up to refresh, every other mode pulls down
        switch (mode) {
            case 2:
                arrowImage.setImageResource(R.drawable.pulltorefresh_up_arrow);
                break;
            default:
                arrowImage.setImageResource(R.drawable.pulltorefresh_down_arrow);
                break;
        }

    }

    /**
     * 一切就绪，等待刷新
     */
    public final void resetLabels() {
        titleText.setText(pullLabel);
        arrowImage.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
    }

    /**
     * 允许刷新
     */
    public final void onReleaseToRefresh() {
        titleText.setText(releaseLabel);
        // Clearing first drops any running or held rotation so the new animation starts from a
        // known state.
        arrowImage.clearAnimation();
        arrowImage.startAnimation(flipAnimation);
    }

    /**
     * 正在刷新
     */
    public final void onRefreshing() {
        titleText.setText(refreshingLabel);
        arrowImage.clearAnimation();
        // INVISIBLE keeps the arrow's space in the layout, unlike GONE.
        arrowImage.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * 无效刷新并回到初始位置
     */
    public final void onPullToRefresh() {
        titleText.setText(pullLabel);
        arrowImage.clearAnimation();
        arrowImage.startAnimation(reverseFlipAnimation);
    }

    /**
     * Stores the text only; the label on screen changes at the next resetLabels or
     * onPullToRefresh.
     */
    public final void setPullLabel(final String pullLabel) {
        this.pullLabel = pullLabel;
    }

    /**
     * Stores the text only; the label on screen changes at the next onRefreshing.
     */
    public final void setRefreshingLabel(final String refreshingLabel) {
        this.refreshingLabel = refreshingLabel;
    }

    /**
     * Stores the text only; the label on screen changes at the next onReleaseToRefresh.
     */
    public final void setReleaseLabel(final String releaseLabel) {
        this.releaseLabel = releaseLabel;
    }

    public final void setTextColor(final int color) {
        titleText.setTextColor(color);
    }
}
