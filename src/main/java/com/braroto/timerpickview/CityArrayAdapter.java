/*
 * Feeds a list of CityInfo records into a wheel as text items, showing each record's name. The
 * base adapter builds item views. This subclass remembers the index of the view most recently
 * requested and sets a sans-serif typeface on every text view it configures.
 */
package com.braroto.timerpickview;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class CityArrayAdapter extends AbstractWheelTextAdapter {
    List<CityInfo> items;
    int currentItem;
    int currentValue;

    public CityArrayAdapter(Context context, List<CityInfo> items, int current) {
        super(context);
        // A null list becomes an empty list, so getItems never returns null and the count starts
        // at 0.
        this.items = items == null ? new ArrayList<>() : items;
        this.currentValue = current;
    }

    public List<CityInfo> getItems() {
        return items;
    }

    @Override
    public int getItemsCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public CharSequence getItemText(int index) {
        // An empty list yields "" for any index. On a non-empty list, an index outside 0..size-1
        // throws from List.get.
        return items != null && items.size() != 0 ? items.get(index).name : "";
    }

    @Override
    protected void configureTextView(TextView view) {
        super.configureTextView(view);
        if (currentItem == currentValue) {
        }
        // Applied to every item, whatever the currentItem and currentValue comparison above gives.
        view.setTypeface(Typeface.SANS_SERIF);
    }

    @Override
    public View getItem(int index, View cachedView, ViewGroup parent) {
        // Stored before delegating, so currentItem holds the latest index passed in.
        currentItem = index;
        return super.getItem(index, cachedView, parent);
    }

    public static class CityInfo {
        public String name;
        public String code;
        public String children;
    }
}
