/*
 * Reveals text in a TextView step by step, with a TypeViewListener slot for start and finish
 * events. typeTextWithDelay ignores empty text or a negative delay; otherwise it posts a start
 * runnable to the UI thread. Each step is driven by a one-shot Timer from startTimer, whose task
 * posts the next step back to the UI thread. stopTyping cancels any pending timer.
 */
package com.aldatra.imquestion.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Timer;
import java.util.TimerTask;

public class TypeTextView extends TextView {
	private static final int DEFAULT_SPEED = 50;
	private Context context = null;
	String text = null;
    private Timer timer = null;

	TypeViewListener typeListener = null;

	/**
	 * 默认速度为50
	 */
	int speed = DEFAULT_SPEED;

	public TypeTextView(Context context) {
		super(context);
		setContext(context);
	}
	public TypeTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setContext(context);
	}

	public TypeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		setContext(context);
	}


	/**
	 * 设置监听
	 */
	public void setOnTypeViewListener(TypeViewListener typeListener){
		this.typeListener = typeListener;
	}

	/**
	 * 设置TextView text(一个个显示)
	 */
	public void typeText(String text) {
		typeTextWithDelay(text, DEFAULT_SPEED);
	}

	/**
	 * 设置TextView text(延迟某些秒出来)
	 * @param shit ：要显现的东西
	 * @param delay ：延迟
	 * 以delay为最小单位
	 */
	public void typeTextWithDelay(String shit, int delay) {

		if (TextUtils.isEmpty(shit) || delay < 0)
			return;

		post(new TypeTextStartRunnable(this, shit, delay));
	}

	/**
	 * 结束打字机效果
	 */
	public void stopTyping() {
		cancelTimer();
	}



	private void setContext(Context context) {
		this.context = context;
	}


	final void  startTimer() {
		// At most one timer exists at a time because any earlier one is cancelled first. schedule
		// with only a delay runs the tick once, after speed milliseconds (50 by default).
		cancelTimer();
        timer = new Timer();
        timer.schedule(new TypeTickTask(), speed);
    }
    final void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }


	public interface  TypeViewListener{
		void onTypeStart();
		void onTypeFinish();
	}

	class TypeTickTask extends TimerTask {
		final TypeTextView view = TypeTextView.this;

		public TypeTickTask() {
		}

		@Override
		public void run() {
			// TimerTask.run executes on the Timer's background thread, so the step is posted to
			// the view's UI thread instead of changing the text here.
			post(new TypeTextStepRunnable(this));
		}
	};
}
