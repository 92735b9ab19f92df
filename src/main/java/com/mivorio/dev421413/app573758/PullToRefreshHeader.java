/*
 * Pull-to-refresh header view that inflates its layout into itself and switches between pull,
 * release, refreshing and reset states. It changes the label, the arrow image and its rotation,
 * and the progress bar. Release rotates the arrow up 180 degrees and reset rotates it back.
 * Refreshing swaps the arrow for the progress bar, and pull shows the arrow again. The label
 * setters only store text, so a new label appears at the next state change, not on the text
 * already shown.
 */
package com.mivorio.dev421413.app573758;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

public final class PullToRefreshHeader extends FrameLayout {
    /**
     * Turns the arrow from 0 to -180 degrees about its centre over 150 ms.
     */
    private final Animation rotateUpAnimation;
    /**
     * Reverse of rotateUpAnimation, from -180 back to 0 degrees.
     */
    private final Animation rotateDownAnimation;
    private final ImageView arrowImage;
    private final ProgressBar progressBar;
    private final TextView headerText;
    private String releaseLabel;
    private String pullLabel;
    private String refreshingLabel;

    public PullToRefreshHeader(Context context, int mode, String releaseText, String pullText, String refreshingText) {
        super(context);

        // HEADER VIEW
        View header = LayoutInflater.from(context).inflate(R.layout.pull_to_refresh_header, this);
        headerText = (TextView) header.findViewById(R.id.pull_to_refresh_text);
        arrowImage = (ImageView) header.findViewById(R.id.pull_to_refresh_image);
        progressBar = (ProgressBar) header.findViewById(R.id.pull_to_refresh_progress);

        // ANIMATIONS

        float pivot = 0.5f;
        Interpolator interpolator = new LinearInterpolator();
        long duration = 150L;

        rotateUpAnimation = new RotateAnimation(0f, -180f, Animation.RELATIVE_TO_SELF, pivot, Animation.RELATIVE_TO_SELF, pivot);
        rotateUpAnimation.setInterpolator(interpolator);
        rotateUpAnimation.setDuration(duration);
        // fillAfter keeps the arrow turned after the animation ends, instead of snapping back.
        rotateUpAnimation.setFillAfter(true);

        rotateDownAnimation = new RotateAnimation(-180f, 0f, Animation.RELATIVE_TO_SELF, pivot, Animation.RELATIVE_TO_SELF, pivot);
        rotateDownAnimation.setInterpolator(interpolator);
        rotateDownAnimation.setDuration(duration);
        rotateDownAnimation.setFillAfter(true);

        // DEFAULT

        releaseLabel = releaseText;
        pullLabel = pullText;
        refreshingLabel = refreshingText;

        // Mode 2 shows the up arrow; any other mode shows the down arrow.
        switch(mode) {
            case 2:
                arrowImage.setImageResource(R.drawable.pulltorefresh_up_arrow);
                break;
            default:
                arrowImage.setImageResource(R.drawable.pulltorefresh_down_arrow);
                break;
        }

    }

    /**
     * Leaves any fill-after rotation on the arrow in place; only showRelease, showRefreshing and
     * showReset clear it.
     */
    public void showPullState() {
        headerText.setText(pullLabel);
        arrowImage.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
    }

    public void showReleaseState() {
        headerText.setText(releaseLabel);
        // Clearing first restarts the rotation from its start even if one is running.
        arrowImage.clearAnimation();
        arrowImage.startAnimation(rotateUpAnimation);
    }

    public void showRefreshingState() {
        headerText.setText(refreshingLabel);
        arrowImage.clearAnimation();
        // INVISIBLE keeps the arrow's space in the layout while the progress bar shows.
        arrowImage.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Restores the pull label and turns the arrow back down, but does not hide the progress bar.
     */
    public void showResetState() {
        headerText.setText(pullLabel);
        arrowImage.clearAnimation();
        arrowImage.startAnimation(rotateDownAnimation);
    }

    public void setPullLabel(String pullLabel) {
        this.pullLabel = pullLabel;
    }

    public void setRefreshingLabel(String refreshingLabel) {
        this.refreshingLabel = refreshingLabel;
    }

    public void setReleaseLabel(String releaseLabel) {
        this.releaseLabel = releaseLabel;
    }

    public void setTextColor(int color) {
        headerText.setTextColor(color);
    }

}
