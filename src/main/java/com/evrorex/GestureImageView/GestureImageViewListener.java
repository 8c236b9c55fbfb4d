/*
 * Callbacks reporting a gesture image view's position, its scale factor and where it was touched.
 */
package com.evrorex.GestureImageView;

public interface GestureImageViewListener 
{

	public void onPosition(float x, float y);
	public void onScale(float scaleFactor);
	public void onTouch(float x, float y);
}
