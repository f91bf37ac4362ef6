// Stand-in for the Rong Cloud IM SDK (io.rong.*), working against the stub backend's IM relay
// (stubs/backend/stubbackend/ImRelay.java). Here: one conversation (rong://<package>/conversation/<type>?targetId=..),
// built in code: its messages (tap / long-tap on an avatar or a message goes to the app's
// ConversationBehaviorListener), an input box whose send button sends a TextMessage through
// RongIM (the app's OnSendMessageListener first), and a "+" board with a button for each extension
// set: 图片 (the system's picker), 拍照 (the camera app) and, with a LocationProvider, 位置; the
// picture is sent by RongIM.sendImage.
package io.rong.imkit.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.util.Patterns;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import io.rong.imkit.RongIM;
import io.rong.imkit.widget.AsyncImageView;
import io.rong.imkit.widget.InputView;
import io.rong.imkit.widget.provider.CameraInputProvider;
import io.rong.imkit.widget.provider.ImageInputProvider;
import io.rong.imkit.widget.provider.InputProvider;
import io.rong.imkit.widget.provider.LocationInputProvider;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ImageMessage;
import io.rong.message.LocationMessage;
import io.rong.message.RichContentMessage;
import io.rong.message.TextMessage;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;

/**
 * Builds its views in code and keeps one conversation's list in step with RongIM. The Uri must
 * come from setUri or the saved state before onCreate, which reads targetId and the conversation
 * type from it. onResume registers an observer that reloads the target's messages and marks the
 * conversation as the open one, so messages that arrive while it is shown count as read; onPause
 * undoes both. Extension buttons, and the "+" that shows or hides them, appear only for the
 * providers RongIM holds.
 */
public class ConversationFragment extends Fragment {
    private static final int PICK_IMAGE = 1;
    private static final int TAKE_PHOTO = 2;
    private Uri uri;
    private InputView.IInputBoardListener inputBoardListener;
    private String targetId;
    private Conversation.ConversationType conversationType;
    private EditText input;
    private LinearLayout board;
    private Uri photo;
    private final MessageAdapter adapter = new MessageAdapter();
    private final Runnable refresher = () -> adapter.show(RongIM.getInstance().getMessages(targetId));

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public void setInputBoardListener(InputView.IInputBoardListener listener) {
        inputBoardListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (uri == null && savedInstanceState != null) {
            uri = savedInstanceState.getParcelable("uri");
        }
        targetId = uri.getQueryParameter("targetId");
        conversationType = Conversation.ConversationType.valueOf(uri.getLastPathSegment().toUpperCase(Locale.US));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("uri", uri);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = getActivity();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        ListView list = new ListView(context);
        list.setAdapter(adapter);
        list.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        input = new EditText(context);
        bar.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        board = new LinearLayout(context);
        board.setVisibility(View.GONE);
        for (InputProvider.ExtendProvider provider : RongIM.getInstance().getExtendProviders()) {
            if (provider instanceof ImageInputProvider) {
                Button image = new Button(context);
                image.setText("图片");
                image.setOnClickListener(v -> startActivityForResult(
                        new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_IMAGE));
                board.addView(image);
            } else if (provider instanceof CameraInputProvider) {
                Button camera = new Button(context);
                camera.setText("拍照");
                camera.setOnClickListener(v -> takePhoto());
                board.addView(camera);
            } else if (provider instanceof LocationInputProvider && RongIM.getLocationProvider() != null) {
                Button location = new Button(context);
                location.setText("位置");
                location.setOnClickListener(v -> RongIM.getLocationProvider().onStartLocation(getActivity(),
                        new SendLocationCallback(targetId, conversationType)));
                board.addView(location);
            }
        }
        if (board.getChildCount() > 0) {
            Button more = new Button(context);
            more.setText("+");
            more.setOnClickListener(v -> toggleBoard());
            bar.addView(more);
        }
        Button send = new Button(context);
        send.setText("发送");
        send.setOnClickListener(v -> sendText());
        bar.addView(send);
        root.addView(bar);
        root.addView(board);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        RongIM.getInstance().addObserver(refresher);
        RongIM.getInstance().setOpenConversation(targetId);
        refresher.run();
    }

    @Override
    public void onPause() {
        super.onPause();
        RongIM.getInstance().removeObserver(refresher);
        RongIM.getInstance().setOpenConversation(null);
    }

