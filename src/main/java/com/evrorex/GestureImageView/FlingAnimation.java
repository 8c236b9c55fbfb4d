package com.evrorex.GestureImageView;

public class FlingAnimation implements Animation {

    private FlingAnimationListener listener;

    private float velocityX, velocityY;
    /**
     * Velocity is multiplied by factor on every update, whatever deltaTime is. For example, 1000
     * px/s falls to the threshold of 10 after 29 updates, since 0.85^29 × 1000 ≈ 8.9.
     */
    private float factor = 0.85f;
    private float threshold = 10.0f;

    public boolean update(GestureImageView view, long deltaTime) {
        // Seconds since last frame.
        float timeElapsed = deltaTime / 1000f;

        // Distance in screen pixels to move.
        float dx = velocityX * timeElapsed;
        float dy = velocityY * timeElapsed;

        // Decelerate.
        velocityX *= factor;
        velocityY *= factor;

        // Animation complete when the velocity is below threshold on both axes.
        boolean done = Math.abs(velocityX) <= threshold && Math.abs(velocityY) <= threshold;

        // The last frame's movement is still delivered, and onComplete comes after it.
        if (listener != null) {
            listener.onMove(dx, dy);
            if (done) listener.onComplete();
        }

        // True while the animation is still running.
        return !done;
    }
	
	
	public void setVelocityX(float velocityX) {
        this.velocityX = velocityX;
    }

    public void setVelocityY(float velocityY) {
        this.velocityY = velocityY;
    }

    public void setFactor(float factor) {
        this.factor = factor;
    }

    public void setListener(FlingAnimationListener listener) {
        this.listener = listener;
    }

}
