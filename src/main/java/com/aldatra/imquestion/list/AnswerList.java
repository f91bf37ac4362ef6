/*
 * Answer list for one question, with a header showing the asker, the text, the place, the time and
 * the answer count. The header also holds a system-reply hint, a new-answer button and rows for
 * private messages. newInstance must set questionItem and apiClient before the lifecycle starts,
 * because initList and every row dereference questionItem. The first page also fetches
 * question_detail. onLoadComplete then moves the adopted answer to the top. questionItem.total is
 * shared state: addAnswer raises it, floor labels read it, and the system-reply check reads it.
 */
package com.aldatra.imquestion.list;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.database.QuestionDbHelper;

import com.zalvotia.base.BaseList;
import com.zalvotia.utils.ApiClient;
import com.zalvotia.utils.ScreenUtils;
import com.zalvotia.utils.StringUtils;
import com.zalvotia.view.ImagesGridView;
import com.aldatra.imquestion.R;
import com.aldatra.imquestion.conf.UserSession;
import com.aldatra.imquestion.item.AnswerItem;
import com.aldatra.imquestion.item.QuestionItem;
import com.aldatra.imquestion.item.UserItem;
import com.aldatra.imquestion.view.AvatarView;
import com.aldatra.imquestion.view.MessageButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AnswerList extends BaseList<AnswerItem> {

    /**
     * Set only by newInstance; a list created any other way has a null question and fails in
     * initList.
     */
    QuestionItem questionItem;
    AnimationDrawable recorderAnimation;
    /**
     * Computed in onActivityCreated as 50% of the screen width, and used as the width scale for a
     * 60-second voice bar.
     */
    private int maxRecordWidth;
    /**
     * 15% of the screen width, the base width of every voice bar.
     */
    private int minRecordWidth;

    /**
     * Registered in onResume and unregistered in onPause. The two calls must stay paired, because
     * Android throws IllegalArgumentException when unregistering a receiver that is not
     * registered.
     */
    BroadcastReceiver messageReceiver = new AnswerMessageReceiver(this);
    /**
     * Maps a sender's user id to its message row, so repeated messages from the same user update
     * one row instead of adding another.
     */
    Map<String, View> messageViews= new HashMap<String, View>();
    /**
     * Created once on the first load and reused, so question_id is only put in the first time.
     */
    private  ApiClient detailRequest;
    /**
     * Answers held back until the new-answer button is clicked. NewAnswerClickListener then
     * inserts each one at position 0 and clears the list.
     */
    List<AnswerItem> pendingAnswers= new ArrayList<AnswerItem>();

    LinearLayout systemReplyView;
    TextView newAnswerButton;
    AvatarView avatarView;
    TextView nameView;
    private TextView contentView;
    TextView addressView;
    TextView timeView;
    TextView totalView;
    private LinearLayout messageList;
    @Override
    public void initList() {

        // Setting both the height to 0 and the divider to null removes the line between answer
        // rows.
        getListViewEX().setDividerHeight(0);
        getListViewEX().setDivider(null);

        View header = LayoutInflater.from(getActivity()).inflate(R.layout.answer_list_header, null);

        systemReplyView =(LinearLayout)findView(header,R.id.system_reply);
        // Runs one second later on the UI thread. By then addAnswer may have raised total, and the
        // task then hides the hint.
        systemReplyView.postDelayed(new SystemReplyVisibilityTask(this),1000);

        avatarView =(AvatarView)findView(header,R.id.avatar);
        nameView =(TextView)findView(header,R.id.name);
        contentView =(TextView)findView(header,R.id.content);
        addressView =(TextView)findView(header,R.id.address);
        timeView =(TextView)findView(header,R.id.time);
        totalView =(TextView)findView(header,R.id.total);
        // Must come after the findView calls above, since fillHeader writes into those views.
        fillHeader();

        newAnswerButton =(TextView)findView(header,R.id.new_answer);
        newAnswerButton.setOnClickListener(new NewAnswerClickListener(this));

        messageList =(LinearLayout)findView(header,R.id.message_list);

        MessageButton messageButton =(MessageButton)findView(header,R.id.message);
        messageButton.setUser(questionItem);

        // Adding the header makes it scroll with the answers. The positions passed to getItemView
        // and onItemClick come from BaseList.
        getListViewEX().addHeaderView(header) ;
    }

    /**
     * Copies question fields into the header views. The header is filled once in initList; only
     * the content view changes afterwards, through setContent.
     */
    final void fillHeader(){

        imageLoader.displayImage(questionItem.getUserAvatar(), avatarView,displayOptions);
        nameView.setText(questionItem.getUserName());
        contentView.setText(questionItem.content);
        addressView.setText(questionItem.getAddr());
        timeView.setText(questionItem.getTime());
        totalView.setText(questionItem.getTotal());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Screen width example: at 1080 px, maxRecordWidth is 540 and minRecordWidth is 162.
        getAdapter().setActive(true);
        int width= ScreenUtils.getScreenWidth(getActivity());
        maxRecordWidth=(int)((float)width*0.5f);
        minRecordWidth=(int)((float)width*0.15f);
    }

    @Override
    public View getItemView(LayoutInflater inflater, ViewGroup container, int position) {
        View view;
        // With no data, the row is the empty-state layout, and its text depends on how many users
        // received the push.
        if(getData()==null||getData().size()==0){
            view = inflater.inflate(R.layout.answer_list_empty, container, false);
            TextView textView=(TextView)view.findViewById(R.id.empty);
            if(questionItem.push_count==0){
                textView.setText("此区域无人收到你发的内容，这是个机会哦！\n你可以在此区域做！");
            }else {
                // The push count is rendered in red through Html.fromHtml, and <br> breaks the
                // line.
                textView.setText(Html.fromHtml("已有<font color='#ff0000'>"+questionItem.push_count+"</font>位用户收到了邀请,<br>等待回复中~~~"));
            }
        }else{

            view = inflater.inflate(R.layout.item_answer, container, false);
            AvatarView avatarView =(AvatarView) findView(view, R.id.avatar);
            TextView total =(TextView) findView(view, R.id.total);
            TextView name =(TextView) findView(view, R.id.name);
            TextView time =(TextView) findView(view, R.id.time);
            TextView content =(TextView) findView(view, R.id.content);
            //distance
            TextView distance =(TextView) findView(view, R.id.distance);
            ImageView isSolve =(ImageView) findView(view, R.id.is_solve);
            LinearLayout recodeParent =(LinearLayout) findView(view, R.id.record_parent);
            FrameLayout recodeLength =(FrameLayout) findView(view, R.id.recorder_length);
            TextView recodeTime =(TextView) findView(view, R.id.recorder_time);
            View recodeAnim =(View) findView(view, R.id.recorder_anim);

            AnswerItem answerItem= getItem(position);
            avatarView.setUserItem(answerItem.user);
            imageLoader.displayImage(answerItem.getUserAvatar(), avatarView,displayOptions);
            total.setText(answerItem.getTotal());
            name.setText(answerItem.getUserName()+ getFloorLabel(position));
            time.setText(answerItem.getTime()+answerItem.getAddr());
            distance.setText(answerItem.getDistance());
            content.setText(answerItem.content);
            // INVISIBLE rather than GONE keeps the row's layout the same whether or not this
            // answer is the adopted one.
            isSolve.setVisibility(answerItem.id == questionItem.getSolveId() ? View.VISIBLE : View.INVISIBLE);
            MessageButton messageButton = (MessageButton)findView(view,R.id.message);
            messageButton.setUser(answerItem);

            ImagesGridView images=(ImagesGridView)findView(view,R.id.images);
            images.setImages(answerItem.images);

            if(answerItem.isRecord()){
                recodeParent.setVisibility(View.VISIBLE);
                content.setVisibility(View.GONE);
                // Seconds are rounded, so a record_time of 12.6 shows as 13.
                recodeTime.setText(Math.round(answerItem.record_time)+"\"");
                // Width is min + max/60 × seconds, with no clamp. On a 1080 px screen, 30 s gives
                // 162 + 9 × 30 = 432 px, and 90 s gives 972 px.
                recodeLength.getLayoutParams().width=(int)((float)minRecordWidth+(float)maxRecordWidth/60.0f*answerItem.record_time);
                recodeLength.setOnClickListener(new RecordPlayClickListener(this, answerItem, recodeAnim));
            }else {
                recodeParent.setVisibility(View.GONE);
                content.setVisibility(View.VISIBLE);
            }
        }
        return view;
    }

    /**
     * Floor number is total minus position. With total 5, position 0 gets floor 5 and position 4
     * gets floor 1. Each addAnswer raises total, so existing rows shift when redrawn.
     */
    private String getFloorLabel(int position) {
        return "|("+(questionItem.total-position)+")楼";
    }

    @Override
    public void onItemClick(int position) {
        if(getData()==null||getData().size()==0) return;
        // Only the question's asker may adopt. If questionItem has no user, getUserId gives -1 and
        // the dialog is not shown.
        if(UserSession.getInstance(getActivity()).getUserId()!=questionItem.getUserId()) return;
        AlertDialog.Builder builder=new AlertDialog.Builder(getActivity());
        builder.setTitle("采纳回答");
        builder.setMessage("是否采纳该回答为最佳答案?");
        builder.setPositiveButton("采纳", new AdoptAnswerListener(this, position));
        // A null listener means Cancel just dismisses the dialog.
        builder.setNegativeButton("取消",null);
        builder.show();
    }

    /**
     * Factory that must be used instead of the constructor. firstPage 1 makes loadData(1) trigger
     * the detail request, and itemClass tells BaseList which type to build each row item as.
     */
    public static AnswerList newInstance(QuestionItem questionItem,ApiClient apiClient){
        AnswerList answerList= new AnswerList();
        answerList.questionItem=questionItem;
        answerList.apiClient=apiClient;
        answerList.firstPage = 1;
        answerList.defaultImageRes = R.drawable.rc_default_portrait;
        answerList.itemClass= AnswerItem.class;
        return answerList;
    }

    // Inserts go through addAnswer so the answer count and the system reply view stay in sync
    @Override
    public void addItem(int position, AnswerItem answerItem) {
        addAnswer(position, answerItem);
    }

    /**
     * id is the list position to insert at. systemReplyView must already be inflated, so
     * initList has to have run first.
     */
    public void addAnswer(int id,AnswerItem answerItem){
        // total is raised before super.addItem, so rows drawn after the insert use the new count
        // for floor labels.
        questionItem.total++;
        super.addItem(id, answerItem);
        // Any added answer hides the system-reply hint, whatever SystemReplyVisibilityTask last
        // decided.
        systemReplyView.setVisibility(View.GONE);
    }

    public void setContent(String content){
        contentView.setText(content);
    }

    @Override
    public void loadData(int page) {
        super.loadData(page);
        // The detail request is sent only with the first page, so paging further does not refetch
        // the question.
        if(page ==firstPage){
            if( detailRequest ==null){
                detailRequest =new ApiClient(getActivity(),"json/question_detail");
                detailRequest.putParam("question_id", questionItem.id);
            }
            detailRequest.sendPost(new AnswerQuestionCallback(this));
        }
    }

    /**
     * Marks the answer as adopted and inserts it at the top. Because this goes through addAnswer,
     * total also rises by one.
     */
    public void adoptAnswer(AnswerItem answerItem){
        questionItem.solve=answerItem;
        addAnswer(0,answerItem);
    }

    @Override
    public void onLoadComplete() {
        super.onLoadComplete();
        // Runs only when the first page finished loading and an answer is adopted, so later pages
        // do not move rows.
        if(currentPage ==firstPage&& questionItem.isSolve()){
            int pos=-1;
            // The loop does not break, so pos ends at the last row whose id matches solve. With
            // rows of ids 7, 3, 9 and solve id 3, pos is 1.
            for(int i=0;i<adapter.getCount();i++){
                if(adapter.getItem(i).id== questionItem.solve.id)pos=i;
            }
            if(pos>=0){
                adapter.removeAt(pos);
            }
            // The adopted answer is inserted at 0 even when it was not on the loaded page.
            // Removing it first keeps it from appearing twice.
            adapter.insertItem(0, questionItem.solve);
        }
    }

    @Override
    public void onResume() {
        IntentFilter intentFilter=new IntentFilter("com.aldatra.imquestion.broadcast_get_answer");
        intentFilter.addAction("com.aldatra.imquestion.broadcast_get_message");
        // Listens for both the answer broadcast and the message broadcast while the fragment is
        // resumed.
        getActivity().registerReceiver(messageReceiver, intentFilter);
        super.onResume();
    }
    @Override
    public void onPause() {
        // Unregistered before super.onPause, matching the register call in onResume.
        getActivity().unregisterReceiver(messageReceiver);
        super.onPause();
    }

    /**
     * Loads the sender through QuestionDbHelper. It then adds or updates that sender's row in the
     * header, marks the name as a private message, and stamps the row with the current time.
     */
    void showPrivateMessage(String userId,String content){
        UserItem userItem= QuestionDbHelper.getInstance(getActivity()).getUser(userId);
        View view=messageViews.get(userId);
        if(view==null){
            view=View.inflate(getActivity(), R.layout.item_message,null);
            // The click listener is bound only when the row is first created, so it keeps the
            // UserItem loaded for that first message.
            view.setOnClickListener(new ChatStartClickListener(this, userItem));
            messageList.addView(view);
            messageViews.put(userId,view);
        }
        AvatarView avatarView=(AvatarView)findView(view,R.id.avatar);
        avatarView.setUserItem(userItem);
        TextView name=(TextView)findView(view,R.id.name);
        TextView contentView=(TextView)findView(view,R.id.content);
        TextView time=(TextView)findView(view,R.id.time);
        imageLoader.displayImage(userItem.getAvatar(), avatarView, displayOptions);
        name.setText(userItem.getName() + "(私信)");
        contentView.setText(content);
        // The current time in milliseconds is passed to formatTime as a string.
        time.setText(StringUtils.formatTime(System.currentTimeMillis() + ""));

    }

    private void updateNewAnswerHint(){
        newAnswerButton.setVisibility(pendingAnswers.size()==0?View.GONE:View.VISIBLE);
        newAnswerButton.setText("您收到了" + pendingAnswers.size() + "条新的回答");
    }
}
