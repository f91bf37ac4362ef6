/*
 * Every entry of LETTERS gets an equal slice of the view's height. onDraw and onTouchEvent divide
 * the height the same way, so the entry reported for a touch is the one drawn under the finger.
 */
package com.aldatra.imquestion.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The city list's side index: the header rows and A-Z. Touching or sliding over it reports the
 * letter under the finger.
 */
public class MyLetterListView extends View {

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

    /**
     * 31 entries: four header labels, A to Z, and "#". Drawing and touch both scale with this
     * length.
     */
    private static final String[] LETTERS = {"定位", "最近", "热门", "全部", "A", "B", "C", "D", "E", "F", "G",
            "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnTouchingLetterChangedListener listener;
    /**
     * -1 means nothing is under the finger; it lets a repeated press on the same entry report
     * again.
     */
    private int chosen = -1;

    public MyLetterListView(Context context) {
        this(context, null);
    }

    public MyLetterListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.GRAY);
        // 11 is scaled by scaledDensity, so the labels follow the user's font-size setting.
        paint.setTextSize(11 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // For example, a height of 620 px gives 20 px per entry.
        float itemHeight = (float) getHeight() / LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            float x = (getWidth() - paint.measureText(LETTERS[i])) / 2;
            // ascent is negative, so subtracting half of (descent + ascent) moves the baseline
            // down and centres the glyphs vertically in their row.
            float y = itemHeight * i + itemHeight / 2 - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(LETTERS[i], x, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // For example, y = 45 on a 620 px view gives 45 / 620 * 31 = 2.25, so index 2 ("热门").
        // Sliding above or below the view gives an index outside 0..30, which the next check
        // drops.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Reports only when the entry changes, so moving within one row fires once; a
                // listener must be set before the first touch inside the strip.
                if (index != chosen && index >= 0 && index < LETTERS.length) {
                    chosen = index;
                    listener.onTouchingLetterChanged(LETTERS[index]);
                }
                return true;
            default:
                // UP, CANCEL and any other action reset chosen, so the next press reports even the
                // same entry again.
                chosen = -1;
                return true;
        }
    }
}
