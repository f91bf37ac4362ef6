/*
 * Popup that lists search keyword rows, 200 dp tall and as wide as its parent, filled by
 * setKeyWords through a SearchAdapter. Row taps go to KeyWordSelectClickListener, which gets this
 * popup. That listener can reach the listener field set by setOnKeyWordSelectListener, whose
 * interface reports the chosen row as an int position.
 */
package com.aldatra.imquestion.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.zalvotia.utils.DensityUtils;

import com.aldatra.imquestion.R;
import com.aldatra.imquestion.adapter.SearchAdapter;
import com.aldatra.imquestion.model.SearchModel;

import java.util.List;

public class SearchKeyWordPopup extends PopupWindow {
    private SearchAdapter adapter;
    /**
     * Package-visible so KeyWordSelectClickListener can reach it; null until
     * setOnKeyWordSelectListener is called.
     */
    OnKeyWordSelectListener listener;

    public SearchKeyWordPopup(Context context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context
                .LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.pop_add_key_word, null);
        ListView listView = (ListView) view.findViewById(R.id.lv_label);
        LinearLayout dissWrapper = (LinearLayout) view.findViewById(R.id.ll_diss);
        initList(listView, dissWrapper);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(DensityUtils.dpToPx(context, 200.0F));
        // Not focusable, so the window underneath keeps focus and key input while this popup is
        // shown.
        setFocusable(false);
        setOutsideTouchable(true);
        // ColorDrawable takes an ARGB value, giving a translucent black fill behind the rows.
        ColorDrawable dw = new ColorDrawable(0xB0000000);
        setBackgroundDrawable(dw);
    }

    private void initList(ListView listView, LinearLayout diss) {
        adapter = new SearchAdapter();
        listView.setAdapter(adapter);
        // Row clicks go to KeyWordSelectClickListener with this popup.
        listView.setOnItemClickListener(new KeyWordSelectClickListener(this));
    }

    public void setKeyWords(List<SearchModel> labels) {
        adapter.setData(labels);
    }

    public void setOnKeyWordSelectListener(OnKeyWordSelectListener listener) {
        this.listener = listener;
    }

    public interface OnKeyWordSelectListener {
        void onKeyWordSelected(int position);
    }
}
