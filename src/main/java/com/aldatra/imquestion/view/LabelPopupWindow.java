/*
 * Shows a full-screen popup with a grid of topic labels and reports the tapped index to a listener
 * supplied by the caller. The constructor inflates the layout and wires the grid and the dismiss
 * area to two small listener classes. Callers fill the grid with setLabels and register a
 * LabelSelectListener before showing the popup; picking a label does not dismiss the window.
 */
package com.aldatra.imquestion.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.aldatra.imquestion.R;
import com.aldatra.imquestion.adapter.AllLabelAdapter;

import java.util.List;

/**
 * 选择话题的窗口
 */
public class LabelPopupWindow extends PopupWindow {
    private AllLabelAdapter adapter;
    /**
     * Package-private so LabelGridItemClickListener can call it; it is null until
     * setOnLabelSelectListener runs.
     */
    LabelSelectListener listener;

    public LabelPopupWindow(Context context){
        super(context);

        View view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pop_label, null);
        GridView gridView = (GridView) view.findViewById(R.id.gv_label);
        LinearLayout llDiss = (LinearLayout) view.findViewById(R.id.ll_diss);
        initViews(gridView, llDiss);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        // Being focusable and outside-touchable, with a background drawable set below, lets a
        // touch outside the content or the back key close the popup.
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0xb0000000));
    }

    private void initViews(GridView gridView, LinearLayout llDiss) {
        adapter = new AllLabelAdapter();
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new LabelGridItemClickListener(this));
        llDiss.setOnClickListener(new LabelDismissClickListener(this));
    }

    public void setLabels(List<String> labels) {
        adapter.setLabels(labels);
    }

    public void setOnLabelSelectListener(LabelSelectListener listener) {
        this.listener = listener;
    }

    public interface LabelSelectListener {
        void onLabelSelected(int position);
    }
}
