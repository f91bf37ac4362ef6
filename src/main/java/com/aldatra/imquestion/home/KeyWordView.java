/*
 * Vertical LinearLayout that shows keyword chips packed into horizontal rows, wrapping to a new
 * row when the measured width passes the screen width minus a margin. Callers set options such as
 * me, add, end and the margin through setters, then call loadKeyWords, which records the list,
 * splits it into levels by starting index and shows level 0. The settings must come before
 * loadKeyWords, because it and showLevel read them while building rows. The view also builds
 * dialogs for adding or editing a keyword with a distance seek bar, and sends add-question and
 * add-keyword requests through ApiClient.
 */
package com.aldatra.imquestion.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.zalvotia.utils.ApiClient;
import com.zalvotia.utils.DensityUtils;
import com.zalvotia.utils.DialogManager;
import com.zalvotia.utils.LogUtils;
import com.zalvotia.utils.ScreenUtils;
import com.zalvotia.utils.StringUtils;
import com.aldatra.imquestion.R;
import com.aldatra.imquestion.conf.UserSession;
import com.aldatra.imquestion.item.KeyWordItem;

import java.util.ArrayList;
import java.util.List;

public class KeyWordView extends LinearLayout {
    /**
     * When true, showLevel puts an add chip before the first item of a non-empty level, and
     * computeLevels counts its width in the first row.
     */
    private boolean add = false;
    private List<KeyWordItem> keyWords;
    Activity activity;
    /**
     * Row width limit in pixels, set by loadKeyWords from the screen width and marginWidth.
     */
    private int maxWidth;
    /**
     * In dp; it only affects maxWidth if it is set before loadKeyWords.
     */
    private int marginWidth;
    private boolean isMine;
    int parentId;
    /**
     * Index into levelStarts of the level currently shown.
     */
    private int level;
    /**
     * Index where level 1 starts; 0 means loadKeyWords makes a single level.
     */
    private int end;
    private int count;
    private int ready = 1;
    /**
     * Row limit for computeLevels; 0 or less means no limit.
     */
    private int maxLines;
    /**
     * When true, chips use the own-keyword background and items whose is_live is 0 are not shown.
     */
    boolean me;
    OnChangeListener listener;

    public KeyWordView(Context context) {
        super(context);
        initLayout();
    }