    /** The camera app writes the photo to a file of ours. */
    private void takePhoto() {
        photo = Uri.fromFile(new File(getActivity().getCacheDir(), "photo_" + System.currentTimeMillis() + ".jpg"));
        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, photo),
                TAKE_PHOTO);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Uri picture = requestCode == PICK_IMAGE && data != null ? data.getData() : requestCode == TAKE_PHOTO ? photo : null;
        if (resultCode == Activity.RESULT_OK && picture != null) {
            RongIM.getInstance().sendImage(getActivity(), targetId, conversationType, picture);
        }
    }

    private void toggleBoard() {
        boolean open = board.getVisibility() != View.VISIBLE;
        board.setVisibility(open ? View.VISIBLE : View.GONE);
        if (inputBoardListener == null) {
            return;
        }
        if (open) {
            board.measure(0, 0);
            inputBoardListener.onBoardExpanded(board.getMeasuredHeight());
        } else {
            inputBoardListener.onBoardCollapsed();
        }
    }

    private void sendText() {
        String text = input.getText().toString().trim();
        if (text.length() > 0) {
            RongIM.getInstance().sendFromInput(Message.obtain(targetId, conversationType, TextMessage.obtain(text)));
            input.setText("");
        }
    }

    /** The user's info, or one with the id as name when nobody knows it. */
    static UserInfo userInfo(String userId) {
        UserInfo user = RongIM.getInstance().getUserInfo(userId);
        return user != null ? user : new UserInfo(userId, userId, null);
    }

    static String summary(MessageContent content) {
        if (content instanceof TextMessage) {
            return ((TextMessage) content).getContent();
        } else if (content instanceof RichContentMessage) {
            return "[" + ((RichContentMessage) content).getTitle() + "] " + ((RichContentMessage) content).getContent();
        } else if (content instanceof LocationMessage) {
            return "[位置] " + ((LocationMessage) content).getPoi();
        } else if (content instanceof ImageMessage) {
            return "[图片]";
        }
        return "[消息]";
    }

    /** A row: avatar, name and text, and an unread count when above 0. Child 0 is the avatar. */
    static LinearLayout row(Context context, UserInfo user, String text, int unread) {
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(pad, pad, pad, pad);
        AsyncImageView avatar = new AsyncImageView(context);
        avatar.setBackgroundColor(Color.LTGRAY);
        avatar.setAvatar(user.getPortraitUri());
        row.addView(avatar, new LinearLayout.LayoutParams(pad * 5, pad * 5));
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.setPadding(pad, 0, pad, 0);
        TextView name = new TextView(context);
        name.setText(user.getName());
        name.setTextColor(Color.GRAY);
        texts.addView(name);
        TextView body = new TextView(context);
        body.setText(text);
        texts.addView(body);
        row.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        if (unread > 0) {
            TextView count = new TextView(context);
            count.setText(String.valueOf(unread));
            count.setTextColor(Color.WHITE);
            count.setBackgroundColor(Color.RED);
            count.setPadding(pad / 2, 0, pad / 2, 0);
            row.addView(count);
        }
        return row;
    }

    private final class MessageAdapter extends BaseAdapter {
        private List<Message> messages = new ArrayList<>();

        void show(List<Message> messages) {
            this.messages = messages;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public Message getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return messages.get(position).getMessageId();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Message message = messages.get(position);
            LinearLayout row = row(parent.getContext(), userInfo(message.getSenderUserId()),
                    summary(message.getContent()), 0);
            MessageTap messageTap = new MessageTap(message, false);
            row.setOnClickListener(messageTap);
            row.setOnLongClickListener(messageTap);
            MessageTap portraitTap = new MessageTap(message, true);
            row.getChildAt(0).setOnClickListener(portraitTap);
            row.getChildAt(0).setOnLongClickListener(portraitTap);
            return row;
        }
    }

    /** Hands a tap on a message (a link in a text first) or on its sender's avatar to the app. */
    private final class MessageTap implements View.OnClickListener, View.OnLongClickListener {
        private final Message message;
        private final boolean portrait;

        MessageTap(Message message, boolean portrait) {
            this.message = message;
            this.portrait = portrait;
        }

        @Override
        public void onClick(View v) {
            RongIM.ConversationBehaviorListener listener = RongIM.getConversationBehaviorListener();
            if (listener == null) {
                return;
            }
            if (portrait) {
                listener.onUserPortraitClick(getActivity(), conversationType, userInfo(message.getSenderUserId()));
                return;
            }
            String link = null;
            if (message.getContent() instanceof TextMessage) {
                Matcher matcher = Patterns.WEB_URL.matcher(((TextMessage) message.getContent()).getContent());
                link = matcher.find() ? matcher.group() : null;
            }
            if (link == null || !listener.onMessageLinkClick(getActivity(), link)) {
                listener.onMessageClick(getActivity(), v, message);
            }
        }

        @Override
        public boolean onLongClick(View v) {
            RongIM.ConversationBehaviorListener listener = RongIM.getConversationBehaviorListener();
            if (listener == null) {
                return false;
            }
            return portrait
                    ? listener.onUserPortraitLongClick(getActivity(), conversationType, userInfo(message.getSenderUserId()))
                    : listener.onMessageLongClick(getActivity(), v, message);
        }
    }

    /** Sends the location the app's LocationProvider picked into this conversation. */
    private static final class SendLocationCallback implements RongIM.LocationProvider.LocationCallback {
        private final String targetId;
        private final Conversation.ConversationType conversationType;

        SendLocationCallback(String targetId, Conversation.ConversationType conversationType) {
            this.targetId = targetId;
            this.conversationType = conversationType;
        }

        @Override
        public void onSuccess(LocationMessage message) {
            RongIM.getInstance().sendFromInput(Message.obtain(targetId, conversationType, message));
        }

        @Override
        public void onFailure(String message) {
        }
    }
}
