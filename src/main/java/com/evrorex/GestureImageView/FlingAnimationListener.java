/*
 * Fling callbacks: pixel deltas for each frame, then completion once the speed falls below the
 * threshold.
 */
package com.evrorex.GestureImageView;

public interface FlingAnimationListener {

    public void onMove(float dx, float dy);

    public void onComplete();
}
