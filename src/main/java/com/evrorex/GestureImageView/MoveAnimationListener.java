/*
 * Callback receiving the distance moved along each axis during a move.
 */
package com.evrorex.GestureImageView;

public interface MoveAnimationListener {

    public void onMove(float distX, float distY);

}
