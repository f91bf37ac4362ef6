/*
 * Shows the signed-in user's personal center: name, service rating, avatar, real-name verification
 * state and two order red dots, all read from UserSession, plus rows that open other screens.
 * onCreateView inflates the layout once, binds the views and fills the name and dots. onStart then
 * marks the account as verified when a true name is known. The dots are refreshed again whenever
 * HintReceiver, registered with the activity on the first onResume and unregistered in onDestroy,
 * receives one of its two update actions.
 */
package com.aldatra.imquestion.me;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.zalvotia.base.BaseFragment;
import com.aldatra.imquestion.Feedback;
import com.aldatra.imquestion.MySettings;
import com.aldatra.imquestion.R;
import com.aldatra.imquestion.activity.MeReleaseActivity;
import com.aldatra.imquestion.activity.MyAccountActivity;
import com.aldatra.imquestion.activity.MyServiceActivity;
import com.aldatra.imquestion.activity.PersonDetailActivity;
import com.aldatra.imquestion.activity.ServicEvaluateActivity;
import com.aldatra.imquestion.conf.UserSession;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 个人中心
 */
public class MeFragment extends BaseFragment {

	/**
	 * Assigned only on first inflation in onCreateView; onStart, the click handlers and the
	 * receiver all dereference it, so none of them may run before the view is created.
	 */
	protected UserSession userSession;

	@Bind(R.id.tv_me_issesame)
	TextView tv_me_issesame;
	@Bind(R.id.iv_zhima)
	ImageView iv_zhima;
	@Bind(R.id.iv_true_name)
	ImageView iv_true_name;
	@Bind(R.id.rating_me_service)
	RatingBar rating_me_service;
	@Bind(R.id.tv_me_user_name)
	TextView tv_me_user_name;
	@Bind(R.id.iv_me_user_head)
	CircleImageView iv_me_user_head;
	@Bind(R.id.iv_red_hint)
	ImageView iv_red_hint;
	@Bind(R.id.iv_seller_red_hint)
	ImageView iv_seller_red_hint;

	private View rootView;

