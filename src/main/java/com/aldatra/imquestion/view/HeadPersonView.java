/*
 * Header for a person page: it inflates its layout, and setData copies one UserItem into the
 * avatar, name, location and credit rows. Avatars load through the shared ImageLoader singleton.
 * The options show a placeholder while loading, for an empty URI and on failure, and cache images
 * in memory and on disk. Rows with no data are removed with GONE instead of being left blank.
 */
package com.aldatra.imquestion.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zalvotia.utils.StringUtils;
import com.aldatra.imquestion.R;
import com.aldatra.imquestion.item.UserItem;

import de.hdodenhof.circleimageview.CircleImageView;

public class HeadPersonView extends LinearLayout
{
    private CircleImageView avatarView;
    private TextView backView;
    private TextView nickNameView;
    private TextView locationView;
    private RelativeLayout accountLayout;
    private RelativeLayout zhimaLayout;
    private TextView zhimaView;

    Activity activity;

    private ImageLoader imageLoader = ImageLoader.getInstance();
    protected DisplayImageOptions options;

    public HeadPersonView(Activity activity)
    {
        super(activity);
        this.activity = activity;
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.ic_unknown).showImageForEmptyUri(R.drawable.ic_unknown)
                .showImageOnFail(R.drawable.ic_unknown).cacheInMemory(true)
                .cacheOnDisk(true).build();
        init();
    }

    private void init()
    {
        LayoutInflater.from(activity).inflate(R.layout.view_head_person, this);

        avatarView = (CircleImageView) findViewById(R.id.civ_user_icon);
        backView = (TextView) findViewById(R.id.tv_back);
        nickNameView = (TextView) findViewById(R.id.tv_nick_name);
        locationView = (TextView) findViewById(R.id.tv_location);
        zhimaView = (TextView) findViewById(R.id.tv_zhima);
        accountLayout = (RelativeLayout) findViewById(R.id.ll_my_account);
        zhimaLayout = (RelativeLayout) findViewById(R.id.ll_zhima);

    }

    public void setData(UserItem user)
    {
        // A value containing an http or https scheme is loaded as given. Anything else is treated
        // as a path appended to a fixed upload base URL.
        if (user.getAvatar() != null && (user.getAvatar().contains("http://")
                || user.getAvatar().contains("https://")))
        {
            imageLoader.displayImage(user.getAvatar(), avatarView, options);
        } else
        {
            imageLoader.displayImage("http://cms.example/upload/"
                    + user.getAvatar(), avatarView, options);
        }

        nickNameView.setText(user.getName());

        // getAddress must not return null here, because equals is called on it. An empty address
        // hides the location row.
        if (user.getAddress().equals(""))
        {
            locationView.setVisibility(GONE);
        } else
        {
            locationView.setVisibility(VISIBLE);
            locationView.setText(user.getAddress());
        }

        // The account and credit rows follow the true name: an empty name hides both, and
        // otherwise both show with the formatted credit score. Because the literal comes first, a
        // null true name counts as non-empty.
        if ("".equals(user.getTrue_name()))
        {
            accountLayout.setVisibility(GONE);
            zhimaLayout.setVisibility(GONE);
        } else
        {
            accountLayout.setVisibility(VISIBLE);
            zhimaLayout.setVisibility(VISIBLE);
            zhimaView.setText(StringUtils.formatCreditGrade(activity, user.zmscore));
        }
        // setOnClickListener replaces any earlier listener, so each setData call leaves exactly
        // one back listener.
        backView.setOnClickListener(new BackClickListener(this));
    }
}
