/*
 * A button bound to one user. setUser stores the id, name and avatar, saves them through the
 * question database helper, and shows the button only when the user is not the signed-in one. The
 * overloads pull the same three values from a question, an answer or a user item. Clicks go to a
 * listener built with this button.
 */
package com.aldatra.imquestion.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import com.aldatra.imquestion.conf.UserSession;
import com.aldatra.imquestion.item.AnswerItem;
import com.aldatra.imquestion.item.QuestionItem;
import com.aldatra.imquestion.item.UserItem;

import app.database.QuestionDbHelper;

public class MessageButton extends Button
{


    public MessageButton(Context context)
    {
        super(context);
        init();
    }

    public MessageButton(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    public MessageButton(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        init();
    }
    private void init()
    {
        setOnClickListener(new MessageClickListener(this));
        // Not focusable, so when this button sits inside a list row, the row's own item click
        // still fires.
        setFocusable(false);
    }
    int userId;
    String userName;
    String userAvatar;

    public void setUser(int userId, String userName, String userAvatar) {
        this.userId = userId;
        this.userName = userName;
        this.userAvatar = userAvatar;

        // The user is saved on every call, even when the button ends up hidden.
        QuestionDbHelper.getInstance(getContext()).saveUser(userId, userName, userAvatar);

        // This method hides the button for the signed-in user and shows it for any other user.
        if (userId == UserSession.getInstance(getContext()).getUserId()) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
        }
    }

    public void setUser(QuestionItem question) {
        setUser(question.getUserId(), question.getUserName(), question.getUserAvatar());
    }

    public void setUser(AnswerItem answer) {
        setUser(answer.getUserId(), answer.getUserName(), answer.getUserAvatar());
    }

    public void setUser(UserItem user) {
        setUser(user.id, user.getName(), user.avatar);
    }
}
