/*
 * Opens a detail screen for a tapped row of the user's released questions. A question whose answer
 * already has an order opens the order detail page by order id. Any other question is copied into
 * a QuestionItem, with its poster copied into a UserItem, and passed whole to
 * DemandDetailActivity. The built QuestionItem is also kept on the activity in questionItem.
 */
package com.aldatra.imquestion.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.aldatra.imquestion.buyer.DemandDetailActivity;
import com.aldatra.imquestion.item.AnswerItem;
import com.aldatra.imquestion.item.QuestionItem;
import com.aldatra.imquestion.item.UserItem;
import com.aldatra.imquestion.model.MyReleaseModel;
import com.aldatra.imquestion.order.OrderDetailActivity;

class MyReleaseItemClickListener implements AdapterView.OnItemClickListener {
    final MyReleaseActivity activity;

    MyReleaseItemClickListener(MyReleaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        MyReleaseModel.DataEntity dataEntity = activity.releaseList.get(position);
        final AnswerItem solve = dataEntity.getSolve();
        // Both the answer and its order must be non-null to open the order view; if either is
        // missing, the question view opens instead.
        if (solve != null && solve.order != null) {
            Intent i = new Intent(activity, OrderDetailActivity.class);
            i.putExtra("orderId", solve.order.id);
            i.putExtra("type", 1);
            activity.startActivity(i);
        } else {
            // 没有订单，查看问题详情
            UserItem userItem = new UserItem();
            userItem.avatar = dataEntity.getUser().getAvatar();
            userItem.name = dataEntity.getUser().getName();
            userItem.phone = dataEntity.getUser().phone;
            // UserItem keeps the comment count as a string, so the number is converted here.
            userItem.commentNum = dataEntity.getUser().getCommentNum()+"";
            userItem.star = dataEntity.getUser().getStar();
            userItem.true_name = dataEntity.getUser().getTrue_name();
            userItem.zmscore = dataEntity.getUser().zmscore;

            activity.questionItem = new QuestionItem();
            activity.questionItem.addr = dataEntity.getAddr();
            activity.questionItem.content = dataEntity.getContent();
            activity.questionItem.create_time = dataEntity.getCreate_time();
            activity.questionItem.id = dataEntity.getId();
            activity.questionItem.is_open = dataEntity.getIs_open();
            activity.questionItem.key_word_id = dataEntity.getKey_word_id();
            activity.questionItem.price = dataEntity.getPrice();
            activity.questionItem.user = userItem;
            activity.questionItem.push_count = dataEntity.getPush_count();

            Intent intent = new Intent(activity, DemandDetailActivity.class);
            // The QuestionItem travels as an intent extra, so it must be a type putExtra accepts,
            // such as Serializable or Parcelable.
            intent.putExtra("item", activity.questionItem);
            activity.startActivity(intent);
        }
    }
}
