/*
 * Builds text rows for a wheel: getItem fills a reused or new view, either inflated from
 * itemResourceId or a TextView built in code, with the subclass's getItemText and a text size that
 * marks currentIndex. The TextView inside each filled row is recorded once in a list exposed by
 * getTextViews. Registered observers are kept in a list created on the first registration.
 */
package com.health.fatfighter.widget.wheelview.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Text wheel adapter that shows the item at currentItem in maxsize text and the others in
 * minsize, and keeps every text view it has filled so callers can restyle them later
 * ({@link #getTextViews()}).
 */
public abstract class AbstractWheelTextAdapter1 implements WheelViewAdapter {

    /**
     * Item resource meaning "build a TextView in code".
     */
    public static final int TEXT_VIEW_ITEM_RESOURCE = -1;
    protected static final int NO_RESOURCE = 0;

    public static final int DEFAULT_TEXT_COLOR = 0xFF585858;
    public static final int DEFAULT_TEXT_SIZE = 24;

    protected Context context;
    protected LayoutInflater inflater;

    /**
     * NO_RESOURCE here means the item view itself is the text view; TEXT_VIEW_ITEM_RESOURCE means
     * nothing is inflated.
     */
    protected int itemResourceId;
    protected int itemTextResourceId;
    protected int emptyItemResourceId;

    private int currentIndex = 0;
    private int maxsize;
    private int minsize;
    /**
     * Grows by each distinct TextView filled and is never cleared, so it holds every view this
     * adapter has styled.
     */
    private final ArrayList<View> arrayList = new ArrayList<>();

    private List<DataSetObserver> datasetObservers;

    protected AbstractWheelTextAdapter1(Context context, int itemResource, int itemTextResource,
                                        int currentIndex, int maxsize, int minsize) {
        this.context = context;
        itemResourceId = itemResource;
        itemTextResourceId = itemTextResource;
        this.currentIndex = currentIndex;
        this.maxsize = maxsize;
        this.minsize = minsize;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Text views filled so far, one per item view.
     */
    public ArrayList<View> getTextViews() {
        return arrayList;
    }

    public void setItemTextResource(int itemTextResourceId) {
        this.itemTextResourceId = itemTextResourceId;
    }

    /**
     * Text of the item at index.
     */
    protected abstract CharSequence getItemText(int index);

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        // Out-of-range indexes return null; WheelView wraps indexes before asking and puts a
        // filler in place of null.
        if (index >= 0 && index < getItemsCount()) {
            if (convertView == null) {
                convertView = getView(itemResourceId, parent);
            }
            TextView textView = getTextView(convertView, itemTextResourceId);
            if (textView != null) {
                // Recycled views are filled again, so the contains check keeps each TextView
                // listed once.
                if (!arrayList.contains(textView)) {
                    arrayList.add(textView);
                }
                CharSequence text = getItemText(index);
                // Null text shows as an empty row.
                if (text == null) {
                    text = "";
                }
                textView.setText(text);
                // Size is set on every fill because a recycled view may have shown the current
                // item before; TextView.setTextSize takes sp.
                textView.setTextSize(index == currentIndex ? maxsize : minsize);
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
        // With emptyItemResourceId at NO_RESOURCE, getView returns null and WheelView uses a plain
        // View instead.
        if (convertView == null) {
            convertView = getView(emptyItemResourceId, parent);
        }
        if (emptyItemResourceId == TEXT_VIEW_ITEM_RESOURCE && convertView instanceof TextView) {
            configureTextView((TextView) convertView);
        }
        return convertView;
    }

    /**
     * Styles a code-built item: centred, one line, default colour.
     */
    protected void configureTextView(TextView view) {
        view.setTextColor(DEFAULT_TEXT_COLOR);
        view.setGravity(Gravity.CENTER);
        view.setLines(1);
        view.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
    }

    private TextView getTextView(View view, int textResource) {
        TextView text = null;
        // NO_RESOURCE uses the view itself if it is a TextView; otherwise the id is looked up
        // inside it, and a view lacking it yields null, leaving the row unfilled.
        if (textResource == NO_RESOURCE && view instanceof TextView) {
            text = (TextView) view;
        } else if (textResource != NO_RESOURCE) {
            text = (TextView) view.findViewById(textResource);
        }
        return text;
    }

    private View getView(int resource, ViewGroup parent) {
        switch (resource) {
            case NO_RESOURCE:
                return null;
            case TEXT_VIEW_ITEM_RESOURCE:
                TextView textView = new TextView(context);
                textView.setTextSize(DEFAULT_TEXT_SIZE);
                return textView;
            default:
                // Inflated without attaching, since WheelView adds the view with its own layout
                // params.
                return inflater.inflate(resource, parent, false);
        }
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        // The list is created on the first registration.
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
