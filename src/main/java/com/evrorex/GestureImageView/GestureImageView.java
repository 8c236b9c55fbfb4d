package com.evrorex.GestureImageView;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * ImageView whose image first fits the view. Two fingers zoom around their focus, between the
 * fitted size (scale 1) and the maximum scale; one finger drags, and a fling keeps moving through a
 * FlingAnimation. The image never leaves a gap at an edge that it could cover.
 */
public class GestureImageView extends ImageView {

	private static final float ESCALA_MAXIMA_DEFECTO = 5f;
	private static final long TIEMPO_PASO = 16;

	private float maxScale = ESCALA_MAXIMA_DEFECTO;
	// Scale relative to the fitted size, and position of the image centre in the view.
	private float escala = 1f;
	private float centroX;
	private float centroY;
	private final Matrix matriz = new Matrix();

	private final ScaleGestureDetector scaleDetector;
	private final GestureDetector gestureDetector;

	private Animation animacion;
	private long ultimoPaso;

	private final Runnable paso = new Runnable() {
		@Override
		public void run() {
			long ahora = SystemClock.uptimeMillis();
			if (animacion != null && animacion.update(GestureImageView.this, ahora - ultimoPaso)) {
				ultimoPaso = ahora;
				postDelayed(this, TIEMPO_PASO);
			} else {
				animacion = null;
			}
		}
	};

	public GestureImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScaleType(ScaleType.MATRIX);

		scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				float nuevaEscala = Math.max(1f, Math.min(maxScale, escala * detector.getScaleFactor()));
				float factor = nuevaEscala / escala;
				centroX = detector.getFocusX() + (centroX - detector.getFocusX()) * factor;
				centroY = detector.getFocusY() + (centroY - detector.getFocusY()) * factor;
				escala = nuevaEscala;
				aplicarMatriz();
				return true;
			}
		});

		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				animacion = null;
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				mover(-distanceX, -distanceY);
				return true;
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				FlingAnimation fling = new FlingAnimation();
				fling.setVelocityX(velocityX);
				fling.setVelocityY(velocityY);
				fling.setListener(new FlingAnimationListener() {
					@Override
					public void onMove(float dx, float dy) {
						mover(dx, dy);
					}

					@Override
					public void onComplete() {
					}
				});
				animacion = fling;
				ultimoPaso = SystemClock.uptimeMillis();
				postDelayed(paso, TIEMPO_PASO);
				return true;
			}
		});
	}

	public void setMaxScale(float maxScale) {
		this.maxScale = maxScale;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		escala = 1f;
		centroX = w / 2f;
		centroY = h / 2f;
		aplicarMatriz();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		scaleDetector.onTouchEvent(event);
		if (!scaleDetector.isInProgress()) {
			gestureDetector.onTouchEvent(event);
		}
		return true;
	}

	private void mover(float dx, float dy) {
		centroX += dx;
		centroY += dy;
		aplicarMatriz();
	}

	/**
	 * Keeps the image centred on an axis where it is smaller than the view, and otherwise its edges
	 * outside the view, then sets the image matrix.
	 */
	private void aplicarMatriz() {
		Drawable imagen = getDrawable();
		int ancho = getWidth();
		int alto = getHeight();
		if (imagen == null || ancho == 0 || alto == 0 || imagen.getIntrinsicWidth() <= 0 || imagen.getIntrinsicHeight() <= 0) {
			return;
		}
		float s = escala * Math.min((float) ancho / imagen.getIntrinsicWidth(), (float) alto / imagen.getIntrinsicHeight());
		float mitadAncho = imagen.getIntrinsicWidth() * s / 2;
		float mitadAlto = imagen.getIntrinsicHeight() * s / 2;
		centroX = limitar(centroX, ancho, mitadAncho);
		centroY = limitar(centroY, alto, mitadAlto);

		matriz.setTranslate(-imagen.getIntrinsicWidth() / 2f, -imagen.getIntrinsicHeight() / 2f);
		matriz.postScale(s, s);
		matriz.postTranslate(centroX, centroY);
		setImageMatrix(matriz);
	}

	private static float limitar(float centro, int lado, float mitad) {
		if (2 * mitad <= lado) {
			return lado / 2f;
		}
		return Math.max(lado - mitad, Math.min(mitad, centro));
	}
}
