/*
 * Lays out keyword chips as wrapped rows inside a vertical layout, split into pages. setData uses
 * computePages to measure every chip and record where each page begins, then showPage rebuilds the
 * rows for one page, optionally led by an add chip. A row wraps whenever the running measured
 * width passes maxWidth. Chip colours and click and long-click listeners come from each item's
 * flags. The add and edit dialogs feed a distance slider into addKeyWord, which posts the new
 * keyword. setMarginWidth, setAdd and setPageButtons must be called before setData to affect the
 * first page it shows.
 */
package com.aldatra.imquestion.view;

import android.app.Activity;
import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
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
import com.aldatra.imquestion.item.KeyWordItem;
import com.aldatra.imquestion.home.DistanceSeekListener;

import java.util.ArrayList;
import java.util.List;

public class KeyWordView extends LinearLayout
{

    /**
     * Row width limit in pixels: the screen width minus marginWidth, which is given in dp.
     */
    private int maxWidth;
    private int marginWidth;
    private List<KeyWordItem> keyWords;
    /**
     * Rows per page. The two-argument setData passes 9999, which in practice means one page. Zero
     * or less turns off paging in computePages.
     */
    private int maxLines;

    Activity activity;

    /**
     * Index into pageStarts of the page currently shown.
     */
    int currentPage;
    private View prevButton;
    private View nextButton;
    private boolean isMine;
    private int parentId;

    private boolean isAdd = false;

    /**
     * Index of the first keyword on each page. computePages always puts 0 first, so the list is
     * never empty after it runs.
     */
    List<Integer> pageStarts = new ArrayList<>();

    public KeyWordView(Context context)
    {
        super(context);
        init();
    }

