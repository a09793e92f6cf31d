/*
 * Turns item text into views for a wheel picker. getItem reuses the convertView it is given or
 * creates one, finds the TextView inside it and sets the text from getItemText. itemResourceId
 * chooses between a TextView built in code (TEXT_VIEW_ITEM_RESOURCE) and an inflated layout;
 * itemTextResourceId chooses the TextView inside that layout, where NO_RESOURCE means the item
 * view itself. Subclasses supply getItemsCount and getItemText. Data-set observers are kept in a
 * lazily created list.
 */
package com.braroto.timerpickview;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.LinkedList;
import java.util.List;

/**
 * Wheel adapter whose items are text. By default each item is a plain TextView styled by
 * {@link #configureTextView(TextView)}; subclasses supply the count and the text of each item.
 */
public abstract class AbstractWheelTextAdapter implements WheelViewAdapter {

    /**
     * Item resource meaning "build a TextView in code".
     */
    public static final int TEXT_VIEW_ITEM_RESOURCE = -1;
    /**
     * Means "no resource": as a text id it makes the item view itself the TextView, and as a view
     * resource getView returns null for it.
     */
    protected static final int NO_RESOURCE = 0;

    public static final int DEFAULT_TEXT_COLOR = 0xFF585858;
    public static final int DEFAULT_TEXT_SIZE = 18;

    protected Context context;
    protected LayoutInflater inflater;

    protected int itemResourceId;
    protected int itemTextResourceId;
    /**
     * Stays 0 (NO_RESOURCE) unless a subclass assigns it; then getEmptyItem returns only the
     * convertView it was given, which is null when nothing was recycled.
     */
    protected int emptyItemResourceId;

    /**
     * Null until the first registerDataSetObserver call.
     */
    private List<DataSetObserver> datasetObservers;

    protected AbstractWheelTextAdapter(Context context) {
        this(context, TEXT_VIEW_ITEM_RESOURCE);
    }

    protected AbstractWheelTextAdapter(Context context, int itemResource) {
        this(context, itemResource, NO_RESOURCE);
    }

    /**
     * The one-argument constructor ends here with a TextView built in code and the text set on
     * that view itself.
     */
    protected AbstractWheelTextAdapter(Context context, int itemResource, int itemTextResource) {
        this.context = context;
        itemResourceId = itemResource;
        itemTextResourceId = itemTextResource;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Text of the item at index.
     */
    protected abstract CharSequence getItemText(int index);

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        // An out-of-range index returns null without touching convertView.
        if (index >= 0 && index < getItemsCount()) {
            // A recycled view is used as is, so the caller must only pass views built from the
            // same itemResourceId.
            if (convertView == null) {
                convertView = getView(itemResourceId, parent);
            }
            TextView textView = getTextView(convertView, itemTextResourceId);
            if (textView != null) {
                CharSequence text = getItemText(index);
                if (text == null) {
                    text = "";
                }
                textView.setText(text);
                // Styling applies only to TextViews built in code, and it is reapplied on every
                // bind; inflated layouts keep their own styling.
                if (itemResourceId == TEXT_VIEW_ITEM_RESOURCE) {
                    configureTextView(textView);
                }
            }
            return convertView;
        }
        return null;
    }

    @Override
    public View getEmptyItem(View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = getView(emptyItemResourceId, parent);
        }
        // For an inflated empty-item layout, the layout's own look is kept.
        if (emptyItemResourceId == TEXT_VIEW_ITEM_RESOURCE && convertView instanceof TextView) {
            configureTextView((TextView) convertView);
        }
        return convertView;
    }

    /**
     * Styles a code-built item: centred, one line, default colour and size.
     */
    protected void configureTextView(TextView view) {
        view.setTextColor(DEFAULT_TEXT_COLOR);
        view.setGravity(Gravity.CENTER);
        // The one-argument setTextSize is in sp.
        view.setTextSize(DEFAULT_TEXT_SIZE);
        view.setLines(1);
        view.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
        // 6 dp of vertical padding truncated to whole pixels: at density 2.5 that is 15 px.
        int padding = (int) (6 * context.getResources().getDisplayMetrics().density);
        view.setPadding(0, padding, 0, padding);
    }

    private TextView getTextView(View view, int textResource) {
        TextView text = null;
        // With NO_RESOURCE and a non-TextView item, this returns null and getItem returns the view
        // without setting any text.
        if (textResource == NO_RESOURCE && view instanceof TextView) {
            text = (TextView) view;
        } else if (textResource != NO_RESOURCE) {
            // Throws ClassCastException if the id names a view that is not a TextView, and returns
            // null if the id is absent from the view.
            text = (TextView) view.findViewById(textResource);
        }
        return text;
    }

    private View getView(int resource, ViewGroup parent) {
        switch (resource) {
            case NO_RESOURCE:
                return null;
            case TEXT_VIEW_ITEM_RESOURCE:
                return new TextView(context);
            default:
                return inflater.inflate(resource, parent, false);
        }
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        if (datasetObservers == null) {
            datasetObservers = new LinkedList<>();
        }
        datasetObservers.add(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        if (datasetObservers != null) {
            datasetObservers.remove(observer);
        }
    }

}
