/*
 * ViewGroup with the three standard view constructors and an empty onLayout, so it never positions
 * or sizes any child itself.
 */
package com.aldatra.imquestion.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public class TextMoveLayout extends ViewGroup{

	public TextMoveLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public TextMoveLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TextMoveLayout(Context context) {
		super(context);
	}

	/**
	 * ViewGroup declares onLayout abstract, so it must be implemented; this one leaves every child
	 * where it is.
	 */
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
	}

}