	/**
	 * Created with the fragment; receiverRegistered keeps onResume from registering it a second
	 * time across resume cycles.
	 */
	HintReceiver hintReceiver = new HintReceiver();
	private boolean receiverRegistered;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// The inflated view is kept and reused when the view is recreated. A view may have only
		// one parent, so it is first removed from its old one. The views are bound again on reuse;
		// the session lookup and the first fill of name and hints happen only on the first inflation.
		if (rootView != null) {
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (parent != null) {
				parent.removeView(rootView);
			}
			ButterKnife.bind(this, rootView);
			return rootView;
		} else {
			rootView = inflater.inflate(R.layout.me_fragment, container, false);
			ButterKnife.bind(this, rootView);
			userSession = UserSession.getInstance(getActivity());
			showUserInfo();
			updateRedHint();
			updateSellerRedHint();
			return rootView;
		}

	}

	private void showUserInfo() {
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.ic_defaultuser)
				.showImageForEmptyUri(R.drawable.ic_defaultuser)
				.showImageOnFail(R.drawable.ic_defaultuser)
				.cacheInMemory(true).cacheOnDisk(true).build();
		// Concatenating with an empty string turns a null name into the text "null" rather than
		// failing.
		tv_me_user_name.setText(userSession.getUser().getName() + "");
		rating_me_service.setRating(userSession.getUser().getStar());
		if (userSession.getUser().getAvatar() != null
				&& (userSession.getUser().getAvatar().contains("http://") || userSession.getUser().getAvatar().contains("https://"))) {
			imageLoader.displayImage(userSession.getUser().getAvatar(), iv_me_user_head,
					options);
		} else {
			imageLoader.displayImage("http://media.example/upload/"
					+ userSession.getUser().getAvatar(), iv_me_user_head,
					options);
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@OnClick(R.id.rl_me_sesame)
	public void sesame() {
		// Opens the binding list only when both the session's true name and the user's true_name
		// are exactly empty; once either is set, the row does nothing, matching the bound state
		// shown in onStart.
		if ("".equals(userSession.getTrueName()) && "".equals(userSession.getUser().getTrue_name())) {
			openActivity(BindListActivity.class);
		}
	}

	@OnClick(R.id.ll_service_fabu)
	public void fabu() {
		openActivity(MeReleaseActivity.class);
	}

	@OnClick(R.id.ll_me_service)
	public void fuwu() {
		openActivity(MyServiceActivity.class);
	}


	@OnClick(R.id.rl_me_money)
	public void myMoney() {
		openActivity(WalletActivity.class);
	}

	@OnClick(R.id.ll_me_Launch)
	public void launch() {
		openActivity(SoldOrderActivity.class);
	}


	@OnClick(R.id.rl_system_message)
	public void system() {
		openActivity(MySettings.class);
	}

	@OnClick(R.id.rl_feedback)
	public void feedback() {
		openActivity(Feedback.class);
	}

	@OnClick(R.id.ll_my_account)
	public void myAccount() {
		openActivity(MyAccountActivity.class);
	}

	@OnClick(R.id.ll_my_service)
	public void myService() {
		openActivity(MeOrderActivity.class);
	}

	@OnClick(R.id.rl_me_evaluate)
	public void serviceEvaluate() {
		openActivity(ServicEvaluateActivity.class);
	}

	@OnClick(R.id.rl_person_info)
	public void personInfo() {
		Intent intent = new Intent(getActivity(), PersonDetailActivity.class);
		// Sends the current user's id as the userId extra.
		intent.putExtra("userId", userSession.getUserId());
		startActivity(intent);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();

		// Clears the bound view fields; rootView itself is kept, so the next onCreateView reuses
		// it and binds it again.
		ButterKnife.unbind(this);
	}

	@Override
	public void onStart() {
		// Either true name being non-empty counts as verified; a null value is not equal to the
		// empty string, so it counts too. The labels are only switched on here and never reset to
		// unbound.
		if (!"".equals(userSession.getTrueName()) || !"".equals(userSession.getUser().getTrue_name())) {
			tv_me_issesame.setText("已绑定");
			iv_zhima.setVisibility(View.VISIBLE);
			iv_true_name.setVisibility(View.VISIBLE);
		}
		super.onStart();
	}

	/**
	 * Uses the same avatar URL rule as showUserInfo but with the shared displayOptions. The rating
	 * is left unchanged.
	 */
	public void refreshUserInfo() {
		if (userSession.getUser().getAvatar() != null
				&& (userSession.getUser().getAvatar().contains("http://") || userSession.getUser().getAvatar().contains("https://"))) {
			imageLoader.displayImage(userSession.getUser().getAvatar(), iv_me_user_head,
					displayOptions);
		} else {
			imageLoader.displayImage("http://media.example/upload/"
					+ userSession.getUser().getAvatar(), iv_me_user_head,
					displayOptions);
		}
		tv_me_user_name.setText(userSession.getUser().getName());
	}

	/**
	 * Both hint methods set VISIBLE or GONE from a session flag on every call, so repeated calls
	 * from creation or from the receiver always reflect the current flag.
	 */
	private void updateRedHint() {
		if(userSession.getOrderState()){
			iv_red_hint.setVisibility(View.VISIBLE);
		}else{
			iv_red_hint.setVisibility(View.GONE);
		}
	}

	private void updateSellerRedHint() {
		if (userSession.getOrderStateSeller()) {
			iv_seller_red_hint.setVisibility(View.VISIBLE);
		} else {
			iv_seller_red_hint.setVisibility(View.GONE);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.aldatra.imquestion.broadcast_update_me_hint_red");
		filter.addAction("com.aldatra.imquestion.broadcast_update_me_seller_hint_red");
		// The filter is rebuilt on every resume, but the receiver is registered only once and
		// stays registered while paused until onDestroy.
		if (!receiverRegistered) {
			getActivity().registerReceiver(hintReceiver, filter);
			receiverRegistered = true;
		}
	}

	@Override
	public void onDestroy() {
		FragmentActivity activity = getActivity();
		// getActivity can be null once the fragment is detached; unregisterReceiver throws if the
		// receiver was never registered, and that exception is caught and logged.
		if (activity != null) {
			try {
				activity.unregisterReceiver(hintReceiver);
			} catch (Exception e) {
				Log.e("MessageFragment", "unregisterReceiver", e);
			}
		}
		super.onDestroy();
	}

	class HintReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Dispatches on the action: the first refreshes the buyer dot, the second refreshes
			// the seller dot, and any other action is ignored.
			if ("com.aldatra.imquestion.broadcast_update_me_hint_red".equals(intent
					.getAction())) {
				updateRedHint();
			} else if ("com.aldatra.imquestion.broadcast_update_me_seller_hint_red"
					.equals(intent.getAction())) {
				updateSellerRedHint();
			}
		}
	}
}
