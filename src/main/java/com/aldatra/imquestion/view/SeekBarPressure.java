/*
 * Draws a horizontal distance slider on a 0–100 scale, with a bar, a highlighted span and one
 * draggable thumb whose label reads in kilometres. Positions are kept as pixel centres, lowThumbX
 * and highThumbX, inset by half a thumb width at each end. usableWidth converts between percent
 * and pixels: onMeasure and the setters go from percent to pixels, and onDraw goes back. Touches
 * move lowThumbX, and highThumbX is pushed along when the thumb passes it. Each redraw then
 * reports both percentages to the listener unless a setter has switched reporting off with
 * suppressCallback.
 */
package com.aldatra.imquestion.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.zalvotia.utils.DensityUtils;
import com.aldatra.imquestion.R;

import java.math.BigDecimal;

public class SeekBarPressure extends View {
    private static final String TAG = "SeekBarPressure";
    private Drawable thumbDrawable;
    private Drawable progressDrawable; //进度drawable
    private Drawable normalDrawable; //正常drawable
    private int viewWidth;// 自定义seekBar的宽度
    private int barHeight;// 自定义seekBar的高度
    private int thumbHeight;// thumb的高度
    private int thumbWidth;// thumb的宽度
    private int thumbTop = 0;//滑块纵坐标 默认为0
    private int selectedThumb = 0; //自定义seekBar中被选中的区域  0：滑动条，1：滑块，3：其余进度条区域，5：范围外
    /**
     * Codes returned by getTouchedThumb; only SELECT_LOW and SELECT_RANGE move the thumb when a
     * press starts.
     */
    private static final int SELECT_TRACK = 0;
    private static final int SELECT_LOW = 1;
    private static final int SELECT_RANGE = 3;
    private static final int SELECT_OUTSIDE = 5;
    private double progressLow = 0; //默认距离初始为0
    private double progressHigh = 100;//默认距离初始为2500
    private double lowThumbX = 0; //左滑块的X坐标像素值
    private double highThumbX = 0; //右滑块的X坐标像素值
    /**
     * Pixels available to the thumb centre: view width minus one thumb width, so a percent p sits
     * at x = p / 100 * usableWidth + thumbWidth / 2.
     */
    private int usableWidth = 0;
    private boolean suppressCallback = false;//是否在listener.onProgressChanged中抑制回调
    private static final int[] EMPTY_STATE = new int[0];
    /**
     * State set applied while the thumb is held, so a state-list thumb drawable shows its pressed
     * look.
     */
    private static final int[] PRESSED_STATE = new int[]{android.R.attr.state_pressed, android.R.attr.state_window_focused};
    private OnSeekBarChangeListener listener;

    public SeekBarPressure(Context context) {
        this(context, null);
    }

