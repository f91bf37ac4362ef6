package com.aldatra.imquestion.home;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.database.QuestionDbHelper;

import com.zalvotia.base.BaseList;
import com.zalvotia.utils.ApiClient;
import com.aldatra.imquestion.R;
import com.aldatra.imquestion.conf.UserSession;
import com.aldatra.imquestion.item.KeyWordSortItem;
import com.aldatra.imquestion.item.PushItem;
import com.aldatra.imquestion.item.QuestionItem;
import com.aldatra.imquestion.util.LoginActions;
import com.aldatra.imquestion.view.AvatarView;
import com.aldatra.imquestion.view.MessageButton;

import java.io.Serializable;
import java.util.List;

/**
 * Question list whose ids come from the local message store and whose details are fetched from the
 * server by those ids.
 */
public class InvitationMsgList extends BaseList<QuestionItem> {
	private QuestionDbHelper messageStore;
	private String filterName = "全部消息";
    /**
     * Registered in onResume and unregistered in onPause, so unread counts are redrawn only while
     * the list is visible.
     */
    IntentFilter unreadFilter = new IntentFilter("com.aldatra.imquestion.broadcast_update_unread_count");
    UnreadCountReceiver unreadReceiver = new UnreadCountReceiver();
    class UnreadCountReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.aldatra.imquestion.broadcast_update_unread_count".equals(intent.getAction()))
                refreshList();
        }
    }

    @Override
	public void onItemClick(int position) {
        // A closed question shows a toast instead of opening its detail.
        if(!getItem(position).isOpen())showToast("已关闭");
        else LoginActions.openDetail(getActivity(), getItem(position));
	}


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request 11 with an OK result is handled. The returned content is copied into every
        // row with the same id.
        if (requestCode == 11 && resultCode == Activity.RESULT_OK){
            Serializable resultObject = data.getSerializableExtra("item");
            if (resultObject != null){
                QuestionItem item = (QuestionItem) resultObject;
                for (int i=0;i<getAdapter().getCount();i++){
                    if (((QuestionItem) getAdapter().getItem(i)).id == item.id){
                        ((QuestionItem) getAdapter().getItem(i)).content = item.content;
                        getAdapter().notifyDataSetChanged();
                    }
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

	@Override
	public void initList() {
        getListLayout().setBackgroundResource(R.color.default_bg);
	}

	@Override
	public View getItemView(LayoutInflater inflater, ViewGroup parent, int position) {
		View convertView = inflater.inflate(R.layout.item_question,parent,false);
		AvatarView avatarView = (AvatarView)findView(convertView, R.id.avatar);
		TextView state = (TextView)findView(convertView, R.id.state);
		TextView total = (TextView)findView(convertView, R.id.time);
		TextView content = (TextView)findView(convertView, R.id.content);
		TextView address = (TextView)findView(convertView, R.id.address);
        TextView no_read = (TextView)findView(convertView, R.id.no_read);
        QuestionItem item = getItem(position);
        avatarView.setUserItem(item.user);
        imageLoader.displayImage(item.getUserAvatar(), avatarView, displayOptions);
        // The unread count is read from the local store on every row bind. The badge is hidden at
        // zero.
        int unreadNum = messageStore.countUnreadForQuestion(item.id);
        no_read.setText(unreadNum+"");//未读消息数
        no_read.setVisibility(unreadNum>0? View.VISIBLE: View.GONE);
		state.setText(item.getUserName());
		total.setText(item.getTotalAndTime());
		content.setText(item.content);
		address.setText(item.getAddr());
        ((MessageButton)findView(convertView,R.id.message)).setUser(item);
        // Closed questions are drawn at half opacity.
        convertView.setAlpha(item.isOpen()?1:0.5f);
		return convertView;
	}


	public static InvitationMsgList newInstance() {
	    InvitationMsgList fragment = new InvitationMsgList();
		return fragment;
	}

    @Override
    public void onRefresh() {
        super.onRefresh();
        // After a pull refresh, replies and notices are marked read in the local store.
        messageStore.markRepliesAndNoticesRead();
    }

	@Override
	public void loadData(final int skip) {
		// Skip 0 starts a fresh first page, so the old rows are dropped first.
		if(skip==0)clearItems();
        List<QuestionItem> cachedQuestionList = messageStore.getQuestions(filterName, skip);
        // A null cached list ends loading without a request. An empty list still sends one, with
        // empty question_ids.
        if (cachedQuestionList == null){
            onLoadComplete();
        }else {
            String questionIds = "";
            // Builds a comma-separated id list, skipping null entries. Example: ids 5, 9 and 12
            // give "5,9,12".
            for (int i=0;i<cachedQuestionList.size();i++){
                if (cachedQuestionList.get(i) != null){
                    if (i==0)
                        questionIds += cachedQuestionList.get(i).id;
                    else
                        questionIds += "," +cachedQuestionList.get(i).id;
                }
            }
            apiClient.putParam("question_ids",questionIds);
            apiClient.setOnNetFailListener(new InvitationMsgCallback(this));
            apiClient.postFormAsync("", new InvitationMsgResponseCallback(this,skip));
        }
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		defaultImageRes = R.drawable.rc_default_portrait;
		itemClass = QuestionItem.class;
		super.onActivityCreated(savedInstanceState);
		// messageStore and apiClient must exist before loadData(0), which uses both.
		messageStore = QuestionDbHelper.getInstance(getActivity());
		apiClient = new ApiClient(getActivity(),"json/get_question_list_by_ids");
		loadData(0);
	}


	public void setFilterName(String filterName) {
		this.filterName = filterName;
		loadData(0); // reload
	}

    public void onPushReceived(PushItem push) {
        // The "全部消息" filter puts every push at the top. Any other filter inserts it only when its
        // key word id belongs to the group named by the filter.
        if(filterName.equals("全部消息")) {
            addItem(0, push.question);
        }
        else {
            UserSession dataUser = UserSession.getInstance(getActivity());
            List<KeyWordSortItem> sortItems = dataUser.getKeyWordSorts();
            for (int i =0;i<sortItems.size();i++){
                for (int j=0;j<sortItems.get(i).getListSize();j++){
                    if (push.question.key_word_id == sortItems.get(i).keys.get(j).id && filterName.equals(sortItems.get(i).name))
                        addItem(0, push.question);
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        getActivity().registerReceiver(unreadReceiver, unreadFilter);
        refreshList();
    }

    @Override
    public void onPause() {
        super.onPause();
        getActivity().unregisterReceiver(unreadReceiver);
    }

    public void refreshList(){
        getAdapter().notifyDataSetChanged();
    }
}
