/*
 * Reacts to taps in chat screens. A portrait tap opens that user's profile, and a location message
 * opens the map activity. A rich-content message carrying a demand link is parsed and opens the
 * buyer or seller demand screen, depending on whether the linked user is the logged-in one. Long
 * presses and link taps do nothing here.
 */
package com.aldatra.imquestion.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.aldatra.imquestion.activity.PersonDetailOtherActivity;
import com.aldatra.imquestion.conf.UserSession;
import com.aldatra.imquestion.rong.AMAPLocationActivity;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.LocationMessage;
import io.rong.message.RichContentMessage;

final class ConversationBehaviorHandler implements RongIM.ConversationBehaviorListener {
    @Override
    public boolean onUserPortraitClick(Context context,
                                       Conversation.ConversationType conversationType, UserInfo user) {
        Intent intent = new Intent(context, PersonDetailOtherActivity.class);
        // The id is parsed with Integer.valueOf, so a non-numeric user id throws
        // NumberFormatException.
        intent.putExtra("userId", Integer.valueOf(user.getUserId()));
        context.startActivity(intent);
        return false;
    }

    @Override
    public boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType,
                                           UserInfo userInfo) {
        return false;
    }

    @Override
    public boolean onMessageClick(Context context, View view, Message message) {
        if (message.getContent() instanceof LocationMessage) {
            Intent intent = new Intent(context, AMAPLocationActivity.class);
            // The message content itself becomes the "location" extra. This branch then falls
            // through to the log below and returns false.
            intent.putExtra("location", message.getContent());
            context.startActivity(intent);
        } else if (message.getContent() instanceof RichContentMessage) {
            RichContentMessage richContentMessage = (RichContentMessage) message.getContent();
            Log.d("Begavior", "extra:" + richContentMessage.getExtra());
            Log.d("Begavior", "id:" + message.getSenderUserId());
            Log.d("Begavior", "targid:" + message.getTargetId());
            String extra = richContentMessage.getExtra();
            // Any failure below is caught and printed, such as an extra with fewer than three
            // parts or a missing activity class, and the click still counts as handled.
            try {
                if (extra != null) {
                    // extra 格式: "0*<userId>*key=value&key=value"
                    String[] info = richContentMessage.getExtra().split("\\*");
                    if ("0".equals(info[0])) {
                        String[] paramPairs = info[2].split("&");

                        Intent intent = new Intent();
                        for (int i = 0; i < paramPairs.length; i++) {
                            String[] pairs = paramPairs[i].split("=");
                            // Only pairs with exactly one '=' become extras, all as String values.
                            // "flag" and "a=b=c" are skipped, and demandId=7 arrives as the string
                            // "7".
                            if (pairs.length == 2) {
                                intent.putExtra(pairs[0], pairs[1]);
                            }
                        }
                        // Compares the linked user id with the logged-in user's id as text. In the
                        // example above with user 42 the buyer screen opens; any other id opens
                        // the seller screen.
                        if(info[1].equals(String.valueOf(UserSession.getInstance(context).getUserId()))){
                            intent.setComponent(new ComponentName(context, Class.forName("com.aldatra.imquestion.buyer.DemandDetailActivity")));
                        }else{
                            intent.setComponent(new ComponentName(context, Class.forName("com.aldatra.imquestion.seller.DemandSellerDetailActivity")));
                        }

                        context.startActivity(intent);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Rich-content clicks always report handled, even when the extra is null or not of
            // type "0" and nothing opened.
            return true;
        }
        Log.d("Begavior", message.getObjectName()+":"+message.getMessageId());

        return false;
    }

    @Override
    public boolean onMessageLinkClick(Context context, String url) {
        return false;
    }

    @Override
    public boolean onMessageLongClick(Context context, View view, Message message) {
        return false;
    }
}