    public KeyWordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    public KeyWordView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initLayout();
    }

    /**
     * Rows stack top to bottom; each row is a horizontal LinearLayout added by showLevel.
     */
    private void initLayout() {
        setOrientation(VERTICAL);
    }

    /**
     * A null client is ignored; otherwise the post reply goes to a callback that receives both
     * this view and the client.
     */
    public void post(ApiClient client) {
        if (client != null) {
            client.sendPost(new KeyWordPostCallback(this, client));
        }
    }

    public void showKeyWords(Activity activity, List<KeyWordItem> list) {
    }

    public void loadKeyWords(Activity activity, List<KeyWordItem> m_keyWords, int maxLines, int end) {

        // Example: on a 1080 px wide screen at density 3 with marginWidth 20 dp, rows wrap once
        // they pass 1080 - 60 = 1020 px.
        this.maxWidth = ScreenUtils.getScreenWidth(activity) - DensityUtils.dpToPx(getContext(), marginWidth);
        this.activity = activity;
        this.keyWords = m_keyWords;
        this.maxLines = maxLines;
        // The end argument is kept in count; the level split uses the field set by setEnd.
        this.count = end;
        // Level 0 always starts at index 0, and a non-zero end adds a second level that starts
        // there.
        levelStarts.clear();
        levelStarts.add(0);
        if (this.end != 0) {
            levelStarts.add(this.end);
        }
        showLevel(0);
    }

    private void showLevel(int level) {
        if (level < levelStarts.size()) {
            this.level = level;
            int start = levelStarts.get(level);
            // A level runs up to the next level's start, or to the end of the list for the last
            // level; with starts [0, 8] and 12 items, level 0 covers 0 to 7 and level 1 covers 8
            // to 11.
            int stop = level >= levelStarts.size() - 1 ? keyWords.size() : levelStarts.get(level + 1);
            // The previous level's rows are dropped before the new rows are built.
            removeAllViews();
            LinearLayout container = new LinearLayout(activity);
            addView(container);
            int lineWidth = 0;
            for (int i = start; i < stop; i++) {
                // The add chip goes into the first row ahead of the level's first item, and its
                // width counts toward that row.
                if (i == start && add) {
                    LinearLayout add = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.item_key_word_textview, null);
                    LinearLayout layout = (LinearLayout) add.findViewById(R.id.key_word_parent);
                    layout.setBackgroundResource(R.drawable.ic_key_word_add);
                    layout.setOnClickListener(new ExpandClickListener(this));
                    add.measure(0, 0);
                    lineWidth += add.getMeasuredWidth();
                    container.addView(add);
                }
                // In own-keyword mode, items with is_live 0 are skipped and take up no row width.
                if (!me || keyWords.get(i).is_live != 0) {
                    LinearLayout item = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.item_key_word_textview, null);
                    LinearLayout layout = (LinearLayout) item.findViewById(R.id.key_word_parent);
                    TextView tv_key_word = (TextView) item.findViewById(R.id.key_word);

                    ImageView state = (ImageView) item.findViewById(R.id.state);
                    TextView tvDistance = (TextView) item.findViewById(R.id.distance);
                    tvDistance.setTextColor(getResources().getColor(R.color.gray));
                    final KeyWordItem keyWordItem = keyWords.get(i);
                    if (me) {
                        layout.setBackgroundResource(R.drawable.ic_me_key_word);
                    } else {
                        layout.setBackgroundResource(R.drawable.ic_all_key_word);
                    }
                    // State 0 replaces the background chosen above; for any other state the
                    // background stays, and is_have_receive decides the text colour. The state
                    // icon is hidden in every branch.
                    if (keyWordItem.state == 0) {
                        state.setVisibility(View.GONE);
                        layout.setBackgroundResource(R.drawable.ic_me_key_word_shen);

                    } else if (keyWordItem.is_have_receive) {
                        state.setVisibility(View.GONE);
                        tv_key_word.setTextColor(getResources().getColor(R.color.white));

                    } else {
                        state.setVisibility(View.GONE);
                        tv_key_word.setTextColor(getResources().getColor(R.color.background));

                    }
                    tv_key_word.setText(keyWordItem.key_word);
                    tvDistance.setText(keyWordItem.getDistance() + "KM");
                    tvDistance.setVisibility(View.VISIBLE);

                    if (keyWordItem.getDistance() > 0) {
                        tvDistance.setText(keyWordItem.getDistance() + "KM");
                        tvDistance.setVisibility(View.GONE);
                    } else {
                        tvDistance.setVisibility(View.GONE);
                    }
                    tv_key_word.setOnClickListener(new KeyWordItemClickListener(this, keyWordItem));
                    // measure(0, 0) uses UNSPECIFIED specs, so the measured width is the chip's
                    // natural width.
                    item.measure(0, 0);
                    lineWidth += item.getMeasuredWidth();
                    // wrap to a new row when the current one is full
                    if (lineWidth > maxWidth) {
                        // The new row starts with this item's width. Example: with maxWidth 1000
                        // and a row already at 900, a 150 px item makes 1050, so it opens a row
                        // that holds 150.
                        lineWidth = item.getMeasuredWidth();
                        container = new LinearLayout(activity);
                        addView(container);
                    }
                    container.addView(item);
                }
            }
        }
    }

    /**
     * Posts a question for the keyword to json/add_question, along with the session's latitude,
     * longitude and address. The item is first resolved against the session's own keywords through
     * isMe. Its own distance is sent only when is_mine is set; otherwise the distance is 100.
     * KeyWordDemandCallback handles the reply while a progress message is shown.
     */
    final void submitQuestion(KeyWordItem keyWordItem) {
        final UserSession session = UserSession.getInstance(activity);
        final KeyWordItem item = keyWordItem.isMe(session.getKeyWords());
        ApiClient client = new ApiClient(activity, "json/add_question");
        client.putParam("lat", session.getLatitude());
        client.putParam("lon", session.getLongitude());
        client.putParam("addr", session.getAddr());
        client.putParam("content", item.key_word);
        client.putParam("key_word_id", item.getId());
        client.putParam("price", item.price);
        if (item.is_mine) {
            client.putParam("distance", item.getDistance());
        } else {
            client.putParam("distance", 100);
        }
        client.postFormAsync("正在提交...", new KeyWordDemandCallback(this));
    }

    /**
     * Opens AddKeyWordDialog as an activity with this view's parentId and type 0.
     */
    void openAddKeyWordDialog(boolean includeMy) {
        Intent add = new Intent(activity, AddKeyWordDialog.class);
        add.putExtra("parentId", parentId);
        add.putExtra("type", 0);
        activity.startActivity(add);
    }

    /**
     * Shows an edit dialog for one keyword with the delete button hidden. The name, seek position
     * and distance label are filled in after show(). The positive listener receives the keyword
     * and the seek bar so it can read the chosen distance, and the negative button just closes the
     * dialog.
     */
    public void showEditDialog(final KeyWordItem keyWord) {
        View editView = LayoutInflater.from(getContext()).inflate(R.layout.edit_key_word, null);
        final TextView et_name = (TextView) editView.findViewById(R.id.name);
        TextView delete = (TextView) editView.findViewById(R.id.delete);
        delete.setVisibility(View.GONE);
        final SeekBar sbDistance = (SeekBar) editView.findViewById(R.id.sb_distance);
        final TextView tvDistance = (TextView) editView.findViewById(R.id.distance);
        new AlertDialog.Builder(getContext()).setView(editView).setPositiveButton("确定", new KeyWordProgressDialogListener(this, keyWord, sbDistance)).setNegativeButton("取消", null).create().show();
        et_name.setText(keyWord.key_word);
        sbDistance.setProgress(keyWord.getDistanceProgress());
        tvDistance.setText(keyWord.getDistance() + "KM");
        sbDistance.setOnSeekBarChangeListener(new LoggingDistanceSeekListener(this, tvDistance));
    }

    /**
     * The name field and seek bar go to the positive-button listener, and the seek listener
     * receives the distance label.
     */
    private void showAddDialog() {
        View editView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_add_key_word, null);
        final EditText et_name = (EditText) editView.findViewById(R.id.content);
        final SeekBar sbDistance = (SeekBar) editView.findViewById(R.id.sb_distance);
        final TextView tvDistance = (TextView) editView.findViewById(R.id.distance);
        sbDistance.setOnSeekBarChangeListener(new DistanceSeekListener(this, tvDistance));
        new AlertDialog.Builder(getContext()).setView(editView).setPositiveButton("确定", new KeyWordNameDialogListener(this, et_name, sbDistance)).setNegativeButton("取消", null).show();
    }

    /**
     * Empty names are ignored. Example: a seek value of 52 becomes 50 + 2 * 50 = 150, while values
     * up to 50 are sent unchanged. The keyword is posted to json/add_key_word under parentId, and
     * ReloadCallback handles the reply.
     */
    void addKeyWord(String name, int distance) {
        if (!StringUtils.isEmpty(name)) {
            // beyond 50 the seek bar steps in units of 50
            if (distance > 50) {
                distance = 50 + (distance - 50) * 50;
            }
            ApiClient client = new ApiClient(activity, "json/add_key_word");
            client.putParam("key_word", name);
            client.putParam("parent_id", parentId);
            client.putParam("distance", distance);
            client.sendPost(new ReloadCallback(this));
        }
    }

    /**
     * Shows a fixed message dialog on the given activity through DialogManager.
     */
    void showNoProviderTip(Activity activity, KeyWordItem item) {
        DialogManager.getInstance().showMessageDialog(activity, "此区域无人提供这项服务\n把握机会，长按即可设置关键词");
    }

    /**
     * Splits the list into levels by replaying the row packing of showLevel. Each chip is inflated
     * with its keyword text and measured, and the add chip's width is counted first when add is
     * set. When a wrap pushes the row count past a positive maxLines, the index of that item
     * becomes the start of level 1 and the method returns, so there are never more than two
     * levels. Example: with maxLines 2, if the item that would open row 3 is at index 9, the
     * starts are [0, 9].
     */
    private void computeLevels() {
        levelStarts.clear();
        levelStarts.add(0);
        int lineWidth = 0;
        if (add) {
            LinearLayout item = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.item_key_word_textview, null);
            LinearLayout layout = (LinearLayout) item.findViewById(R.id.key_word_parent);
            layout.setBackgroundResource(R.drawable.ic_key_word_add);
            item.measure(0, 0);
            lineWidth = item.getMeasuredWidth();
        }
        int line = 1;
        for (int i = 0; i < keyWords.size(); i++) {
            LinearLayout item = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.item_key_word_textview, null);
            LinearLayout layout = (LinearLayout) item.findViewById(R.id.key_word_parent);
            if (me) {
                layout.setBackgroundResource(R.drawable.ic_me_key_word);
            } else {
                layout.setBackgroundResource(R.drawable.ic_all_key_word);
            }
            TextView tv_key_word = (TextView) item.findViewById(R.id.key_word);
            tv_key_word.setText(keyWords.get(i).key_word);
            item.measure(0, 0);
            lineWidth += item.getMeasuredWidth();
            if (lineWidth > maxWidth) {
                line++;
                if (maxLines > 0 && line > maxLines) {
                    levelStarts.add(i);
                    return;
                }
                lineWidth = item.getMeasuredWidth();
            }
        }
    }


    /**
     * Start index of each level in keyWords; it begins with 0 after loadKeyWords or computeLevels,
     * and showLevel uses it to slice the list.
     */
    List<Integer> levelStarts = new ArrayList<Integer>();

    /**
     * Takes effect at the next loadKeyWords.
     */
    public void setEnd(int end) {
        this.end = end;
    }

    public void setMe(boolean me) {
        this.me = me;
    }

    public void setMarginWidth(int marginWidth) {
        this.marginWidth = marginWidth;
    }

    public void setIsMine(boolean isMine) {
        this.isMine = isMine;
    }

    public void setAdd(boolean add) {
        this.add = add;
        LogUtils.log("set Add " + add);
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public void setOnChangeListener(OnChangeListener listener) {
        this.listener = listener;
    }

    public interface OnChangeListener {
        public void onChange();
    }
}
