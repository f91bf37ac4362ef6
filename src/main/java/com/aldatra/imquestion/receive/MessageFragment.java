/*
 * Shows received messages as a tab strip over a pager, with one ReceiveView page per category. It
 * also offers a drop-down label popup for picking a category, a toggle for taking orders and a
 * multi-select delete mode. onCreateView inflates and binds only once and later reuses the cached
 * rootView; a delayed task then builds the tabs. Page changes are tracked through the last
 * scrolled position and applied when scrolling goes idle, which asks that page to load. Delete
 * mode changes the toolbar controls and broadcasts whether the delete UI should show. A receiver
 * registered in onResume refreshes the current page when a question-update broadcast arrives.
 */
package com.aldatra.imquestion.receive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalvotia.utils.DialogManager;
import com.aldatra.imquestion.R;
import com.aldatra.imquestion.base.MyFragment;
import com.aldatra.imquestion.view.CustomViewPager;
import com.aldatra.imquestion.view.LabelPopupWindow;

import app.database.QuestionDbHelper;

import java.util.ArrayList;
import java.util.List;

public class MessageFragment extends MyFragment implements ViewPager.OnPageChangeListener,
		PopupWindow.OnDismissListener, LabelPopupWindow.LabelSelectListener {
	@Bind(R.id.tab_l)
	TabLayout tab;
	@Bind(R.id.pager)
	CustomViewPager pager;
	/**
	 * Index into pageViews of the page that delete, select-all and the update broadcast act on. It
	 * is set only by selectPage.
	 */
	private int currentPage;
	/** 页面滚动的位置 **/
	private int scrollPosition;
	@Bind(R.id.tv_all_class)
	TextView tvAllClass;
	@Bind(R.id.iv_delete)
	ImageView ivDelete;
	private View rootView;// 缓存Fragment view
	/**
	 * Both fields are overwritten for each tab in setupTabs, so they end up pointing at the last
	 * tab's label views.
	 */
	private TextView unreadView;
	private TextView titleView;

	/**
	 * True while multi-select delete is on. delete toggles it; cancel and deleteSelect clear it.
	 */
	private boolean deleteMode;

	@Bind(R.id.iv_arrow_receive)
	ImageView ivArrowReceive;
	@Bind(R.id.v_bottom_line)
	View vBottomLine;

	@Bind(R.id.tv_cancel)
	TextView tv_cancel;
	@Bind(R.id.tv_select_all)
	TextView tv_select_all;
	@Bind(R.id.iv_delete_all)
	ImageView iv_delete_all;

	@Bind(R.id.ll_message_delete_all)
	LinearLayout ll_message_delete_all;
	@Bind(R.id.ll_receive_order)
	LinearLayout ll_receive_order;
	@Bind(R.id.iv_receive_order)
	ImageView iv_receive_order;
	@Bind(R.id.tv_receive_order)
	TextView tv_receive_order;
	@Bind(R.id.ll_tab)
	LinearLayout ll_tab;
	private LabelPopupWindow categoryPopup;
	private boolean popupShown;
	private QuestionDbHelper messageStore;
	/**
	 * One ReceiveView per category, in tab order, so indices match tab positions and currentPage.
	 */
	private List<View> pageViews = new ArrayList<View>();
	ReceiveViewPagerAdapter categoryAdapter;
	private List<String> categorysList = new ArrayList<String>();
	private ReceiveView currentView;
	/**
	 * Select-all toggle state, reset to false each time delete mode is entered.
	 */
	private boolean allSelected;

	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// A reused rootView may still be attached to an earlier container. A view can have only
		// one parent, so it must be detached before it is returned.
		if (rootView != null) {
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (parent != null) {
				parent.removeView(rootView);
			}
			// Rebinding is needed because onDestroyView unbinds, which nulls every bound field.
			ButterKnife.bind(this, rootView);
		} else {
			// Only the first call inflates; later calls reuse rootView and bind its fields again.
			initView(inflater, container);
		}

		return rootView;
	}

	/**
	 * Must run before any click handler, since it creates messageStore, the bound views and the
	 * popup those handlers use.
	 */
	private void initView(LayoutInflater inflater, ViewGroup container) {
		messageStore = QuestionDbHelper.getInstance(getActivity());
		rootView = inflater.inflate(R.layout.message_fragment, container, false);
		ButterKnife.bind(this, rootView);

		// The icon and label reflect the stored receive flag at startup; receiveOrder keeps them
		// in step afterwards.
		if (config.isReceive()) {
			iv_receive_order.setImageResource(R.drawable.ic_stop);
			tv_receive_order.setText("停止接单");
		} else {
			iv_receive_order.setImageResource(R.drawable.ic_start);
			tv_receive_order.setText("开始接单");
		}

		categoryPopup = new LabelPopupWindow(getActivity());
		categoryPopup.setOnLabelSelectListener(this);
		categoryPopup.setOnDismissListener(this);

		// The progress dialog stays up until setupTabs dismisses it. The 10 ms post defers
		// loadCategoriesTask until after onCreateView has returned.
		DialogManager.getInstance().showProgressDialog(getActivity(), "获取分类中...");
		handler.postDelayed(loadCategoriesTask, 10);
	}

	/**
	 * Builds a fresh one-entry list, so setupTabs creates exactly one tab and one page. The label
	 * popup shows this same list.
	 */
	final void loadCategories() {

		categorysList = new ArrayList<String>();
		categorysList.add("全部消息");
		setupTabs(categorysList);
	}

	/**
	 * Created when the fragment is constructed, so it posts to that thread's looper.
	 */
	Handler handler = new Handler();

	Runnable loadCategoriesTask = new RefreshRunnable(this);

	/**
	 * For each category, inflates a custom tab label and a ReceiveView page. It then links pager
	 * and tab strip and selects page 0.
	 */
	private void setupTabs(List<String> categories) {
		for (int i = 0; i < categories.size(); i++) {
			View label = LayoutInflater.from(getActivity()).inflate(R.layout.msg, null);
			unreadView = (TextView) label.findViewById(R.id.unread);
			titleView = (TextView) label.findViewById(R.id.title);
			titleView.setText(categories.get(i));
			tab.addTab(tab.newTab().setCustomView(label));
			ReceiveView viewPage = new ReceiveView(getActivity(), config, messageStore, categories.get(i));
			pageViews.add(viewPage);
		}
		tab.setTabMode(TabLayout.MODE_SCROLLABLE);
		categoryAdapter = new ReceiveViewPagerAdapter(pageViews, categories);
		pager.setAdapter(categoryAdapter);
		// These two listeners, plus the tab listener below, keep tab and pager in sync both ways:
		// swipes move the tab indicator, and tab taps move the pager.
		pager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tab));
		pager.addOnPageChangeListener(this);
		tab.setOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(pager));
		DialogManager.getInstance().dismissProgressDialog();
		// Neither pager listener fires for the initial page, so without this call page 0 would not
		// load until a scroll settles.
		selectPage(0);
	}

	@OnClick(R.id.ll_receive_order)
	public void receiveOrder() {
		// Flips the stored flag and swaps the icon and label to offer the opposite action.
		if (config.isReceive()) {
			config.setReceive(false);
			iv_receive_order.setImageResource(R.drawable.ic_start);
			tv_receive_order.setText("开始接单");
		} else {
			config.setReceive(true);
			iv_receive_order.setImageResource(R.drawable.ic_stop);
			tv_receive_order.setText("停止接单");
		}
	}

	@OnClick(R.id.ll_tab)
	public void tab() {

	}

	@OnClick(R.id.iv_delete)
	public void delete() {
		// Entering delete mode resets select-all, puts the current page into select mode, shows
		// the delete, select-all and cancel controls, and hides the order toggle and delete icon.
		// Leaving reverses all of this. setScanScroll gets false on entry and true on every exit
		// path.
		if (deleteMode) {
			pager.setScanScroll(true);
			deleteMode = false;
			currentView = (ReceiveView) pageViews.get(currentPage);
			currentView.setDelete(deleteMode);
			ll_message_delete_all.setVisibility(View.GONE);
			tv_select_all.setVisibility(View.GONE);
			tv_cancel.setVisibility(View.GONE);
			ll_receive_order.setVisibility(View.VISIBLE);
			ivDelete.setVisibility(View.VISIBLE);
			ll_tab.setVisibility(View.GONE);
			// cancel and deleteSelect send this same action with isShow false; entering sends
			// true.
			Intent intent = new Intent("com.aldatra.imquestion.broadcast_update_delete_ui");
			intent.putExtra("isShow", false);
			getActivity().sendBroadcast(intent);
		} else {
			pager.setScanScroll(false);
			deleteMode = true;
			allSelected = false;
			currentView = (ReceiveView) pageViews.get(currentPage);
			currentView.setDelete(deleteMode);
			ll_message_delete_all.setVisibility(View.VISIBLE);
			tv_select_all.setVisibility(View.VISIBLE);
			tv_cancel.setVisibility(View.VISIBLE);
			ll_receive_order.setVisibility(View.GONE);
			ivDelete.setVisibility(View.GONE);
			ll_tab.setVisibility(View.VISIBLE);
			Intent intent = new Intent("com.aldatra.imquestion.broadcast_update_delete_ui");
			intent.putExtra("isShow", true);
			getActivity().sendBroadcast(intent);
		}
	}

	@OnClick(R.id.tv_select_all)
	public void selectAll() {

		// Does nothing outside delete mode. Each tap flips allSelected and applies it to every
		// question of the current page.
		if (deleteMode) {
			currentView = (ReceiveView) pageViews.get(currentPage);
			if (!allSelected) {
				allSelected = true;
				currentView.setAllChecked(allSelected);
			} else {
				allSelected = false;
				currentView.setAllChecked(allSelected);
			}
		}
	}

	@OnClick(R.id.tv_cancel)
	public void cancel() {
		pager.setScanScroll(true);
		deleteMode = false;
		currentView = (ReceiveView) pageViews.get(currentPage);
		currentView.setDelete(deleteMode);
		ll_message_delete_all.setVisibility(View.GONE);
		tv_select_all.setVisibility(View.GONE);
		tv_cancel.setVisibility(View.GONE);
		ll_receive_order.setVisibility(View.VISIBLE);
		ivDelete.setVisibility(View.VISIBLE);
		ll_tab.setVisibility(View.GONE);
		Intent intent = new Intent("com.aldatra.imquestion.broadcast_update_delete_ui");
		intent.putExtra("isShow", false);
		getActivity().sendBroadcast(intent);
	}

	@OnClick(R.id.iv_delete_all)
	public void deleteSelect() {
		// Deletes the checked items of the current page, then leaves delete mode exactly as cancel
		// does. This happens even when deleteChecked found nothing and only showed a toast.
		currentView = (ReceiveView) pageViews.get(currentPage);
		currentView.deleteChecked();

		pager.setScanScroll(true);
		deleteMode = false;
		currentView = (ReceiveView) pageViews.get(currentPage);
		currentView.setDelete(deleteMode);
		ll_message_delete_all.setVisibility(View.GONE);
		tv_select_all.setVisibility(View.GONE);
		tv_cancel.setVisibility(View.GONE);
		ll_receive_order.setVisibility(View.VISIBLE);
		ivDelete.setVisibility(View.VISIBLE);
		ll_tab.setVisibility(View.GONE);
		Intent intent = new Intent("com.aldatra.imquestion.broadcast_update_delete_ui");
		intent.putExtra("isShow", false);
		getActivity().sendBroadcast(intent);
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// From here until the next onCreateView rebinds, every bound field is null.
		ButterKnife.unbind(this);
	}

	@OnClick(R.id.iv_arrow_receive)
	public void arrowReceive() {
		// While the popup is open, the tab strip is hidden and tvAllClass is shown. onDismiss
		// restores both and rotates the arrow back.
		categoryPopup.setLabels(categorysList);
		tab.setVisibility(View.GONE);
		tvAllClass.setVisibility(View.VISIBLE);
		categoryPopup.showAsDropDown(vBottomLine);

		Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.rotate_anim);
		LinearInterpolator interpolator = new LinearInterpolator();
		animation.setInterpolator(interpolator);
		// setFillAfter keeps the arrow in its rotated end state instead of letting it snap back
		// when the animation ends.
		animation.setFillAfter(true);
		ivArrowReceive.startAnimation(animation);
	}

	/**
	 * loadCategory receives the page index as a string. ReceiveView acts only on its first
	 * loadCategory call, so returning to a page does not reload it.
	 */
	private void selectPage(int page) {
		this.currentPage = page;
		currentView = (ReceiveView) pageViews.get(currentPage);
		currentView.loadCategory(String.valueOf(currentPage));
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		this.scrollPosition = position;
	}

	@Override
	public void onPageSelected(int position) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		// Waiting for idle skips pages that are only passed through mid-scroll; scrollPosition
		// then holds the settled page.
		if (state == ViewPager.SCROLL_STATE_IDLE) {
			selectPage(scrollPosition);
		}
	}

	@Override
	public void onResume() {

		super.onResume();
		// The receiver stays registered from the first resume until onDestroy, including while the
		// fragment is paused.
		getActivity().registerReceiver(updateReceiver, updateFilter);
	}

	@Override
	public void onDestroy() {

		FragmentActivity activity = getActivity();
		if (activity != null) {
			// unregisterReceiver throws IllegalArgumentException for a receiver that is not
			// registered, for example when the fragment is destroyed before its first resume. That
			// exception is logged and ignored.
			try {
				activity.unregisterReceiver(updateReceiver);
			} catch (Exception ignore) {
				Log.e("MessageFragment", "unregisterReceiver", ignore);
			}
		}

		super.onDestroy();
	}

	@Override
	public void onDismiss() {
		tab.setVisibility(View.VISIBLE);
		tvAllClass.setVisibility(View.GONE);
		Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.rotate_anim_up);
		LinearInterpolator interpolator = new LinearInterpolator();
		animation.setInterpolator(interpolator);
		animation.setFillAfter(true);
		ivArrowReceive.startAnimation(animation);
	}

	@Override
	public void onLabelSelected(int position) {

		// position indexes the popup labels, taken from categorysList, the list the tabs were
		// built from. Selecting the tab moves the pager through the tab listener.
		tab.getTabAt(position).select();
		if (categoryPopup != null) {
			categoryPopup.dismiss();
		}
	}

	IntentFilter updateFilter = new IntentFilter("com.aldatra.imquestion.broadcast_update_receive_question");

	UpdateReceiver updateReceiver = new UpdateReceiver();

	class UpdateReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();

			if ("com.aldatra.imquestion.broadcast_update_receive_question".equals(action)) {
				// Refreshes only currentView, the page set by the latest selectPage or delete-mode
				// action.
				currentView.onRefresh();
			}
		}
	}
}
