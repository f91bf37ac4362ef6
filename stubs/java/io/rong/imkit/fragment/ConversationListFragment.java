// Stand-in for the Rong Cloud IM SDK (io.rong.*), working against the stub backend's IM relay
// (stubs/backend/stubbackend/ImRelay.java). Here: the list of conversations, built in code: one row each with the
// other user's avatar and name, the last message and the unread count, newest first; a tap opens
// the private chat.
package io.rong.imkit.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class ConversationListFragment extends Fragment {
    private final ConversationAdapter adapter = new ConversationAdapter();
    private final Runnable refresher = () -> adapter.show(RongIM.getInstance().getConversations());

    /** All conversations here are private ones, one row each, so the URI is not looked at. */
    public void setUri(Uri uri) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView list = new ListView(getActivity());
        list.setAdapter(adapter);
        list.setOnItemClickListener(new OpenConversationListener());
        return list;
    }

    @Override
    public void onResume() {
        super.onResume();
        RongIM.getInstance().addObserver(refresher);
        refresher.run();
    }

    @Override
    public void onPause() {
        super.onPause();
        RongIM.getInstance().removeObserver(refresher);
    }

    private final class ConversationAdapter extends BaseAdapter {
        private List<Message> conversations = new ArrayList<>();

        void show(List<Message> conversations) {
            this.conversations = conversations;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return conversations.size();
        }

        @Override
        public Message getItem(int position) {
            return conversations.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Message last = conversations.get(position);
            return ConversationFragment.row(parent.getContext(), ConversationFragment.userInfo(last.getTargetId()),
                    ConversationFragment.summary(last.getContent()),
                    RongIM.getInstance().getUnreadCount(last.getTargetId()));
        }
    }

    private final class OpenConversationListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            String targetId = adapter.getItem(position).getTargetId();
            UserInfo user = ConversationFragment.userInfo(targetId);
            RongIM.getInstance().startPrivateChat(getActivity(), targetId, user.getName());
        }
    }
}
