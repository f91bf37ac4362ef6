/*
 * Fills the view fields of a MessageFragment from the given source. Each view is looked up by
 * resource id, cast to its field's type and assigned. Clickable views also get listeners that
 * stand for the fragment's handlers. bind must run before the fragment touches any of these
 * fields. unbind clears all fourteen references so the fragment stops holding the views. Each
 * lookup carries a description naming the field and, where a listener is attached, the method; it
 * is used in the error raised when a required view is missing or has the wrong type.
 */
package com.aldatra.imquestion.receive;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.aldatra.imquestion.R;
import com.aldatra.imquestion.view.CustomViewPager;

public class MessageFragment$$ViewBinder<T extends MessageFragment> implements ButterKnife.ViewBinder<T> {
    public MessageFragment$$ViewBinder() {
    }

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // castView checks the found view against the field's type and reports a mismatch with the
        // same id and description.
        target.tab = (TabLayout)finder.castView((View)finder.findRequiredView(source, R.id.tab_l, "field \'tab\'"), R.id.tab_l, "field \'tab\'");
        target.pager = (CustomViewPager)finder.castView((View)finder.findRequiredView(source, R.id.pager, "field \'pager\'"), R.id.pager, "field \'pager\'");
        target.iv_receive_order = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.iv_receive_order, "field \'iv_receive_order\'"), R.id.iv_receive_order, "field \'iv_receive_order\'");
        target.tv_receive_order = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_receive_order, "field \'tv_receive_order\'"), R.id.tv_receive_order, "field \'tv_receive_order\'");
        // The view is kept in a local because it is used twice: it is cast into the field and
        // given a click listener. The same local is reused for every later clickable view.
        View view = (View)finder.findRequiredView(source, R.id.iv_arrow_receive, "field \'ivArrowReceive\' and method \'arrowReceive\'");
        target.ivArrowReceive = (ImageView)finder.castView(view, R.id.iv_arrow_receive, "field \'ivArrowReceive\'");
        // Each listener is built with the binder and the target. The description names the
        // fragment method it serves, here arrowReceive, matching the @OnClick handlers in
        // MessageFragment.
        view.setOnClickListener(new ArrowReceiveClickListener(this, target));
        // vBottomLine is declared as a plain View, so no cast is needed.
        target.vBottomLine = (View)finder.findRequiredView(source, R.id.v_bottom_line, "field \'vBottomLine\'");
        target.tvAllClass = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_all_class, "field \'tvAllClass\'"), R.id.tv_all_class, "field \'tvAllClass\'");
        view = (View)finder.findRequiredView(source, R.id.iv_delete, "field \'ivDelete\' and method \'delete\'");
        target.ivDelete = (ImageView)finder.castView(view, R.id.iv_delete, "field \'ivDelete\'");
        view.setOnClickListener(new DeleteClickListener(this, target));
        view = (View)finder.findRequiredView(source, R.id.tv_cancel, "field \'tv_cancel\' and method \'cancel\'");
        target.tv_cancel = (TextView)finder.castView(view, R.id.tv_cancel, "field \'tv_cancel\'");
        view.setOnClickListener(new CancelClickListener(this, target));
        view = (View)finder.findRequiredView(source, R.id.iv_delete_all, "field \'iv_delete_all\' and method \'deleteSelect\'");
        target.iv_delete_all = (ImageView)finder.castView(view, R.id.iv_delete_all, "field \'iv_delete_all\'");
        view.setOnClickListener(new DeleteSelectClickListener(this, target));
        view = (View)finder.findRequiredView(source, R.id.tv_select_all, "field \'tv_select_all\' and method \'selectAll\'");
        target.tv_select_all = (TextView)finder.castView(view, R.id.tv_select_all, "field \'tv_select_all\'");
        view.setOnClickListener(new SelectAllClickListener(this, target));
        target.ll_message_delete_all = (LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.ll_message_delete_all, "field \'ll_message_delete_all\'"), R.id.ll_message_delete_all, "field \'ll_message_delete_all\'");
        view = (View)finder.findRequiredView(source, R.id.ll_receive_order, "field \'ll_receive_order\' and method \'receiveOrder\'");
        target.ll_receive_order = (LinearLayout)finder.castView(view, R.id.ll_receive_order, "field \'ll_receive_order\'");
        view.setOnClickListener(new ReceiveOrderClickListener(this, target));
        view = (View)finder.findRequiredView(source, R.id.ll_tab, "field \'ll_tab\' and method \'tab\'");
        target.ll_tab = (LinearLayout)finder.castView(view, R.id.ll_tab, "field \'ll_tab\'");
        view.setOnClickListener(new TabClickListener(this, target));
    }

    /**
     * Nulls every field set in bind. The click listeners set in bind stay on the views themselves.
     */
    @Override
    public void unbind(T target) {
        target.tab = null;
        target.pager = null;
        target.iv_receive_order = null;
        target.tv_receive_order = null;
        target.ivArrowReceive = null;
        target.vBottomLine = null;
        target.tvAllClass = null;
        target.ivDelete = null;
        target.tv_cancel = null;
        target.iv_delete_all = null;
        target.tv_select_all = null;
        target.ll_message_delete_all = null;
        target.ll_receive_order = null;
        target.ll_tab = null;
    }
}
