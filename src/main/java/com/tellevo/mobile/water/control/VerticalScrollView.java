/*
 * A ScrollView that builds a GestureDetector around a VerticalGestureListener bound to this view
 * and consults it before taking touch events away from its children.
 */
package com.tellevo.mobile.water.control;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ScrollView;

import unnamed.VerticalGestureListener;

public class VerticalScrollView extends ScrollView {
	/**
	 * Created once in the constructor, so the same detector keeps its gesture state across every
	 * event passed to it.
	 */
	private GestureDetector gestureDetector;

	public VerticalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		gestureDetector = new GestureDetector(context,
				new VerticalGestureListener(this));
		
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// intercept only when the gesture listener also accepts the event
		return super.onInterceptTouchEvent(event) && gestureDetector.onTouchEvent(event);
	}

	
}
