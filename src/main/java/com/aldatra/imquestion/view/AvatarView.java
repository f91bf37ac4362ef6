/*
 * An asynchronously loading image view that holds a UserItem. Every constructor installs a click
 * listener built with this view, so tapping works whether the view comes from XML or from code.
 */
package com.aldatra.imquestion.view;

import android.content.Context;
import android.util.AttributeSet;

import com.aldatra.imquestion.item.UserItem;

import io.rong.imkit.widget.AsyncImageView;

public class AvatarView extends AsyncImageView
{

    UserItem user;

    public void setUserItem(UserItem user)
    {
        this.user = user;
    }

    public AvatarView(Context context)
    {
        super(context);
        init();
    }

    public AvatarView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    private void init()
    {
        setOnClickListener(new AvatarClickListener(this));
    }
}
