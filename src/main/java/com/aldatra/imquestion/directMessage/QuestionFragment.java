/*
 * Shows the list from json/my_question in a refreshable ListView with paging, plus a delete mode
 * driven by DirectMessageFragment. Refresh and reload restart at page 1, load-more asks for the
 * next page, and QuestionListCallback handles each reply. In delete mode, setAllChecked marks
 * items and deleteSelected sends one keys/hide_question post per checked item, counting them in
 * hidesPending while a progress dialog shows. The view is built once in initView and reused on
 * later onCreateView calls.
 */
package com.aldatra.imquestion.directMessage;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalvotia.base.BaseFragment;
import com.zalvotia.utils.ApiClient;
import com.zalvotia.utils.DialogManager;
import com.aldatra.imquestion.R;
import com.aldatra.imquestion.item.QuestionItem;
import com.aldatra.imquestion.util.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class QuestionFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, RefreshLayout.OnLoadListener {
    @Bind(R.id.question_listview)
    ListView question_listview;
    @Bind(R.id.ll_refresh)
    RefreshLayout refreshLayout;
    QuestionAdapter questionAdapter;
    /**
     * Page sent with each load. It starts at 1 and onLoadMore raises it by one.
     */
    int pageNumber = 1;
    boolean isLoadingMore;
    boolean isRefreshing;
    /** hide_question requests of deleteSelected not answered yet. */
    int hidesPending;
    /**
     * Mirrors the parent's delete mode, so setAllChecked can reapply it to the adapter.
     */
    boolean isDeleteMode;
    private View rootView;
    /**
     * Backing list passed to QuestionAdapter at creation. The isChecked flags on its items mark
     * what deleteSelected removes.
     */
    List<QuestionItem> questions = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        if (rootView != null) {//缓存的rootView需要判断是否已经被加过parent，如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
            // Rebinding restores the fields that onDestroyView nulled. loadQuestions is not called
            // on this path, so the cached list stays as it was.
            ButterKnife.bind(this, rootView);
            return rootView;
        }

        initView(inflater, container);
        return rootView;
    }

    /**
     * 初始化 view
     *
     * @param inflater
     * @param container
     */
    private void initView(LayoutInflater inflater, ViewGroup container) {

        rootView = inflater.inflate(R.layout.fragment_question, container, false);
        ButterKnife.bind(this, rootView);
        // This fragment handles both: a pull-down calls onRefresh and reaching the end calls
        // onLoadMore.
        refreshLayout.setOnLoadListener(this);
        refreshLayout.setOnRefreshListener(this);
        questionAdapter = new QuestionAdapter(getActivity(), questions);
        question_listview.setAdapter(questionAdapter);
        questionAdapter.setShareListener(new FragmentShareListener(this));
        // The first page is requested once, when the view is first built.
        loadQuestions();
        question_listview.setOnItemClickListener(new ItemClickListener(this));

    }

    public void setDeleteMode(boolean isDeleteMode) {
        this.isDeleteMode = isDeleteMode;
        // questionAdapter is null until initView runs, so an earlier call only records the flag.
        if (questionAdapter != null) {
            questionAdapter.setSelectable(isDeleteMode);
        }
    }

    public void setAllChecked(boolean allSelected) {
        // Sets isChecked on every item to the given value. An empty list changes nothing.
        if (allSelected) {
            for (int i = 0; i < questions.size(); i++) {
                questions.get(i).isChecked = true;
            }
        } else {
            for (int i = 0; i < questions.size(); i++) {
                questions.get(i).isChecked = false;
            }
        }
        // setSelectable is called with the unchanged mode after the flags change. Without an
        // adapter only the flags change.
        if (questionAdapter != null) {
            questionAdapter.setSelectable(isDeleteMode);
        }
    }

    /**
     * Shows a toast when the list is empty or nothing is checked. Otherwise it sends one
     * hide_question request per checked item and, once all are answered, refreshes from page 1.
     */
    public void deleteSelected() {
        if (questions.size() == 0) {
            DialogManager.getInstance().showCenterToast(getActivity(), "没有要删除的数据");
        } else {
            // Checked items are collected first, so the request count is known before any request
            // goes out.
            List<QuestionItem> delelem = new ArrayList<>();
            for (int i = 0; i < questions.size(); i++) {
                if (questions.get(i).isChecked) {
                    delelem.add(questions.get(i));
                }
            }
            if (delelem.size() > 0) {
                showProgress("删除中...");
                // Set before any post is sent, e.g. three checked items give hidesPending 3 and
                // three posts, each with its own EmptyRequestCallback.
                hidesPending = delelem.size();
                for (int i = 0; i < delelem.size(); i++) {
                    ApiClient apiClient = new ApiClient(getActivity(), "keys/hide_question");
                    apiClient.putParam("question_id",delelem.get(i).id);
                    apiClient.sendPost(new EmptyRequestCallback(this));
                }
            } else {
                DialogManager.getInstance().showCenterToast(getActivity(), "请选择要删除的数据");
            }
        }

    }

    class LoadingDialog extends ProgressDialog {
        Activity activity;

        public LoadingDialog(Context context) {
            super(context);
            // The context must be an Activity, or this cast throws ClassCastException.
            activity = (Activity) context;
        }

        @Override
        public void dismiss() {
            // Dialog.cancel() ends in dismiss(), so both dismissProgress and back-key cancels pass
            // this check. Dismissing is skipped when the activity is missing or finishing.
            if (activity == null || activity.isFinishing()) {
                return;
            }
            super.dismiss();
        }
    }

    private LoadingDialog progressDialog;

    void dismissProgress() {
        if (progressDialog != null)
            progressDialog.cancel();
    }

    private void showProgress(String s) {
        // Nothing is shown without an activity or with null or empty text.
        if (getActivity() == null || s == null || s.length() == 0) {
            return;
        }
        // Any earlier dialog is cancelled first, so only one dialog is tracked at a time.
        if (progressDialog != null) {
            progressDialog.cancel();
            progressDialog = null;
        }
        progressDialog = new LoadingDialog(getActivity());
        progressDialog.setMessage(s);
        // The back key can cancel the dialog, but touches outside it cannot.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(true);
        progressDialog.show();

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    private void loadQuestions() {
        // Sends the current pageNumber. The reply goes to QuestionListCallback and a network
        // failure to NetworkErrorListener.
        ApiClient apiClient = new ApiClient(getActivity(), "json/my_question");
        apiClient.putParam("page", pageNumber);
        apiClient.postFormAsync("获取数据中...", new QuestionListCallback(this));
        apiClient.setOnNetFailListener(new NetworkErrorListener(this));
    }

    final void hideRefresh() {
        // Stops the pull-down spinner, so refreshLayout must still be bound.
        refreshLayout.setRefreshing(false);
    }

    /**
     * Does nothing while isLoadingMore is set, until QuestionListCallback's reply. Otherwise it
     * restarts from page 1.
     */
    public void reload(String strCityText) {
        if (!isLoadingMore) {
            isLoadingMore = true;
            pageNumber = 1;
            loadQuestions();
        }
    }

    @Override
    public void onLoadMore() {
        // Raised before the request, e.g. after page 1 the next load asks for page 2. The loading
        // indicator is turned off as soon as the request starts, not when it returns.
        pageNumber++;
        loadQuestions();
        refreshLayout.setLoading(false);
    }

    @Override
    public void onRefresh() {
        // Returns to page 1 and sets isRefreshing, which nothing in this class clears.
        isRefreshing = true;
        pageNumber = 1;
        loadQuestions();
    }
}
