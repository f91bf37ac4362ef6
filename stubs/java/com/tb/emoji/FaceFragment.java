/*
 * Stand-in for the tb-emoji library's panel (com.tb.emoji.FaceFragment), not on Maven. Small
 * working replacement: a grid of the emoji set followed by a delete key; a tap on an emoji calls
 * onEmojiSelected, the delete key onEmojiDelete, on the host activity (which implements
 * OnEmojiClickListener).
 */
package com.tb.emoji;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import java.util.List;

public class FaceFragment extends Fragment {
    public interface OnEmojiClickListener {
        void onEmojiSelected(Emoji emoji);

        void onEmojiDelete();
    }

    private final List<Emoji> emojis = EmojiUtils.all();
    private OnEmojiClickListener listener;

    public static FaceFragment newInstance() {
        return new FaceFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnEmojiClickListener) {
            listener = (OnEmojiClickListener) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        GridView grid = new GridView(inflater.getContext());
        grid.setNumColumns(7);
        grid.setAdapter(new EmojiAdapter());
        grid.setOnItemClickListener(new EmojiClickListener());
        return grid;
    }

    private class EmojiClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (listener == null) {
                return;
            }
            if (position == emojis.size()) {
                listener.onEmojiDelete();
            } else {
                listener.onEmojiSelected(emojis.get(position));
            }
        }
    }

    private class EmojiAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return emojis.size() + 1;
        }

        @Override
        public Object getItem(int position) {
            return position < emojis.size() ? emojis.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView cell = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
            cell.setGravity(Gravity.CENTER);
            cell.setTextSize(24);
            cell.setPadding(0, 12, 0, 12);
            cell.setText(position < emojis.size() ? emojis.get(position).getGlyph() : "⌫");
            return cell;
        }
    }
}
