/*
 * Feeds a GridView from a list of packs. The grid asks for the count, then calls getView for each
 * visible position. getView fills a recycled or newly inflated cell with the pack's name and
 * starts a Glide load of its icon.
 */
package com.evvoro.argentinewasticker.argentinestickersforwhatsapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evvoro.argentinewasticker.argentinestickersforwhatsapp.DataModel.StickerPack;
import com.evvoro.argentinewasticker.argentinestickersforwhatsapp.R;

import java.util.ArrayList;

/**
 * Grid cells of the "more" screen: each pack's icon and name.
 */
public class StickerPackAdapter extends BaseAdapter {

    private final Context context;
    /**
     * Kept as the caller's own list, not a copy.
     */
    private final ArrayList<StickerPack> packs;

    public StickerPackAdapter(Context context, ArrayList<StickerPack> packs) {
        this.context = context;
        this.packs = packs;
    }

    @Override
    public int getCount() {
        return packs.size();
    }

    @Override
    public Object getItem(int position) {
        return packs.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id names the same pack only while the list order
        // does not change.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the grid's recycled cell when there is one. Inflating with attachToRoot false
        // lets the grid add the cell itself, with the parent's layout params.
        View cell = convertView != null
                ? convertView
                : LayoutInflater.from(context).inflate(R.layout.argntitem_sticker_pack, parent, false);

        StickerPack pack = packs.get(position);

        ((TextView) cell.findViewById(R.id.packName)).setText(pack.getName());
        // Glide loads asynchronously; a new request on the same ImageView replaces the one a
        // recycled cell still had, so an old icon does not land on it.
        Glide.with(context).load(pack.getIconUrl()).into((ImageView) cell.findViewById(R.id.packIcon));

        return cell;
    }
}
