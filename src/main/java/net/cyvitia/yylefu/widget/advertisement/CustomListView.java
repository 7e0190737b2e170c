/*
 * A ListView that, once a drag has moved clearly more sideways than vertically, stops its
 * ancestors from intercepting the rest of the gesture.
 */
package net.cyvitia.yylefu.widget.advertisement;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.RelativeLayout;

public class CustomListView extends ListView {

	public CustomListView(Context context) {
		super(context);
	}

	public CustomListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Upcasting makes the call resolve to the inherited setLayoutParams, not recurse into this
	 * overload.
	 */
	public void setLayoutParams(RelativeLayout.LayoutParams params) {
		android.view.ViewGroup.LayoutParams ll = params;
		this.setLayoutParams(ll);
	}

	private float startX;
	private float startY;

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			startX = ev.getX();
			startY = ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			float movex = ev.getX();
			float movey = ev.getY();
			// Example: dx 60, dy 10 gives 50 > 40, so parents stop intercepting.
			if (Math.abs(movex - startX) - Math.abs(movey - startY) > 40) {
				this.requestDisallowInterceptTouchEvent(true);
			}
		}
		return super.dispatchTouchEvent(ev);
	}
}
