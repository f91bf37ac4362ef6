/*
 * Turns a button into a press-and-hold voice recorder. A touch starts a background task; each move
 * switches between the recording and want-to-cancel modes by finger position. The lift then hands
 * the recorded length and file path to a listener, drops the recording, or shows a too-short
 * warning. The recorder calls back wellPrepared once ready, which posts a start message to the
 * handler. Several fields are package-visible, and the runnables and handler are built with a
 * reference to this button. setState keeps the background, label and dialog in step with the
 * current mode.
 */
package com.aldatra.imquestion.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.Button;

import com.aldatra.imquestion.R;
import com.aldatra.imquestion.conf.AppConstants2;

public class AudioRecorderButton extends Button implements
        UpdateClickListener.StateListener
{

    /**
     * These are the three display modes. setState acts only when the mode really changes, so
     * repeating a mode neither redraws the button nor re-shows the dialog.
     */
    private static final int STATE_NORMAL = 1;
    private static final int STATE_RECORDING = 2;
    private static final int STATE_WANT_CANCEL = 3;

    private int state = STATE_NORMAL;
    /**
     * Checked on move and on lift: a lift while this is false is treated as too short. reset
     * clears it.
     */
    boolean isRecording = false;

    boolean isTouching;

    /**
     * Compared against half a second on each move. Once it is exceeded, recording is armed and
     * this is zeroed.
     */
    float pressDuration = 0f;

    Runnable timeoutTask = new TimeoutRunnable(this);

    private Runnable recordRunnable = new RecordRunnable(this);

    Handler handler = new RecorderHandler(this);

    AudioDialogManager dialogManager;

    /**
     * The recorder comes from getInstance with AUDIO_URL. This button registers itself as its
     * state listener so that wellPrepared reaches it.
     */
    UpdateClickListener audioManager;
    /**
     * True once the press threshold has armed recording. A lift without it falls through to the
     * base Button, so an ordinary click still works.
     */
    private boolean recordStarted;

    /**
     * Message codes for the handler. The start message is posted from wellPrepared, and the
     * delayed stop one second after a too-short lift.
     */
    private static final int MSG_START_RECORD = 0x110;
    private static final int MSG_UPDATE_VOLUME = 0x111;
    private static final int MSG_STOP_DELAYED = 0x112;
    /**
     * Extra vertical slack in pixels above and below the button before a drag counts as leaving
     * it. Horizontally there is none.
     */
    private static final int MOVE_MARGIN = 50;

    public interface AudioFinishRecorderListener
    {
        void onFinished(float seconds, String filePath);
    }

    private AudioFinishRecorderListener finishListener;

    public AudioRecorderButton(Context context, AttributeSet attrs,
                               int defStyle)
    {
        super(context, attrs, defStyle);
        dialogManager = new AudioDialogManager(getContext());
        audioManager = UpdateClickListener.getInstance(AppConstants2.AUDIO_URL);
        audioManager.setOnAudioStateListener(this);
    }

    public AudioRecorderButton(Context context)
    {
        this(context, null);
    }

    public AudioRecorderButton(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public void setAudioFinishRecorderListener(
            AudioFinishRecorderListener listener)
    {
        finishListener = listener;
    }

    @Override
    public void wellPrepared()
    {
        // Runs when the recorder is ready. The start work is handed to the handler instead of
        // being done in this callback.
        handler.sendEmptyMessage(MSG_START_RECORD);
    }

    /**
     * Recorded length in seconds. It is compared with 1.0f on lift, passed to onFinished, and
     * zeroed by reset.
     */
    float recordTime;

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        int action = event.getActionMasked();
        int x = (int) event.getX();
        int y = (int) event.getY();
        Log.d("audio", "start");
        switch (action)
        {
            case MotionEvent.ACTION_DOWN:
                Log.d("audio", "start down");
                // Each down starts a new thread running the same RecordRunnable instance.
                // Returning true keeps the move and up events of this gesture coming to this view.
                new Thread(recordRunnable).start();
                isTouching = true;
                return true;

            case MotionEvent.ACTION_MOVE:
                Log.d("audio", "start move");
                if (isRecording)
                {
                    if (isOutOfBounds(x, y))
                    {
                        setState(STATE_WANT_CANCEL);
                    } else
                    {
                        setState(STATE_RECORDING);
                    }
                }

                // This is the long-press gate. For example, a pressDuration of 0.6 on a move arms
                // recording, zeroes the counter, clears isTouching and asks the recorder to
                // prepare. Readiness then comes back through wellPrepared.
                if (pressDuration > 0.5)
                {
                    isTouching = false;
                    pressDuration = 0;
                    setState(STATE_RECORDING);
                    recordStarted = true;
                    audioManager.prepareAudio();
                }

                break;

            case MotionEvent.ACTION_CANCEL:
                Log.d("audio", "start cancel");
                if (dialogManager != null)
                {
                    dialogManager.dismissDialog();
                }
                // cancel resets the state and then tells the recorder to discard.
                cancel();
                break;

            case MotionEvent.ACTION_UP:
            {
                isTouching = false;
                pressDuration = 0;
                Log.d("audio", "start up");
                // The lift came before the press threshold, so nothing was armed. The state is
                // reset and the event goes to Button, letting normal click handling run.
                if (!recordStarted)
                {
                    reset();
                    return super.onTouchEvent(event);
                }

                // A lift under one second, for example a recordTime of 0.7, discards the
                // recording. It schedules the stop message so the too-short dialog stays up for a
                // second.
                if (!isRecording || recordTime < 1.0f)
                {
                    dialogManager.tooShort();
                    audioManager.cancel();
                    handler.sendEmptyMessageDelayed(MSG_STOP_DELAYED, 1000);

                } else if (state == STATE_RECORDING)
                {
                    // A normal finish inside the bounds. The recorder is released before the
                    // listener reads the file path.
                    dialogManager.dismissDialog();
                    audioManager.release();
                    if (finishListener != null)
                    {
                        finishListener.onFinished(recordTime,
                                audioManager.getCurrentFilePath());
                    }
                } else if (state == STATE_WANT_CANCEL)
                {
                    // The finger was lifted outside the bounds, so the recording is dropped.
                    dialogManager.dismissDialog();
                    audioManager.cancel();
                }
                // Every armed lift ends with reset, so the next press starts in the normal mode.
                reset();

            }
            break;

            // A second finger touching or lifting leaves the current press as it is.
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                break;

            // Any other action gets the too-short handling but no reset.
            default:
                Log.d("audio", "start default");
                if (!isRecording || recordTime < 1.0f)
                {
                    dialogManager.tooShort();
                    audioManager.cancel();
                    handler.sendEmptyMessageDelayed(MSG_STOP_DELAYED, 1000);
                }
                break;
        }
        Log.d("audio", "end");
        return super.onTouchEvent(event);
    }

    public void cancel()
    {
        reset();
        if (audioManager != null)
        {
            audioManager.cancel();
        }

    }

    private void reset()
    {
        isRecording = false;
        recordStarted = false;
        recordTime = 0;
        setState(STATE_NORMAL);
    }

    /**
     * For example, with a height of 100, y from -50 to 150 counts as inside, and x must lie within
     * 0 to the width.
     */
    private boolean isOutOfBounds(int x, int y)
    {
        return x < 0 || x > getWidth() || y < -MOVE_MARGIN
                || y > getHeight() + MOVE_MARGIN;
    }

    public void setState(int state)
    {
        if (this.state != state)
        {
            this.state = state;

            switch (state)
            {
                case STATE_RECORDING:
                    setBackgroundResource(R.drawable.button_recorder);
                    setText(R.string.str_recorder_recorder);
                    // The recording dialog appears only once isRecording is true. Before that,
                    // only the button's look changes.
                    if (isRecording)
                    {
                        dialogManager.recording();
                    }
                    break;
                case STATE_WANT_CANCEL:
                    setBackgroundResource(R.drawable.button_recorder);
                    setText(R.string.str_recorder_want_cancel);
                    dialogManager.wantToCancel();
                    break;
                case STATE_NORMAL:
                    setBackgroundResource(R.drawable.button_recorder_normal);
                    setText(R.string.str_recorder_normal);
                    break;
            }
        }
    }
}
