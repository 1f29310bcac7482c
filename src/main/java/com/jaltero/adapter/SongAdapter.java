/*
 * Binds a list of Songs to list view rows, showing each song's name in a song_item row. The
 * constructor keeps the list and fetches a layout inflater. getView inflates a row only when no
 * recycled view is supplied, and stores a Holder on the row as its tag so that later reuse skips
 * the view lookup.
 */
package com.jaltero.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jaltero.banglaguitarchords.R;
import com.jaltero.model.Songs;

import java.util.ArrayList;

public class SongAdapter extends BaseAdapter {
    Context context;
    ArrayList<Songs> allSongs;
    /**
     * Static, so every SongAdapter shares one inflater, and each new adapter replaces it with one
     * taken from its own context.
     */
    private static LayoutInflater inflater;

    public SongAdapter(Context context, ArrayList<Songs> songs) {
        this.context = context;
        allSongs = songs;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // No favourites saved yet yields a null list
        return allSongs == null ? 0 : allSongs.size();
    }

    @Override
    public Object getItem(int position) {
        return allSongs.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids shift whenever the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        Holder holder = null;

        // A null convertView means the list has no recycled row to offer, so a new one is built
        // and tagged.
        if (convertView == null) {
            holder = new Holder();
            convertView = inflater.inflate(R.layout.song_item, parent, false);
            holder.name = convertView.findViewById(R.id.name);
            convertView.setTag(holder);
        }
        else {
            // Recycled rows were tagged with their Holder when first inflated, so this cast holds.
            holder = (Holder) convertView.getTag();
        }


        // Set on every call because a recycled row still shows the name of the song it held
        // before.
        holder.name.setText(allSongs.get(position).name);

        return convertView;
    }



    public class Holder {
        TextView name;
    }
}
