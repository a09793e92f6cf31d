/*
 * Adapts a list to a ListView whose rows are data-binding layouts, with a callback choosing the
 * layout for each position. getView reuses or inflates a row, binds the item to the variable the
 * callback names and executes the binding at once. It then tags the row with its position so that
 * the click listener can report which row was tapped. Subclasses still have to supply the count
 * and item lookups that BaseAdapter requires.
 */
package com.health.fatfighter.base;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public abstract class SimpleListViewAdapter extends BaseAdapter {
    private LayoutInflater inflate;
    private CallBack callBack;
    protected List<?> list;
    /**
     * Records which layout each inflated row came from. Its weak keys let an entry go once that
     * row is no longer referenced.
     */
    private final Map<View, Integer> rowLayouts = new WeakHashMap<>();

    public SimpleListViewAdapter(@NonNull Context context,
                                 @NonNull List<?> list,
                                 @NonNull CallBack callBack) {
        inflate = LayoutInflater.from(context);
        this.list = list;
        this.callBack = callBack;
    }



    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused only if it was inflated with the layout this position needs;
        // otherwise a new row is inflated. The callback receives the position, not a view type.
        int layout = callBack.getItemLayout(position);
        Integer rowLayout = convertView == null ? null : rowLayouts.get(convertView);
        if (rowLayout == null || rowLayout != layout) {
            ViewDataBinding viewDataBinding = DataBindingUtil.inflate(inflate,
                    layout, parent, false);
            convertView = viewDataBinding.getRoot();
            rowLayouts.put(convertView, layout);
        }
        ViewDataBinding dataBinding = DataBindingUtil.bind(convertView);
        // Reads list.get(position), so a position beyond the list's size throws.
        dataBinding.setVariable(callBack.getItemVariable(position), list.get(position));
        dataBinding.executePendingBindings();
        // The tag and the listener are reset on every call, so a reused row reports its current
        // position rather than the one it was created for.
        convertView.setTag(position);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.onItemClick((Integer) v.getTag());
            }
        });
        return convertView;
    }

    public interface CallBack {
        int getItemLayout(int viewType);
        int getItemVariable(int viewType);
        void onItemClick(int position);
    }
}
