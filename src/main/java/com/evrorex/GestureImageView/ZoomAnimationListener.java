/*
 * Zoom callbacks: the scale and focus point for each step, then completion.
 */
package com.evrorex.GestureImageView;

public interface ZoomAnimationListener {

	public void onZoom(float scale, float focusX, float focusY);

	public void onComplete();

}