    public KeyWordView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    public KeyWordView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        init();
    }

    private void init()
    {
        setOrientation(VERTICAL);
    }

    public void loadData(ApiClient apiClient)
    {

        if (apiClient != null)
        {
            // The response is handled by a callback that holds this view and the same client.
            apiClient.sendPost(new LoadDataCallback(this, apiClient));
        }

    }


    public void setMarginWidth(int marginWidth)
    {
        this.marginWidth = marginWidth;
    }

    public void setData(Activity activity, List<KeyWordItem> keyWords)
    {
        setData(activity, keyWords, 9999);

    }

    public void setData(Activity activity, List<KeyWordItem> keyWords, int maxLines)
    {
        // For example, a 1080 px screen with a marginWidth of 20 dp at density 3 gives a maxWidth
        // of 1020.
        maxWidth = ScreenUtils.getScreenWidth(activity)
                - DensityUtils.dpToPx(getContext(), marginWidth);
        this.activity = activity;
        this.keyWords = keyWords;
        this.maxLines = maxLines;

        // Order matters here: showPage reads pageStarts, so the pages must be computed first.
        computePages();
        showPage(0);
    }


    void showPage(int page)
    {
        // Page indices past the last page are ignored.
        if (page >= pageStarts.size())
        {
            return;
        }

        if (prevButton != null && nextButton != null)
        {
            prevButton.setVisibility(page == pageStarts.size() - 1 ? View.INVISIBLE
                    : View.VISIBLE);
            nextButton.setVisibility(page == 0 ? View.INVISIBLE : View.VISIBLE);
        }

        currentPage = page;
        int from = pageStarts.get(page);
        // The last page runs to the end of the list, and every other page stops where the next one
        // starts. For example, pageStarts of [0, 7] with 10 keywords gives pages 0..7 and 7..10.
        int to = page >= pageStarts.size() - 1 ? keyWords.size()
                : pageStarts.get(page + 1);

        // Rows are rebuilt from scratch on every page change.
        removeAllViews();
        LinearLayout line = new LinearLayout(activity);
        addView(line);
        int total = 0;
        // The extra condition lets the loop run once for the add chip even when the page holds no
        // keywords. The break below then ends it.
        for (int i = from; i < to || (isAdd && i == from); i++)
        {
            // The add chip goes before the first keyword of every page, and its width
            // counts toward the first row.
            if (i == from && isAdd)
            {
                LinearLayout container = (LinearLayout) LayoutInflater
                        .from(getContext()).inflate(R.layout.item_my_key_word,
                                null);
                LinearLayout itemContainer = (LinearLayout) container
                        .findViewById(R.id.key_word_parent);
                TextView tvKeyWord = (TextView) container
                        .findViewById(R.id.key_word);
                TextView tvState = (TextView) container.findViewById(R.id.state);
                TextView tvDistance = (TextView) container.findViewById(R.id.distance);

                tvKeyWord.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_add_black_18dp, 0, 0, 0);
                tvKeyWord.setText("添加");
                itemContainer.setBackgroundResource(R.drawable.item_person_center_key_word_bg_white);
                tvKeyWord.setTextColor(getResources().getColor(R.color.primary));

                tvState.setVisibility(GONE);
                tvDistance.setVisibility(GONE);

                tvKeyWord.setOnClickListener(new AddKeyWordClickListener(this));

                container.measure(0, 0);
                total += container.getMeasuredWidth();
                line.addView(container);
            }
            // Reached only in that pass where the page has no keywords left.
            if (i >= to)
            {
                break;
            }

            LinearLayout container = (LinearLayout) LayoutInflater
                    .from(getContext()).inflate(R.layout.item_my_key_word, null);
            LinearLayout itemContainer = (LinearLayout) container
                    .findViewById(R.id.key_word_parent);
            TextView tvKeyWord = (TextView) container
                    .findViewById(R.id.key_word);
            TextView tvState = (TextView) container.findViewById(R.id.state);
            TextView tvDistance = (TextView) container.findViewById(R.id.distance);

            tvDistance.setTextColor(getResources().getColor(R.color.gray));

            KeyWordItem item = keyWords.get(i);

            tvState.setVisibility(item.state == 0 ? View.VISIBLE : View.GONE);
            tvKeyWord.setText(item.key_word);

            tvDistance.setText(item.distance + "KM");
            tvDistance.setVisibility(View.VISIBLE);
            if (item.distance > 0)
            {
                tvDistance.setText(item.distance + "KM");
                tvDistance.setVisibility(GONE);
            } else
            {
                tvDistance.setVisibility(GONE);
            }
            // A chip is green when the keyword is the user's own or already received, or whenever
            // the whole view is marked as the user's own.
            if (isMine || item.is_have_receive || item.is_mine)
            {
                tvKeyWord.setTextColor(getResources().getColor(R.color.white));
                itemContainer
                        .setBackgroundResource(R.drawable.item_person_center_key_word_bg_green);
            } else
            {
                tvKeyWord.setTextColor(getResources().getColor(R.color.gray));
                itemContainer
                        .setBackgroundResource(R.drawable.item_person_center_key_word_bg_white);
            }

            // A state of 0 also shows the state label, and its tap goes to a listener without the
            // item. Any other state passes the item to its listener.
            if (item.state == 0)
            {
                tvKeyWord.setOnClickListener(new KeyWordClickListener(this));
            } else
            {
                tvKeyWord.setOnClickListener(new KeyWordItemClickListener(this, item));
            }
            if (isMine || item.is_mine)
            {

                tvKeyWord.setOnLongClickListener(new KeyWordLongClickListener(this, item));
            } else
            {
                tvKeyWord.setOnLongClickListener(new EditableKeyWordLongClickListener(this, item));
            }


            // measure(0, 0) uses UNSPECIFIED specs, which gives each chip its natural width.
            container.measure(0, 0);

            total += container.getMeasuredWidth();
            // Wrap rule: with a maxWidth of 1000 and chips of 400, 400 and 300, the third chip
            // starts a new row. That row's running total restarts at 300.
            if (total > maxWidth)
            {
                total = container.getMeasuredWidth();
                line = new LinearLayout(activity);
                addView(line);
            }
            line.addView(container);
        }
    }

    public void showEditDialog(final KeyWordItem item)
    {
        final View view = LayoutInflater.from(getContext()).inflate(R.layout.edit_key_word, null);
        TextView etName = (TextView) view.findViewById(R.id.name);
        TextView tvDelete = (TextView) view.findViewById(R.id.delete);
        tvDelete.setVisibility(View.GONE);
        final SeekBar sbDistance = (SeekBar) view.findViewById(R.id.sb_distance);
        final TextView tvDistance = (TextView) view.findViewById(R.id.distance);
        // The views are already inflated, so filling them after show still updates what the dialog
        // displays.
        new AlertDialog.Builder(getContext()).setView(view)
                .setPositiveButton("确定", new EditKeyWordConfirmListener(this, item, sbDistance)).setNegativeButton("取消", null).create().show();
        etName.setText(item.key_word);
        sbDistance.setProgress(item.getDistanceProgress());
        tvDistance.setText(item.distance + "KM");
        sbDistance.setOnSeekBarChangeListener(new DistanceSeekListener(this, tvDistance));
    }


    final void showAddDialog()
    {
        final View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_add_key_word, null);
        final EditText etContent = (EditText) view.findViewById(R.id.content);
        final SeekBar sbDistance = (SeekBar) view.findViewById(R.id.sb_distance);
        final TextView tvDistance = (TextView) view.findViewById(R.id.distance);
        sbDistance.setOnSeekBarChangeListener(new DistanceSeekListener(this, tvDistance));

        new AlertDialog.Builder(getContext()).setView(view).setPositiveButton("确定", new AddKeyWordConfirmListener(this, etContent, sbDistance)).setNegativeButton("取消", null).show();
    }

    void addKeyWord(String word, int seekProgress)
    {
        // Empty input sends nothing.
        if (!StringUtils.isEmpty(word))
        {
            // Slider value to distance: progress up to 50 maps directly, and above that each step
            // adds 50. For example, a progress of 52 gives (52-50)*50+50 = 150.
            int distance = seekProgress > 50 ? (seekProgress - 50) * 50 + 50 : seekProgress;
            ApiClient apiClient;
            apiClient = new ApiClient(activity, "json/add_key_word");
            apiClient.putParam("key_word", word);
            apiClient.putParam("parent_id", parentId);
            apiClient.putParam("distance", distance);
            apiClient.sendPost(new AddKeyWordCallback(this));
        }
    }

    void showNoServiceTip(Activity activity, final KeyWordItem keyWord)
    {
        DialogManager.getInstance().showMessageDialog(activity,
                "此区域无人提供这项服务\n" +
                        "把握机会，长按即可设置关键词");
    }

    private void computePages()
    {
        // The measuring here must match showPage: the same layout inflated for each chip and, when
        // isAdd is set, the add chip counted on the first row.
        pageStarts.clear();
        pageStarts.add(0);

        int total = 0;
        if (isAdd)
        {
            LinearLayout container = (LinearLayout) LayoutInflater.from(
                    getContext()).inflate(R.layout.item_my_key_word, null);
            TextView tvKeyWord = (TextView) container
                    .findViewById(R.id.key_word);
            tvKeyWord.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_add_black_18dp, 0, 0, 0);
            tvKeyWord.setText("添加");
            container.measure(0, 0);
            total += container.getMeasuredWidth();
        }
        // Counts the rows of the page being filled.
        int line = 1;
        for (int index = 0; index < keyWords.size(); index++)
        {
            LinearLayout container = (LinearLayout) LayoutInflater.from(
                    getContext()).inflate(R.layout.item_my_key_word, null);
            TextView tvKeyWord = (TextView) container
                    .findViewById(R.id.key_word);

            KeyWordItem item = keyWords.get(index);

            tvKeyWord.setText(item.key_word);
            container.measure(0, 0);

            total += container.getMeasuredWidth();
            if (total > maxWidth)
            {
                line++;
                // For example, with maxLines of 2, the chip that would start a third row starts a
                // new page, and line resets to 1 for that page's first row.
                if (maxLines > 0 && line > maxLines)
                {
                    pageStarts.add(index);
                    line = 1;
                }
                total = container.getMeasuredWidth();
            }
        }
    }

    public void setPageButtons(View next, View prev)
    {
        nextButton = next;
        prevButton = prev;
        // Both page listeners are built with this view.
        next.setOnClickListener(new NextPageClickListener(this));
        prev.setOnClickListener(new PrevPageClickListener(this));
    }

    public void setIsMine(boolean b)
    {
        isMine = b;
    }

    public void setAdd(boolean flag)
    {
        isAdd = flag;
        LogUtils.log("set Add " + flag);
    }

    public void setParentId(int parentId)
    {
        this.parentId = parentId;
    }
    /**
     * Set by the owner to learn of keyword changes. It is null until set.
     */
    KeyWordChangeListener changeListener;
    public void setOnChangeListener(KeyWordChangeListener changeListener) {
        this.changeListener = changeListener;
    }
    public interface KeyWordChangeListener {
        void onChanged();
    }
}
