/*
 * Full-screen, focusable popup that shows label strings in a grid, with setLabels handing the list
 * to its adapter. A grid tap goes to LabelItemClickListener, which posts the label on the
 * EventBus. A tap on the dismiss wrapper closes the popup. Both listeners hold this popup and read
 * its package-visible adapter.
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

public class LabelPopup extends PopupWindow {
    /**
     * Package-visible so LabelItemClickListener can look up the tapped label by position.
     */
    AllLabelAdapter labelAdapter;

    public LabelPopup(Context context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context
                .LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.pop_label, null);
        GridView gridView = (GridView) view.findViewById(R.id.gv_label);
        LinearLayout dissWrapper = (LinearLayout) view.findViewById(R.id.ll_diss);
        initGrid(gridView, dissWrapper);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // ColorDrawable takes an ARGB value, so this fills the popup with translucent black behind
        // the content.
        ColorDrawable dw = new ColorDrawable(0xB0000000);
        setBackgroundDrawable(dw);
    }

    private void initGrid(GridView grid, LinearLayout diss) {
        labelAdapter = new AllLabelAdapter();
        grid.setAdapter(labelAdapter);
        grid.setOnItemClickListener(new LabelItemClickListener(this));
        diss.setOnClickListener(new LabelDismissListener(this));
    }

    public void setLabels(List<String> labels) {
        labelAdapter.setLabels(labels);
    }
}
