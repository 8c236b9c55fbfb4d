package com.evrorex.GestureImageView;

/**
 * One step of an animation on a GestureImageView. Returning false ends it.
 */
public interface Animation {

    /**
     * Update the animation state.
     *
     * @param view GestureImageView subject of the animation.
     * @param deltaTime time interval in millis of animation.
     * @return true if update occured (animation isn't finished), false otherwise.
     */
    public boolean update(GestureImageView view, long deltaTime);
	
}
