/*
 * Builds its whole UI in code: a row of tabs over a list, anchored to the bottom of the window.
 * selected holds the chosen index on each level, level is the one the list shows, and levelItems
 * follows selected down the tree to find any level's entries. choose records a pick and drops
 * deeper picks. It then either opens the next level, or dismisses the dialog and reports selected
 * through the callback.
 */
package com.lm.paizhong.Views.JDAddressChooseView;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lm.paizhong.DataBean.JDAddressJson;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom sheet that walks the area tree level by level (province, city, district, street). The
 * tabs on top show the choices so far and reopen a level; picking an area without children, or
 * one on the fourth level, ends the pick and hands back the chosen index of each level.
 */
public class MyAreaPickerView extends Dialog {
    /**
     * Level 3, the fourth, is the deepest; a pick there always ends the choice.
     */
    private static final int MAX_LEVELS = 4;
    private final List<JDAddressJson> addressBeans;
    /**
     * The chosen index per level from level 0 down; it can reach deeper than level after an
     * earlier tab is reopened.
     */
    private final List<Integer> selected = new ArrayList<>();
    private final LinearLayout tabs;
    private final ArrayAdapter<String> adapter;
    /**
     * The level whose entries the list currently shows.
     */
    private int level;
    private MyAreaPickerViewCallback areaPickerViewCallback;

    public interface MyAreaPickerViewCallback {
        void callback(int... indexes);
    }

    public MyAreaPickerView(Context context, int themeResId, List<JDAddressJson> addressBeans) {
        super(context, themeResId);
        // Held by reference; the selected indexes point into this tree, so it must stay unchanged
        // while the picker is in use.
        this.addressBeans = addressBeans;
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        tabs = new LinearLayout(context);
        root.addView(tabs);
        ListView list = new ListView(context);
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                choose(position);
            }
        });
        // The list is 300 dp tall whatever the number of entries.
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (300 * density)));
        setContentView(root);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Opens on the top level with nothing selected; setSelect may move it afterwards.
        showLevel(0);
    }

    public void setAreaPickerViewCallback(MyAreaPickerViewCallback callback) {
        areaPickerViewCallback = callback;
    }

    public void setSelect(int... indexes) {
        selected.clear();
        if (indexes != null) {
            for (int index : indexes) {
                selected.add(index);
            }
        }
        // Opens the deepest level given; e.g. indexes 2, 5, 1 show level 2 with its tab
        // highlighted. Each index must exist in the tree, or levelItems throws; no indexes opens
        // level 0.
        showLevel(Math.max(0, selected.size() - 1));
    }

    private List<JDAddressJson> levelItems(int level) {
        List<JDAddressJson> items = addressBeans;
        for (int i = 0; i < level; i++) {
            // E.g. selected 2, 5 and level 2 give the children of entry 5 under entry 2 of the top
            // list.
            items = items.get(selected.get(i)).getChild();
        }
        return items;
    }

    private void showLevel(int level) {
        this.level = level;
        // Fills the list with this level's names in tree order, so a list position is also an
        // index into levelItems(level).
        adapter.clear();
        for (JDAddressJson item : levelItems(level)) {
            adapter.add(item.getName());
        }
        tabs.removeAllViews();
        int pad = (int) (12 * getContext().getResources().getDisplayMetrics().density);
        for (int i = 0; i <= level; i++) {
            TextView tab = new TextView(getContext());
            tab.setPadding(pad, pad, pad, pad);
            // A level already chosen shows the chosen name; the shown level, when nothing is
            // chosen there yet, shows the placeholder text.
            tab.setText(i < selected.size() ? levelItems(i).get(selected.get(i)).getName() : "请选择");
            // The shown level's tab is red and the others are black.
            tab.setTextColor(i == level ? Color.RED : Color.BLACK);
            final int tabLevel = i;
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showLevel(tabLevel);
                }
            });
            tabs.addView(tab);
        }
    }

    private void choose(int position) {
        // Picking after an earlier tab was reopened drops every deeper choice; e.g. selected 2, 5,
        // 1 at level 1, picking 3 leaves 2, 3.
        while (selected.size() > level) {
            selected.remove(selected.size() - 1);
        }
        selected.add(position);
        List<JDAddressJson> children = levelItems(level).get(position).getChild();
        // Goes down while a deeper level is allowed and the picked entry has children; a null or
        // empty child list ends the choice.
        if (level + 1 < MAX_LEVELS && children != null && !children.isEmpty()) {
            showLevel(level + 1);
            return;
        }
        int[] indexes = new int[selected.size()];
        for (int i = 0; i < indexes.length; i++) {
            indexes[i] = selected.get(i);
        }
        // The dialog is dismissed before the callback runs; the callback gets one index per chosen
        // level, so 1 to 4 of them.
        dismiss();
        if (areaPickerViewCallback != null) {
            areaPickerViewCallback.callback(indexes);
        }
    }
}
