/*
 * Fills a grid from a list of MoreAppItem entries: getCount sizes the grid, and getView fills each
 * cell with the item's name and an icon, fetched and decoded from the item's icon URL before the
 * view is returned.
 */
package melbevel.solitaireking.calculationsolitaire.helper;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import melbevel.solitaireking.calculationsolitaire.R;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.List;

/**
 * Grid adapter for the more-apps list: each item shows the app's name and its icon, read from the
 * icon URL on the calling thread. A null list is an empty grid.
 */
public class AppGridAdapter extends BaseAdapter {

    private final List<MoreAppItem> list;
    private final Context context;

    public AppGridAdapter(List<MoreAppItem> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list counts as zero items, so the grid asks getItem and getView for no position.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is filled in again rather than inflated anew, and inflating with attach
        // set to false leaves it to the grid to add the view.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_moreapp, parent, false);
        }
        MoreAppItem item = list.get(position);
        ((TextView) convertView.findViewById(R.id.appName)).setText(item.getName());
        ImageView icon = (ImageView) convertView.findViewById(R.id.appIcon);
        try (InputStream in = new URL(item.getIcon()).openStream()) {
            icon.setImageBitmap(BitmapFactory.decodeStream(in));
        } catch (IOException e) {
            // Clearing the icon matters for a recycled view, which would otherwise keep the
            // previous item's icon when this one fails to load.
            icon.setImageDrawable(null);
        }
        return convertView;
    }
}
