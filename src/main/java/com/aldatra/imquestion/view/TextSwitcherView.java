/*
 * Rotates a list of strings through a TextSwitcher, each new text sliding in with the push-up
 * animations. The constructor prepares the rotation helpers, installs this view as the factory for
 * white, centred TextViews and calls startRotation. startRotation hides the view and posts
 * startRunnable to run after one second. showNextText steps through texts in a circle and makes
 * the view visible when it has an item to show. onDetachedFromWindow removes the pending start and
 * cancels timer.
 */
package com.aldatra.imquestion.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.aldatra.imquestion.R;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class TextSwitcherView extends  TextSwitcher implements ViewSwitcher.ViewFactory {
	
	private ArrayList<String> texts = new ArrayList<String>();// 消息内容列表
    private Context context;
    private int index = 0;
    TimerTask rotateTask;
    Timer timer;
    Handler rotateHandler;
    Handler handler;
    Runnable startRunnable;
    private final int interval = 1; 
    private int offset = 0;
    
    public TextSwitcherView(Context context) {
		super(context);
		this.context = context;
        initSwitcher();
	}
    
    public TextSwitcherView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
        initSwitcher();
	}

    private void initSwitcher() {
    	rotateTask = new TextSwitchTimerTask(this);
    	rotateHandler = new TextSwitchHandler(this);
    	handler = new Handler();
    	startRunnable  = new TextSwitcherStartRunnable(this);
    	
        // setFactory calls makeView right away to create the two views the switcher alternates, so
        // it must come before any setText.
        this.setFactory(this);
        Animation in = AnimationUtils.loadAnimation(getContext(),R.anim.push_up_in);
        Animation out = AnimationUtils.loadAnimation(getContext(),R.anim.push_up_out);
        this.setInAnimation(in);
        this.setOutAnimation(out);
        startRotation();
    }
    
    public void setTexts(ArrayList<String> texts){
    	this.texts = texts;
    	// Keeps index valid after the list changes: with index 4 and a new three-item list,
    	// rotation restarts at 0.
    	if (texts == null || index >= texts.size()) {
    		index = 0;
    	}
    }

	/**
	 * 显示下一条消息
	 */
	public void showNextText() {
    	if (texts != null && texts.size() > 0) {
    		// 循环索引进行播放
    		setText(texts.get(index++));
    		
    		setVisibility(View.VISIBLE);
    		// Wraps after the last item: with three texts, showing item 2 moves index to 3, which
    		// is reset to 0.
    		if (index > texts.size() - 1) {
    			index = 0;
    		}
    	}
	}
	
	public void startRotation() {
		// Stays hidden until showNextText has a text from the list; the text set here fills the
		// switcher until then.
		setVisibility(View.INVISIBLE);
		setText("替身是什么");
    	
    	//1秒后启动
   	  	handler.postDelayed(startRunnable, 1000);
	}
	
	
    /**
     * The rotation ends with the view: a pending start is dropped and the timer's thread stops.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacks(startRunnable);
        if (timer != null) timer.cancel();
    }

    @Override
    public View makeView() {
    	TextView tv = new TextView(this.getContext());
        tv.setTextSize(16);
        tv.setTextColor(Color.WHITE);
        tv.setEllipsize(TextUtils.TruncateAt.END);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT , FrameLayout.LayoutParams.MATCH_PARENT);
        tv.setGravity(Gravity.CENTER);
        tv.setLayoutParams(params);
        return tv;
    }
}
