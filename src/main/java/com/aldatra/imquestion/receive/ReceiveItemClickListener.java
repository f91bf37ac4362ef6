/*
 * Handles taps on whole list rows. In delete mode it flips the row's checkbox and copies the new
 * state to the question's isChecked. Otherwise it opens DemandSellerDetailActivity with the
 * question as the item extra.
 */
package com.aldatra.imquestion.receive;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;

import com.aldatra.imquestion.R;
import com.aldatra.imquestion.item.QuestionItem;
import com.aldatra.imquestion.seller.DemandSellerDetailActivity;

class ReceiveItemClickListener implements AdapterView.OnItemClickListener {
  private final ReceiveView view;

  ReceiveItemClickListener(ReceiveView view) {
    this.view = view;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    if (this.view.deleteMode) {
      // Positions at or past the end of questions are ignored in both modes.
      if (position >= this.view.questions.size()) {
        return;
      }
      // The parameter view is the tapped row and shadows the field; this.view is the ReceiveView.
      CheckBox checkBox = (CheckBox) view.findViewById(R.id.item_cb);
      checkBox.setChecked(!checkBox.isChecked());
      this.view.questions.get(position).isChecked = checkBox.isChecked();
    } else {
      if (position < this.view.questions.size()) {
        QuestionItem item = this.view.questions.get(position);
        Intent intent = new Intent(this.view.activity, DemandSellerDetailActivity.class);
        // This putExtra call compiles only if QuestionItem is Serializable or Parcelable.
        intent.putExtra("item", item);
        this.view.activity.startActivity(intent);
      }
    }
  }
}
