package com.evrorex.Draws;

/**
 * Position, radius and colour of a station marker. Radius starts at 0.5 and colour at 0 until they
 * are set.
 */
public class DibujoEstacion {
	private float x1;
	private float y1;
	private float radius = 0.5f;
	private int mColor = 0;	
	
	public void setPosicion(float pX, float pY){
		this.x1 = pX;
		this.y1 = pY;
	}
	
	/**
	 * @return the x1
	 */
	public float getX1() {
		return x1;
	}
	/**
	 * @param x1 the x1 to set
	 */
	public void setX1(float x1) {
		this.x1 = x1;
	}
	/**
	 * @return the y1
	 */
	public float getY1() {
		return y1;
	}
	/**
	 * @param y1 the y1 to set
	 */
	public void setY1(float y1) {
		this.y1 = y1;
	}
	
	
	public float getRadius() {
		return radius;
	}
	public void setRadius(float radio) {
		this.radius = radio;
	}
	
	@Override
	public String toString() {
		// Gives coordinates and radius only. Colour is left out.
		return "(" + this.x1 + ", " + this.y1 + "), radio= " + getRadius() ;
	}
	public void setColor(int mColor) {
		this.mColor = mColor;
	}
	
	public int getColor(){
		return this.mColor;
	}
}
