/*
 * Draws each attribute as a SearchFlowLayout row of TextView chips that are rebuilt on every bind.
 * picked holds, for each row, the index of the selected value or -1. setData resets all picks.
 * Each tap toggles one pick, rebinds every row so availability updates, and posts the new product
 * over EventBus.
 */
package com.lm.paizhong.Adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lm.paizhong.DataBean.GoodsDetailJson;
import com.lm.paizhong.EventBusBean.JFUpdateDialogUIEventBean;
import com.lm.paizhong.Views.SearchFlowLayout;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * One row of values per attribute; one value per row can be picked. A SKU is the product of its
 * value ids (results holds those products), so a value is offered only when, together with the
 * values picked in the other rows, it divides some SKU's product. Each pick posts the product of
 * the picked ids (1 when none), which the dialog matches against its SKUs.
 */
public class JFSkuAdapter extends RecyclerView.Adapter<JFSkuAdapter.RowHolder> {
    private final Activity context;
    /**
     * SKU products, kept by reference. While empty, available is false for every value, so only
     * picked chips stay enabled.
     */
    private List<Long> results = new ArrayList<>();
    private List<List<GoodsDetailJson.DataBean.AttrListBean.ValueListBean>> attrs = new ArrayList<>();
    /**
     * One entry per row, -1 meaning nothing picked. setData keeps its size equal to attrs.size(),
     * which pickedProduct and the binds rely on.
     */
    private final List<Integer> picked = new ArrayList<>();

    public JFSkuAdapter(Activity context) {
        this.context = context;
    }

    /**
     * Does not notify, so chips already on screen keep their state until the next bind.
     */
    public void setResultData(ArrayList<Long> skuProducts) {
        results = skuProducts;
    }

    public void setData(List<List<GoodsDetailJson.DataBean.AttrListBean.ValueListBean>> attrs) {
        this.attrs = attrs;
        picked.clear();
        for (int i = 0; i < attrs.size(); i++) {
            picked.add(-1);
        }
        notifyDataSetChanged();
    }

    /**
     * Multiplies the ids picked in every row except exceptRow; -1 matches no row, so all picks
     * count. For example, picks with ids 2 and 5 give 10, or 5 when the row of 2 is excluded.
     */
    private long pickedProduct(int exceptRow) {
        long product = 1;
        for (int row = 0; row < attrs.size(); row++) {
            if (row != exceptRow && picked.get(row) >= 0) {
                product *= attrs.get(row).get(picked.get(row)).getId();
            }
        }
        return product;
    }

    /**
     * The row's own pick is left out, so switching to another value in the same row is judged
     * against the other rows only. For example, other picks giving 5 and an id of 3 make wanted
     * 15. A SKU product of 30 divides evenly, enabling the chip; 14 would not.
     */
    private boolean available(int row, long id) {
        long wanted = pickedProduct(row) * id;
        for (Long result : results) {
            if (result % wanted == 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SearchFlowLayout row = new SearchFlowLayout(context, null);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RowHolder(row);
    }

    @Override
    public void onBindViewHolder(RowHolder holder, final int row) {
        SearchFlowLayout flow = (SearchFlowLayout) holder.itemView;
        // A recycled row may hold chips of another attribute, so they are cleared first.
        flow.removeAllViews();
        // 8dp in pixels, for example 16 at density 2. Chips get 8dp sides, 4dp top and bottom, and
        // 8dp top and left margins.
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        List<GoodsDetailJson.DataBean.AttrListBean.ValueListBean> values = attrs.get(row);
        for (int i = 0; i < values.size(); i++) {
            TextView chip = new TextView(context);
            chip.setPadding(pad, pad / 2, pad, pad / 2);
            chip.setText(values.get(i).getName());
            boolean isPicked = picked.get(row) == i;
            // A picked chip stays enabled even when no SKU fits it, so it can always be tapped to
            // clear it.
            boolean enabled = isPicked || available(row, values.get(i).getId());
            chip.setEnabled(enabled);
            chip.setTextColor(isPicked ? Color.WHITE : enabled ? Color.BLACK : Color.LTGRAY);
            chip.setBackgroundColor(isPicked ? Color.RED : 0xFFF2F2F2);
            final int index = i;
            chip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the picked chip clears its row; tapping another chip picks that one.
                    // All rows rebind because a pick in one row changes which values fit in the
                    // others.
                    picked.set(row, picked.get(row) == index ? -1 : index);
                    notifyDataSetChanged();
                    JFUpdateDialogUIEventBean bean = new JFUpdateDialogUIEventBean();
                    bean.setProduct(pickedProduct(-1));
                    EventBus.getDefault().post(bean);
                }
            });
            ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setMargins(pad, pad, 0, 0);
            flow.addView(chip, lp);
        }
    }

    @Override
    public int getItemCount() {
        return attrs.size();
    }

    static class RowHolder extends RecyclerView.ViewHolder {
        RowHolder(View itemView) {
            super(itemView);
        }
    }
}
