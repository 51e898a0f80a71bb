/*
 * Base for image-and-text list screens. A subclass calls setupList once from onCreate, then
 * supplies the caption, image URL and click action for each item through the three abstract
 * methods. The adapter and the click handler read the same mItems list, so a ListView position
 * maps straight to an item.
 */
package com.milalix.tinyapp.activities;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.milalix.guoxuedaquan.R;
import com.milalix.tinyapp.images.ImageHelper;
import com.milalix.tinyapp.widgets.CustomToolbar;

import java.util.ArrayList;
import java.util.List;

public abstract class ListScreenActivity<T> extends Activity implements AdapterView.OnItemClickListener {
    private List<T> mItems;

    void setupList(String title, List<T> items) {
        setContentView(R.layout.layout_list);
        ((CustomToolbar) findViewById(R.id.tool_bar)).getTitleTextView().setText(title);
        // A null list, as AppContext returns before its lists are fetched, becomes an empty list,
        // so the adapter and onItemClick never see null.
        mItems = items == null ? new ArrayList<T>() : items;
        ListView listView = findViewById(R.id.list);
        // Resource id 0 is passed because getView inflates item_text_image itself and never relies
        // on ArrayAdapter's own layout.
        listView.setAdapter(new ArrayAdapter<T>(this, 0, mItems) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled row is reused when the ListView offers one. Both the text and the
                // image are set again every time, so a reused row never keeps a previous item's
                // content.
                View view = convertView != null ? convertView
                        : getLayoutInflater().inflate(R.layout.item_text_image, parent, false);
                ((TextView) view.findViewById(R.id.text)).setText(getItemText(getItem(position)));
                ImageHelper.loadImage(getContext(), getImageUrl(getItem(position)), R.drawable.photo_default)
                        .into((ImageView) view.findViewById(R.id.icon));
                return view;
            }
        });
        listView.setOnItemClickListener(this);
    }

    abstract String getItemText(T item);

    abstract String getImageUrl(T item);

    abstract void onItemClick(T item);

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        onItemClick(mItems.get(position));
    }
}
