/*
 * Renders the footer under a question in one of two modes, chosen by setData's isMine flag. When
 * the question is not the viewer's, it shows a single action line whose wording depends on
 * push_count and on whether the session already holds the question's keyword. When it is the
 * viewer's, it shows two typed text views and schedules their runnables on a shared Handler. The
 * typing and click listeners are separate classes that each receive this view, so they work
 * through its package-visible fields.
 */
package com.aldatra.imquestion.buyer;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvotia.utils.StringUtils;
import com.aldatra.imquestion.R;
import com.aldatra.imquestion.conf.UserSession;
import com.aldatra.imquestion.item.QuestionItem;
import com.aldatra.imquestion.view.TypeTextView;

public class FooterDemandView extends RelativeLayout {
    TypeTextView messageText, messageDesText;
    Context context;
    /**
     * Created when the view is constructed, so the posted runnables run on the Looper of the
     * constructing thread, normally the UI thread.
     */
    Handler handler = new Handler();
    /**
     * Both tasks are built once per view and reused by every setData call that posts them.
     */
    Runnable showMessageTask = new FooterDemandPushCountRunnable(this);
    Runnable showDescTask = new FooterDemandHintRunnable(this);
    QuestionItem question;
    private TextView messageActionText;

    public FooterDemandView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(context).inflate(R.layout.view_footer_demand, this);
        messageText = ((TypeTextView) findViewById(R.id.tv_footer_message));
        messageDesText = ((TypeTextView) findViewById(R.id.tv_footer_message_des));
        messageActionText = (TextView) findViewById(R.id.tv_footer_message_tv);
        // Each listener is handed this view rather than a single widget, so it can reach any of
        // the package-visible fields.
        messageText.setOnTypeViewListener(new FooterDemandTypeListener(this));

        messageDesText.setOnTypeViewListener(new FooterDemandEmptyTypeListener(this));
        messageText.setOnClickListener(new FooterDemandAddKeyWordClickListener(this));
        messageActionText.setOnClickListener(new FooterDemandEditKeyWordClickListener(this));
    }


    /**
     * Stores the question first so that the runnables and listeners, which run later, read the
     * item from the latest call.
     */
    public void setData(QuestionItem questionItem, boolean isMine) {
        this.question = questionItem;
        if (!isMine) {
            messageActionText.setVisibility(VISIBLE);
            messageText.setVisibility(GONE);
            messageDesText.setVisibility(GONE);
            // Zero pushes selects one of two opportunity prompts. Any other count goes into the
            // waiting message instead, so push_count 3 produces a text naming 3 users.
            if (questionItem.push_count == 0) {
                UserSession conf = UserSession.getInstance(context);
                // A null lookup means the session has no keyword with this id, so the prompt gets
                // a highlighted trailing action phrase. Otherwise the same prompt is shown without
                // that phrase.
                if (conf.findKeyWordById(questionItem.key_word_id) == null) {
                    messageActionText.setText(StringUtils.highlight("此区域无人收到你发的内容，这是个机会哦！你可以在此区域做！ 点击设置"
                            , "点击设置"));
                } else {
                    messageActionText.setText("此区域无人收到你发的内容，这是个机会哦！你可以在此区域做！");
                }
            } else {
                messageActionText.setText("已有" + questionItem.push_count + "位用户收到了邀请,等待回复中");
            }
        } else {
            messageActionText.setVisibility(GONE);
            messageText.setVisibility(VISIBLE);
            messageDesText.setVisibility(VISIBLE);
            // The first text is posted after 500 ms. The description follows at 2000 ms, so it
            // starts after the first.
            handler.postDelayed(showMessageTask, 500);
            // With no pushes the description task is never posted, and that text view stays
            // visible but is not driven by it.
            if (questionItem.push_count != 0) {
                handler.postDelayed(showDescTask, 2 * 1000);
            }
        }
    }

}
