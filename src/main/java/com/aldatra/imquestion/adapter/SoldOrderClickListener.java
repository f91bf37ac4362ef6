/*
 * Builds the OrderItem passed to the adapter's listener for evaluation when a sold-order row is
 * clicked. The constructor captures the adapter and the row's data, solve and question entities.
 * onClick reads them only at click time and copies their fields into fresh OrderItem, AnswerItem,
 * QuestionItem and UserItem objects. It nests these objects and hands the result to
 * adapter.listener.onEvaluate. If the adapter has no listener, nothing is built.
 */
package com.aldatra.imquestion.adapter;

import android.view.View;

import com.aldatra.imquestion.item.AnswerItem;
import com.aldatra.imquestion.item.OrderItem;
import com.aldatra.imquestion.item.QuestionItem;
import com.aldatra.imquestion.item.UserItem;
import com.aldatra.imquestion.model.SoldOrderModel;

class SoldOrderClickListener implements View.OnClickListener {
    /**
     * The listener is read from this adapter on each click rather than at construction, so a
     * listener set later still receives events.
     */
    final SoldOrderAdapter adapter;
    final SoldOrderModel.DataEntity data;
    final SoldOrderModel.DataEntity.QuestionEntity.SolveEntity solve;
    final SoldOrderModel.DataEntity.QuestionEntity question;

    SoldOrderClickListener(SoldOrderAdapter adapter, SoldOrderModel.DataEntity dataEntity,
            SoldOrderModel.DataEntity.QuestionEntity.SolveEntity solveEntity,
            SoldOrderModel.DataEntity.QuestionEntity questionEntity) {
        this.adapter = adapter;
        this.data = dataEntity;
        this.solve = solveEntity;
        this.question = questionEntity;
    }

    @Override
    public void onClick(View v) {
        if (this.adapter.listener != null) {
            OrderItem item = new OrderItem();
            AnswerItem answerItem = new AnswerItem();
            // The data entity's id and create time fill the order, the answer and the question
            // alike, so all three items carry the same id and time.
            item.id = this.data.getId();
            item.create_date = this.data.getCreate_time();
            // solve may be null for a row, and question_id then keeps the OrderItem default.
            if (this.solve != null) {
                item.question_id = this.solve.getQuestion_id();
            }
            answerItem.content = this.data.getContent();
            answerItem.create_time = this.data.getCreate_time();
            answerItem.id = this.data.getId();
            UserItem userItem = new UserItem();
            // question must be set for every row. Its user may be null, as the adapter allows, and
            // the UserItem then stays empty.
            if (this.question.getUser() != null) {
                userItem.avatar = this.question.getUser().getAvatar();
                userItem.phone = this.question.getUser().getPhone();
                userItem.phone = this.question.getUser().getPhone();
                userItem.commentNum = String.valueOf(this.question.getUser().getCommentNum());
                userItem.star = this.question.getUser().getStar();
            }
            answerItem.user = userItem;
            answerItem.user_id = this.question.getUser_id();
            item.answer = answerItem;
            QuestionItem questionItem = new QuestionItem();
            questionItem.addr = this.question.getAddr();
            questionItem.content = this.data.getContent();
            questionItem.create_time = this.data.getCreate_time();
            questionItem.id = this.data.getId();
            questionItem.is_open = this.question.getIs_open();
            questionItem.key_word_id = this.question.getKey_word_id();
            // The answer and the question share one UserItem instance, so a change made through
            // either item shows in both.
            questionItem.user = userItem;
            item.question = questionItem;
            this.adapter.listener.onEvaluate(item);
        }
    }
}
