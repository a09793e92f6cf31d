/*
 * Lets one adapter show rows of several layouts. Each row's view type is the item's own type. When
 * RecyclerView creates a holder for a type, the layout id registered for it through addItemType is
 * inflated, so a subclass must register every type it uses before rows are created.
 */
package com.braroto.baseadapter;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.ViewGroup;

import com.braroto.baseadapter.entity.MultiItemEntity;

import java.util.List;

/**
 * {@link BaseQuickAdapter} whose rows have several layouts: each item's
 * {@link MultiItemEntity#getItemType()} picks the layout registered with {@link #addItemType}.
 */
public abstract class BaseMultiItemQuickAdapter<T extends MultiItemEntity> extends BaseQuickAdapter<T> {

    private SparseIntArray layouts;

    public BaseMultiItemQuickAdapter(Context context, List<T> data) {
        super(context, data);
    }

    @Override
    protected int getDefItemViewType(int position) {
        // Item types share one value space with HEADER_VIEW, EMPTY_VIEW and LOADING_VIEW, so an
        // item type equal to one of those is created as that special row.
        return mData.get(position).getItemType();
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, getLayoutId(viewType));
    }

    private int getLayoutId(int viewType) {
        return layouts == null ? 0 : layouts.get(viewType);
    }

    /**
     * Registers the layout for one item type.
     */
    protected void addItemType(int type, int layoutResId) {
        if (layouts == null) {
            layouts = new SparseIntArray();
        }
        layouts.put(type, layoutResId);
    }
}
