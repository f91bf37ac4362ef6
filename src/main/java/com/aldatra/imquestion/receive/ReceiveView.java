/*
 * A list page of pushed questions for one category, backed by QuestionDbHelper and completed from
 * the server. getData reads a page of PushItems from the local store, keeps those whose parsed
 * question is present, and sends their question ids in one request whose callback receives the
 * kept items. A null store result empties the list. Refresh resets pageIndex to 0, and load-more
 * advances it. deleteChecked removes checked questions from the store by id, then refreshes.
 * Grabbing a question posts an answer built from the user's matching keyword.
 */
package com.aldatra.imquestion.receive;

import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.ListView;

import app.database.QuestionDbHelper;

import com.zalvotia.utils.ApiClient;
import com.zalvotia.utils.DialogManager;
import com.aldatra.imquestion.R;
import com.aldatra.imquestion.conf.UserSession;
import com.aldatra.imquestion.item.KeyWordItem;
import com.aldatra.imquestion.item.PushItem;
import com.aldatra.imquestion.item.QuestionItem;
import com.aldatra.imquestion.util.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class ReceiveView extends LinearLayout implements 
		RefreshLayout.OnLoadListener, SwipeRefreshLayout.OnRefreshListener, ReceiveAdapter.GrabListener {

	RefreshLayout refreshLayout;
	private ListView listView;
	ReceiveAdapter adapter;
	/**
	 * Set by the first loadCategory call and never cleared, so later selections of this page do
	 * not reload it.
	 */
	private boolean dataRequested;

	/**
	 * Page number passed to getPushItemsByKeyWord. loadCategory and onRefresh set it to 0;
	 * onLoadMore adds one.
	 */
	int pageIndex = 1;
	private String categoryId;
	boolean refreshing;
	boolean deleteMode;
	/**
	 * The adapter holds these same list objects, and openQuestion reads the same index from both.
	 */
	List<QuestionItem> questions = new ArrayList<>();
	List<PushItem> pushes = new ArrayList<>();
	FragmentActivity activity;
	private UserSession userConfig;
	QuestionDbHelper messageStore;

	public ReceiveView(FragmentActivity context, AttributeSet attrs) {
		super(context, attrs);
		this.activity = context;
		initViews();
	}

	public ReceiveView(FragmentActivity context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.activity = context;
		initViews();
	}

	public ReceiveView(FragmentActivity context, UserSession config, QuestionDbHelper messageStore, String category) {
		super(context);
		this.activity = context;
		this.userConfig = config;
		this.messageStore = messageStore;
		this.categoryId = category;
		initViews();
	}

	/**
	 * Stores the mode so setAllChecked can pass it on, and hands it to the adapter as its select
	 * mode.
	 */
	public void setDelete(boolean select) {
		this.deleteMode = select;
		if (adapter != null) {
			adapter.setSelectMode(deleteMode);
		}
	}

	/**
	 * Only the isChecked flags change; the adapter is then given the current mode again.
	 */
	public void setAllChecked(boolean isAll) {
		if (isAll) {
			for (int i = 0; i < questions.size(); i++) {
				questions.get(i).isChecked = true;
			}
		} else {
			for (int i = 0; i < questions.size(); i++) {
				questions.get(i).isChecked = false;
			}
		}
		if (adapter != null) {
			adapter.setSelectMode(deleteMode);
		}
	}

	/**
	 * An empty list and no checked items each get their own toast and leave the store untouched.
	 * With 5 questions and 2 checked, two deletePushItem calls run, followed by one onRefresh.
	 */
	public void deleteChecked() {
		if (questions.size() == 0) {
			DialogManager.getInstance().showCenterToast(activity, "没有要删除的数据");
		} else {
			List<QuestionItem> deleteItems = new ArrayList<>();
			for (int i = 0; i < questions.size(); i++) {
				if (questions.get(i).isChecked) {
					deleteItems.add(questions.get(i));
				}
			}
			if (deleteItems.size() > 0) {
				for (int i = 0; i < deleteItems.size(); i++) {
					messageStore.deletePushItem(deleteItems.get(i).id);
				}
				onRefresh();
			} else {
				DialogManager.getInstance().showCenterToast(activity, "请选择要删除的数据");
			}
		}
	}

	private void initViews() {
		// Inflates receive_view into this LinearLayout, so the views found below are its children.
		// Only the four-argument constructor sets userConfig, messageStore and categoryId, which
		// getData and openQuestion need.
		LayoutInflater.from(activity).inflate(R.layout.receive_view, this);
		refreshLayout = (RefreshLayout) findViewById(R.id.ll_refresh);
		listView = (ListView) findViewById(R.id.receive_listview);
		refreshLayout.setOnLoadListener(this);
		refreshLayout.setOnRefreshListener(this);
		// The adapter gets the same list objects, so changes made here to questions and pushes are
		// visible to it.
		adapter = new ReceiveAdapter(activity, questions, pushes);
		adapter.setGrabListener(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new ReceiveItemClickListener(this));
		adapter.setShareListener(new ShareDialogOpener(this));
	}

	private void getData() {
		List<PushItem> items = messageStore.getPushItemsByKeyWord(categoryId, pageIndex);
		// A null result clears both lists, passes them to the adapter and calls
		// setIsLoadMore(true) on the refresh layout.
		if (items == null) {
			questions.clear();
			pushes.clear();
			if (adapter != null) {
				adapter.updateData(questions, pushes);
			}
			refreshLayout.setIsLoadMore(true);
		} else {
			final List<PushItem> itemsT = new ArrayList<PushItem>();
			List<QuestionItem> questionItems = new ArrayList<QuestionItem>();
			for (int i = 0; i < items.size(); i++) {
				PushItem pushItem = items.get(i);
				// strToObject fills pushItem.question. Items whose question stays null are
				// dropped, so itemsT and questionItems keep the same length and order.
				pushItem.strToObject();
				if (pushItem.question != null) {
					itemsT.add(items.get(i));
					questionItems.add(items.get(i).question);
				}
			}
			// Ids are joined with commas; for example, questions 7, 9 and 12 give "7,9,12".
			String ids = "";
			for (int i = 0; i < questionItems.size(); i++) {
				if (questionItems.get(i) != null) {
					if (i == 0) {
						ids += questionItems.get(i).id;
					} else {
						ids += "," + questionItems.get(i).id;
					}
				}
			}
			ApiClient client = new ApiClient(activity, "json/get_question_list_by_ids");
			client.putParam("question_ids", ids);
			// The post is asynchronous. ReceiveListCallback gets itemsT to pair with the response.
			client.postFormAsync("获取数据中...", new ReceiveListCallback(this, itemsT));
			client.setOnNetFailListener(new NetworkErrorCallback(this));
		}
	}

	private void stopRefreshing() {
		refreshLayout.setRefreshing(false);
	}

	/**
	 * Loads page 0 on the first call only.
	 */
	public void loadCategory(String categoryId) {
		if (!dataRequested) {
			dataRequested = true;
			pageIndex = 0;
			getData();
		}
	}

	@Override
	public void onLoadMore() {
		// Asks for the next page; setLoading(false) is called right after getData returns.
		pageIndex++;
		getData();
		refreshLayout.setLoading(false);
	}

	@Override
	public void onRefresh() {
		refreshing = true;
		pageIndex = 0;
		getData();
		stopRefreshing();
	}

	@Override
	public void onGrab(int position) {
		openQuestion(position);
	}

	private void openQuestion(int position) {
		// position indexes both lists in parallel.
		final QuestionItem question = questions.get(position);
		final PushItem push = pushes.get(position);

		// Closed questions get a toast; already-answered ones return silently.
		if (!question.isOpen()) {
			DialogManager.getInstance().showToast(activity, "需求已关闭");
			return;
		}
		if (push.question.is_answer) {
			return;
		}

		// Nothing is sent when the user has no keyword with the question's key_word_id.
		final KeyWordItem keyWordItem = userConfig.findKeyWordById(question.key_word_id);
		if (keyWordItem != null) {
			ApiClient client = new ApiClient(activity, "json/add_answer");
			// A null description or null pictures are sent as empty strings.
			if (keyWordItem.desc == null) {
				client.putParam("content", "");
			} else {
				client.putParam("content", keyWordItem.desc);
			}
			client.putParam("question_id", Integer.valueOf(question.id));
			client.putParam("addr", userConfig.getAddr());
			client.putParam("lat", Double.valueOf(userConfig.getLatitude()));
			client.putParam("lon", Double.valueOf(userConfig.getLongitude()));
			if (keyWordItem.pics == null) {
				client.putParam("images", "");
			} else {
				client.putParam("images", keyWordItem.pics);
			}
			client.putParam("addr_info", "");
			// LiveStartCallback receives the push and question this answer belongs to.
			client.postFormAsync("正在提交...", new LiveStartCallback(this,push, question));
		}
	}

}
