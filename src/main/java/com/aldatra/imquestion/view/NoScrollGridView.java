/*
 * Grid view that measures itself at the full height of its content, so every row shows when it
 * sits inside a scrolling parent and the grid never needs its own scrolling.
 */
package com.aldatra.imquestion.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class NoScrollGridView extends GridView {
	public NoScrollGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public NoScrollGridView(Context context) {
		super(context);
	}
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
	// Integer.MAX_VALUE >> 2 is the largest size a MeasureSpec holds, since its top two bits store
	// the mode; AT_MOST lets the grid measure all rows.
	int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST );  
	super.onMeasure(widthMeasureSpec, expandSpec );  
	}  
}
