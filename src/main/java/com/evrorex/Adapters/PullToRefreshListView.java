package com.evrorex.Adapters;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

/**
 * ListView that starts a refresh when it is pulled down while showing its top. The refresh lasts
 * until onRefreshComplete, and no other pull starts one meanwhile.
 */
public class PullToRefreshListView extends ListView {

	/**
	 * Distance, in dp, that a pull must cover.
	 */
	private static final float DISTANCIA_REFRESCO = 80;

	private OnRefreshListener onRefreshListener;
	private boolean refreshing = false;
	private float inicioY = -1;

	public interface OnRefreshListener {
		public void onRefresh();
	}

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
		this.onRefreshListener = onRefreshListener;
	}

	public boolean isRefreshing() {
		return refreshing;
	}

	public void onRefreshComplete() {
		refreshing = false;
	}

	private boolean estaArriba() {
		return getFirstVisiblePosition() == 0 && (getChildCount() == 0 || getChildAt(0).getTop() >= getPaddingTop());
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			inicioY = estaArriba() ? event.getY() : -1;
			break;
		case MotionEvent.ACTION_UP:
			if (inicioY >= 0 && !refreshing && onRefreshListener != null
					&& event.getY() - inicioY >= DISTANCIA_REFRESCO * getResources().getDisplayMetrics().density) {
				refreshing = true;
				onRefreshListener.onRefresh();
			}
			inicioY = -1;
			break;
		case MotionEvent.ACTION_CANCEL:
			inicioY = -1;
			break;
		}
		return super.onTouchEvent(event);
	}
}
