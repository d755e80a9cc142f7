/*
 * Container with optional left, right and centre children. The side panels sit fixed at their
 * edges, and the full-width centre view is shifted left by offset to uncover the right panel.
 * offset changes through toggle or through touch: onInterceptTouchEvent takes over a horizontal
 * move of more than 20 px, and onTouchEvent follows the finger within [-rightWidth, 0] and snaps
 * open or shut on release. ActionDispatcher.dispatch is called only when a drag opens the panel.
 * Panel widths come from the setters, so those must run before layout.
 */
package com.tellevo.mobile.water.control;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import unnamed.ActionDispatcher;

/**
 * 左中右三栏的滑动菜单：中间为主布局，向左拖动或toggle()时露出右侧商品栏；
 * 右侧栏被拖开时通知ActionDispatcher（加载商品），toggle()的调用方自己加载
 */
public class SlidingMenu extends ViewGroup {
	private View leftView;
	private View rightView;
	private View centerView;
	private int leftWidth;
	private int rightWidth;
	// Drags that open the right panel must start within this distance of the right edge.
	private int alignScreenWidth;
	// Horizontal offset of the centre view: negative shows the right panel.
	private int offset = 0;
	private float downX;
	private float lastX;
	private boolean dragging = false;

	public SlidingMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAlignScreenWidth(int width) {
		this.alignScreenWidth = width;
	}

	public void setLeftView(View view, int width) {
		if (leftView != null) {
			removeView(leftView);
		}
		leftView = view;
		leftWidth = width;
		addView(view, 0);
	}

	public void setRightView(View view, int width) {
		if (rightView != null) {
			removeView(rightView);
		}
		rightView = view;
		rightWidth = width;
		// Index 1 keeps the right panel after an existing left one and ahead of the centre.
		addView(view, leftView == null ? 0 : 1);
	}

	public void setCenterView(View view) {
		if (centerView != null) {
			removeView(centerView);
		}
		centerView = view;
		// Appended last, so the centre is drawn above both panels and covers them until it is
		// shifted.
		addView(view);
	}

	/** 打开或关闭右侧栏 */
	public void toggle() {
		// Opens or closes fully; unlike a drag, this never calls ActionDispatcher.
		if (offset == 0) {
			offset = -rightWidth;
			requestLayout();
		} else {
			offset = 0;
			requestLayout();
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Spec modes are ignored; the given sizes are used as they are.
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		setMeasuredDimension(width, height);
		int heightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
		if (leftView != null) {
			leftView.measure(MeasureSpec.makeMeasureSpec(leftWidth, MeasureSpec.EXACTLY), heightSpec);
		}
		if (rightView != null) {
			rightView.measure(MeasureSpec.makeMeasureSpec(rightWidth, MeasureSpec.EXACTLY), heightSpec);
		}
		if (centerView != null) {
			centerView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightSpec);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = r - l;
		int height = b - t;
		if (leftView != null) {
			leftView.layout(0, 0, leftWidth, height);
			leftView.setVisibility(offset > 0 ? View.VISIBLE : View.INVISIBLE);
		}
		if (rightView != null) {
			rightView.layout(width - rightWidth, 0, width, height);
			rightView.setVisibility(offset < 0 ? View.VISIBLE : View.INVISIBLE);
		}
		if (centerView != null) {
			// Example: width 1080, rightWidth 300 and offset -300 put the centre at -300..780,
			// uncovering the right panel laid at 780..1080.
			centerView.layout(offset, 0, offset + width, height);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Each gesture starts undragged and records the point that later moves are measured
			// from.
			downX = ev.getX();
			lastX = downX;
			dragging = false;
			break;
		case MotionEvent.ACTION_MOVE:
			// A horizontal move of more than 20 px from the start is taken as a drag of the menu.
			if (Math.abs(ev.getX() - downX) > 20
					&& (offset != 0 || downX > getWidth() - alignScreenWidth)) {
				// When the panel is closed, a move counts only if the touch began within
				// alignScreenWidth of the right edge (beyond x 980 for width 1080 and 100). lastX
				// is reset here so the first delta counts from this point, not from the down
				// position.
				dragging = true;
				lastX = ev.getX();
				return true;
			}
			break;
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Returning true on down keeps the rest of the gesture coming here when no child took
			// it.
			downX = ev.getX();
			lastX = downX;
			return true;
		case MotionEvent.ACTION_MOVE:
			dragging = true;
			// The delta is added and then clamped to [-rightWidth, 0]. With rightWidth 300, offset
			// -280 moved 50 px left becomes -300.
			offset += (int) (ev.getX() - lastX);
			lastX = ev.getX();
			if (offset < -rightWidth) {
				offset = -rightWidth;
			}
			if (offset > 0) {
				offset = 0;
			}
			requestLayout();
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// A tap with no drag changes nothing.
			if (dragging) {
				// With rightWidth 300, release at -160 opens (it is past -150) and at -140 closes.
				// Integer division truncates toward zero, so for width 301 the threshold is -150.
				dragging = false;
				// Past half of the panel width the panel snaps open, otherwise it closes.
				if (offset < -rightWidth / 2) {
					offset = -rightWidth;
					requestLayout();
					ActionDispatcher.dispatch();
				} else {
					offset = 0;
					requestLayout();
				}
			}
			return true;
		}
		return super.onTouchEvent(ev);
	}
}