    public SeekBarPressure(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SeekBarPressure(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        Resources res = getResources();

        progressDrawable = res.getDrawable(R.drawable.seekbarpressure_bg_progress);
        normalDrawable = res.getDrawable(R.drawable.seekbarpressure_bg_normal);
        thumbDrawable = res.getDrawable(R.drawable.ic_add_key_distances);
        thumbDrawable.setState(EMPTY_STATE);

        // The intrinsic sizes are only starting values; onMeasure replaces viewWidth, while
        // barHeight and the thumb size keep the values read here.
        viewWidth = progressDrawable.getIntrinsicWidth();
        barHeight = progressDrawable.getIntrinsicHeight();
        thumbWidth = thumbDrawable.getIntrinsicWidth();
        thumbHeight = thumbDrawable.getIntrinsicHeight();

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = measureSize(widthMeasureSpec);
        viewWidth = w;
        highThumbX = viewWidth - thumbWidth / 2;
        lowThumbX =  thumbWidth / 2;
        usableWidth = w - thumbWidth;
        // Example: a 500 px view with a 40 px thumb gives usableWidth 460, so progressLow 0 puts
        // lowThumbX at 20 and progressHigh 100 puts highThumbX at 480.
        lowThumbX =roundTwoDecimals(progressLow / 100* usableWidth) + thumbWidth / 2;
        highThumbX = roundTwoDecimals(progressHigh / 100* usableWidth) + thumbWidth / 2;
        // The width is taken from the spec size whatever its mode; the height spec is ignored, and
        // the height is the thumb plus its top offset plus 2 px.
        setMeasuredDimension(w, thumbHeight + thumbTop + 2);
    }

    private int measureSize(int measureSpec) {
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        return specSize;
    }

    /**
     * Returns the spec size only for EXACTLY and 100 px otherwise; onMeasure calls measureSize,
     * not this.
     */
    private int measureOrDefault(int measureSpec) {
        int result = 100;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        if (specMode == MeasureSpec.EXACTLY) //match_parent或固定值
            result = specSize;
        else if (specMode == MeasureSpec.AT_MOST) //wrap_content
            result = 100;

        return result;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);


        Paint paint = new Paint();
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(Color.WHITE);
        paint.setTextSize(DensityUtils.dpToPx(getContext(), 10));

        // The bar's bottom sits 7 dp above the thumb's bottom edge, so the thumb overlaps the bar
        // vertically.
        int barTop = thumbTop + thumbHeight - DensityUtils.dpToPx(getContext(), 7) - barHeight;
        int barBottom = barTop + barHeight;
        // progressDrawable spans the whole track between the two half-thumb insets, and
        // normalDrawable is then drawn on top only between the two thumb centres.
        progressDrawable.setBounds(thumbWidth / 2, barTop, viewWidth - thumbWidth / 2, barBottom);
        progressDrawable.draw(canvas);
        normalDrawable.setBounds((int) lowThumbX, barTop, (int) highThumbX, barBottom);
        normalDrawable.draw(canvas);
        // Only the low thumb is drawn; highThumbX affects only the highlighted span and the
        // reported end value.
        thumbDrawable.setBounds((int) (lowThumbX - thumbWidth / 2),thumbTop, (int)(lowThumbX + thumbWidth / 2),  thumbTop +thumbHeight);
        thumbDrawable.draw(canvas);

        // Converts pixels back to percent: with the 500 px example, lowThumbX 250 gives (250 - 20)
        // * 100 / 460 = 50.
        double start = roundTwoDecimals((lowThumbX - thumbWidth / 2) * 100 /  usableWidth);
        double end = roundTwoDecimals((highThumbX - thumbWidth / 2) * 100 /  usableWidth);

        // Up to 50 the label is the percent itself; above that each percent counts 50, so 60 reads
        // (60 - 50) * 50 + 50 = 550KM, and 100 shows the fixed 2500KM+ label.
        if (start <= 50) {
            canvas.drawText((int) start + "KM", (int) lowThumbX - 2 -2, DensityUtils.dpToPx(getContext(), 15), paint);
        } else {
            if (start == 100) {
                canvas.drawText("2500KM+", (int) lowThumbX  - 2 -2, DensityUtils.dpToPx(getContext(), 15), paint);
            } else {
                canvas.drawText((int) (((start - 50)*50) + 50)+ "KM", (int) lowThumbX  - 2 - 2, DensityUtils.dpToPx(getContext(), 15), paint);
            }
        }

        // Every redraw that is not suppressed reports the current values, so the listener also
        // hears redraws caused by layout, not only drags.
        if ((listener != null) && !suppressCallback)
            listener.onProgressChanged(this, start, end);
    }


