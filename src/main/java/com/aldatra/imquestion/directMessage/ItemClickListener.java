/*
 * Handles taps on question rows in one of two modes chosen by the fragment's isDeleteMode flag: in
 * delete mode a tap flips the row's checkbox, otherwise it opens the question's detail screen.
 */
package com.aldatra.imquestion.directMessage;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;

import com.aldatra.imquestion.R;
import com.aldatra.imquestion.buyer.DemandDetailActivity;
import com.aldatra.imquestion.item.QuestionItem;

class ItemClickListener implements AdapterView.OnItemClickListener {
    final QuestionFragment fragment;

    ItemClickListener(QuestionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (fragment.isDeleteMode) {
            // Positions at or past the end of questions have no item, so both branches ignore
            // them.
            if (position >= fragment.questions.size()) return;
            CheckBox checkBox = (CheckBox) view.findViewById(R.id.item_cb);
            checkBox.setChecked(!checkBox.isChecked());
            // Copying the state onto the item lets the adapter's getView restore it when the row
            // is recycled.
            fragment.questions.get(position).isChecked = checkBox.isChecked();
        } else {
            if (position < fragment.questions.size()) {
                QuestionItem item = fragment.questions.get(position);
                Intent buyerIntent = new Intent(fragment.getActivity(), DemandDetailActivity.class);
                buyerIntent.putExtra("item", item);
                fragment.getActivity().startActivity(buyerIntent);
            }
        }
    }
}
