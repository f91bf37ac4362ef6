/*
 * Image view that draws a faint circle spreading from the point where a touch goes down.
 * ACTION_DOWN records the centre, computes the distance to the farthest corner and a per-frame
 * step, clears finished and invalidates. Each onDraw that finds finished false grows the radius by
 * one step, draws the circle and invalidates again, which drives the animation frame by frame.
 * Once the radius passes that distance, the last frame is drawn at full size, finished is set and
 * the listener is notified. Releasing or cancelling the touch multiplies the step so the remaining
 * expansion runs faster.
 */
package com.aldatra.imquestion.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.view.MotionEventCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

public class RippleLinearLayout extends ImageView {
    private final int durationMs = 800;
    private final int minStep = 10;

    private Paint paint;

    private int touchSlop;
    private int centerX;
    private int centerY;
    private int rippleDelay;
    private int maxRadius;
    private int currentRadius;
    /**
     * Number of frames a ripple is spread across; stepSize = maxRadius / frameCount, so a ripple
     * takes about 80 frames unless the touch is released early.
     */
    private int frameCount;
    private int stepSize;
    /**
     * Rectangle from 0,0 to the measured size, refreshed in onMeasure; its corners are the points
     * computeMaxRadius measures to.
     */
    private final Rect bounds = new Rect();

    /**
     * True whenever no ripple is running; it starts true, so drawing is plain until the first
     * touch.
     */
    private boolean finished;

    private OnRippleListener rippleListener;
    private boolean cancelled;

    /**
     * 水波扩散接口
     */
    public interface OnRippleListener {
        void onRippleFinished();
    }

    public RippleLinearLayout(Context context) {
        super(context);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        initRipple(context);
    }

    public RippleLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        initRipple(context);
    }

    public RippleLinearLayout(Context context, AttributeSet attrs, int defStyle ) {
        super(context, attrs, defStyle);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        initRipple(context);
    }

    private void initRipple(Context context) {
        // Alpha 0x10 over black gives a very faint dark tint on top of the image.
        paint.setColor(0x10000000);
        frameCount = 80;
        finished = true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if(finished){
            super.onDraw(canvas);
        }else{
            // With the default SRC_OVER mode, drawing TRANSPARENT leaves the canvas unchanged, so
            // the image from super.onDraw is what shows under the circle.
            canvas.drawColor(Color.TRANSPARENT);
            super.onDraw(canvas);
            // stepSize is kept at 1 or more, even when maxRadius is under frameCount, so the
            // circle always grows.
            if(stepSize != 0){
                currentRadius += stepSize;
                // Overshooting ends the ripple: the last frame is drawn at exactly maxRadius, and
                // currentRadius goes back to 0 for the next touch.
                if(currentRadius > maxRadius){
                    currentRadius = 0;
                    canvas.drawCircle(centerX, centerY, maxRadius, paint);
                    finished = true;
                    // This invalidate gives one more onDraw, which takes the finished branch and
                    // draws the image alone, removing the circle.
                    invalidate();
                    rippleListener.onRippleFinished();
                }else{
                    canvas.drawCircle(centerX, centerY, currentRadius, paint);
                    invalidate();
                }
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        bounds.set(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }

    private void computeMaxRadius() {
        //Compute max distance to any corner of the viewport
        final int e1 = (int) Math.sqrt((bounds.left - centerX)*(bounds.left - centerX) + (bounds.top - centerY)*(bounds.top - centerY));
        final int e2 = (int) Math.sqrt((bounds.right - centerX)*(bounds.right - centerX) + (bounds.top - centerY)*(bounds.top - centerY));
        final int e3 = (int) Math.sqrt((bounds.left - centerX)*(bounds.left - centerX) + (bounds.bottom - centerY)*(bounds.bottom - centerY));
        final int e4 = (int) Math.sqrt((bounds.right - centerX)*(bounds.right - centerX) + (bounds.bottom - centerY)*(bounds.bottom - centerY));
        // Example: a 200x100 view touched at (50, 50) gives corner distances 70, 158, 70 and 158,
        // so maxRadius is 158 and stepSize is 158 / 80 = 1.
        maxRadius = maxOf(e1, e2, e3, e4);
        stepSize = Math.max(1, maxRadius / frameCount);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (MotionEventCompat.getActionMasked(ev)) {
            case MotionEvent.ACTION_DOWN: {
                // currentRadius is not reset here, so a touch during a running ripple moves the
                // centre but continues from the current radius.
                finished = false;
                int pointerIndex = MotionEventCompat.getActionIndex(ev);
                int eventPtrId = MotionEventCompat.getPointerId(ev, pointerIndex);
                if (eventPtrId != MotionEvent.INVALID_POINTER_ID) {
                    centerX = (int) MotionEventCompat.getX(ev, pointerIndex);
                    centerY = (int) MotionEventCompat.getY(ev, pointerIndex);
                    computeMaxRadius();
                    invalidate();
                }
            }
            break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // stepSize is an int, so the compound assignment truncates: a step of 1 becomes 2
                // and a step of 3 becomes 7.
                stepSize *= 2.5f;
                cancelled = true;
                return super.onTouchEvent(ev);
            case MotionEventCompat.ACTION_POINTER_DOWN:
            case MotionEventCompat.ACTION_POINTER_UP:
            default:
                return super.onTouchEvent(ev);
        }
        // Returning true for ACTION_DOWN keeps the rest of the gesture coming to this view; up and
        // cancel go on to ImageView's own handling, so click handling still runs.
        return true;
    }

    /**
     * Starts from vars[0] rather than 0, so all-negative inputs still give their true maximum;
     * with no arguments it returns 0.
     */
    private int maxOf(int... vars) {
        int max = 0;
        if (vars.length != 0) {
            max = vars[0];
        } else {
            return max;
        }

        for (int var : vars) {
            max = max < var ? var : max;
        }
        return max;
    }

    /**
     * onDraw calls this listener without a null check when a ripple finishes, so it must be set
     * before the first touch.
     */
    public void setClicklistener(OnRippleListener listener){
        this.rippleListener = listener;
    }
}
