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

/**
 * Subclasses still supply getCount, getItem and getItemId, and these must match list.
 */
public abstract class SimpleListViewAdapter extends BaseAdapter {
    private LayoutInflater inflate;
    private CallBack callBack;
    protected List<?> list;

    public SimpleListViewAdapter(@NonNull Context context,
                                 @NonNull List<?> list,
                                 @NonNull CallBack callBack) {
        inflate = LayoutInflater.from(context);
        this.list = list;
        this.callBack = callBack;
    }



    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The layout is chosen only when a new row is inflated; a recycled row keeps the layout it
        // was created with. The callback receives the position, not a view type.
        if (convertView == null) {
            ViewDataBinding viewDataBinding = DataBindingUtil.inflate(inflate,
                    callBack.getItemLayout(position), parent, false);
            convertView = viewDataBinding.getRoot();
        }
        // Returns the binding already attached to the view, whether it was just inflated or
        // recycled.
        ViewDataBinding dataBinding = DataBindingUtil.bind(convertView);
        dataBinding.setVariable(callBack.getItemVariable(position), list.get(position));
        dataBinding.executePendingBindings();
        // The tag is refreshed on every call, so a click reports the position the row shows now,
        // not the one it was first created for.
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
