package com.evrorex.Draws;

/**
 * Start point, end point and colour of a line segment of the drawn map. Colour starts at 0 until
 * it is set.
 */
public class DibujoLinea {
	private float x1;
	private float y1;
	private float x2;
	private float y2;
	private int mColor = 0;

	public void setInicio(float pX, float pY) {
		this.x1 = pX;
		this.y1 = pY;
	}

	public void setFin(float pX, float pY) {
		this.x2 = pX;
		this.y2 = pY;
	}

	public float getX1() {
		return x1;
	}

	public float getY1() {
		return y1;
	}

	public float getX2() {
		return x2;
	}

	public float getY2() {
		return y2;
	}

	public void setColor(int mColor) {
		this.mColor = mColor;
	}

	public int getColor() {
		return this.mColor;
	}
}