    /**
     * 处理用户的滑动操作
     * 用户的每次滑动均触发该方法
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // 处理左、右滑块
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (listener != null) {
                listener.onStartTracking();
                // suppressCallback is cleared only when a listener exists, so a new press turns
                // back on the reports that setProgressLow or setProgressHigh switched off.
                suppressCallback = false;
            }

            selectedThumb = getTouchedThumb(event); //取得被选中的滑块
            if (selectedThumb == SELECT_LOW) {
                thumbDrawable.setState(PRESSED_STATE);
            } else if (selectedThumb == SELECT_RANGE) {
                thumbDrawable.setState(PRESSED_STATE);
                // A press on the bar away from the thumb moves the thumb there at once, clamped to
                // the track ends thumbWidth / 2 and thumbWidth / 2 + usableWidth.
                if (event.getX() < 0|| event.getX() <= (thumbWidth/2)) {
                    lowThumbX = thumbWidth / 2;
                } else if (event.getX() > (viewWidth - thumbWidth / 2)) {
                    lowThumbX = thumbWidth/2 + usableWidth;
                } else {
                    lowThumbX = roundTwoDecimals(event.getX());
                }
            }

            refreshView();

        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {

            // Only a press that began on a thumb box drags; a press anywhere else ignores later
            // moves.
            if (selectedThumb == SELECT_LOW) {
                if (event.getX() < 0 ||event.getX() <= thumbWidth / 2) {
                    lowThumbX = thumbWidth / 2;
                } else if (event.getX() >= (viewWidth - thumbWidth / 2)) {
                    lowThumbX = thumbWidth / 2 +usableWidth;
                    // At the right end highThumbX moves along, so the highlighted span collapses
                    // instead of inverting.
                    highThumbX = lowThumbX;
                } else {
                    lowThumbX = roundTwoDecimals(event.getX());
                    // If the thumb reaches or passes highThumbX, highThumbX is pushed to it,
                    // capped at the track's right end.
                    if (highThumbX - lowThumbX <= 0) {
                        highThumbX = (lowThumbX <= (usableWidth + thumbWidth / 2)) ? lowThumbX : (usableWidth + thumbWidth / 2);
                    }
                }
            }

            refreshView();

        } else if (event.getAction() == MotionEvent.ACTION_UP) {

            thumbDrawable.setState(EMPTY_STATE);
            if (listener != null)
                listener.onStopTracking();

        }

        // Always consumes the event, so every move and the final up of the gesture come back here.
        return true;
    }

    /**
     * 取得触摸滑块
     */
    public int getTouchedThumb(MotionEvent event) {

        // Checks run in order and the first match wins; a hit inside either thumb's box returns
        // SELECT_LOW, so both start a drag of lowThumbX.
        int thumbTop = this.thumbTop;
        int thumbBottom = this.thumbTop + thumbHeight;
        if ((event.getY() >= thumbTop && event.getY() <= thumbBottom)
                && (event.getX() >= lowThumbX - (thumbWidth / 2) && event.getX() <= lowThumbX + (thumbWidth / 2))) {  //选中左边滑块
            return SELECT_LOW;
        } else if ((event.getY() >= thumbTop && event.getY() <= thumbBottom)
                && (event.getX() >= highThumbX - (thumbWidth / 2) && event.getX() <= highThumbX + (thumbWidth / 2))) {  //选中右边滑块
            return SELECT_LOW;
        } else if ((event.getY() >= thumbTop && event.getY() <= thumbBottom)
                && ((event.getX() >= 0 && event.getX() < lowThumbX - (thumbWidth / 2))
                || (event.getX() > lowThumbX + (thumbWidth / 2) && event.getX() <= (highThumbX + lowThumbX) / 2))) { //进度条左半段
            return SELECT_RANGE;
        } else if ((event.getY() >= thumbTop && event.getY() <= thumbBottom)
                && ((event.getX() > (highThumbX + lowThumbX) / 2 && event.getX() < highThumbX - (thumbWidth / 2))
                || (event.getX() > highThumbX + (thumbWidth / 2) && event.getX() <= viewWidth))) { //进度条右半段
            return SELECT_RANGE;
        } else if ((event.getX() >= 0 && event.getX() <= viewWidth)
                && (event.getY() >= thumbTop && event.getY() <= thumbBottom)) {  //选中滑动条
            return SELECT_TRACK;
        } else {
            return SELECT_OUTSIDE;
        }
    }


    private void refreshView() {
        invalidate();
    }

    /**
     * 设置progressLow
     */
    public void setProgressLow(double progressLow) {
        this.progressLow = progressLow;
        // Before the first measure usableWidth is 0, so this pixel value is provisional; onMeasure
        // recomputes it from the stored progressLow.
        lowThumbX = roundTwoDecimals(progressLow / 100 * usableWidth) + thumbWidth / 2;
        // Suppresses onProgressChanged for the redraw this triggers and all later ones until a
        // press with a listener set.
        suppressCallback = true;
        refreshView();
    }

    /**
     * 设置progressHigh
     */
    public void setProgressHigh(double progressHigh) {
        this.progressHigh = progressHigh;
        // As in setProgressLow, onMeasure later recomputes this pixel value from the stored
        // progressHigh, and the flag below suppresses reporting.
        highThumbX = roundTwoDecimals(progressHigh / 100 * usableWidth) + thumbWidth / 2;
        suppressCallback = true;
        refreshView();
    }

    // SeekBar滚动事件
    public interface OnSeekBarChangeListener {
        public void onProgressChanged(SeekBarPressure seekBar, double progressLow, double progressHigh);

        public void onStartTracking();

        public void onStopTracking();
    }

    /**
     * 设置滚动事件
     */
    public void setOnSeekBarChangeListener(SeekBarPressure.OnSeekBarChangeListener listener) {
        this.listener = listener;
    }

    /**
     * 保留两位小数
     */
    public static double roundTwoDecimals(double value) {
        // new BigDecimal(double) keeps the double's exact binary value, so 2.675, stored just
        // below that, rounds to 2.67 rather than 2.68.
        return new BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}
