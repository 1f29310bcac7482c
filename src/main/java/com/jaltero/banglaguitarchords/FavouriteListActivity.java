/*
 * Lists the songs saved as favourites and opens the tapped one in SongViewActivity. onCreate loads
 * the favourites through PreferenceHelper before initUi builds the adapter over that list. The
 * click listener reads from the same allsong field, so the adapter and the listener must see the
 * same list or positions will not match. onResume reloads the favourites and installs a fresh
 * adapter, so songs marked or unmarked in the song viewer show up on return.
 */
package com.jaltero.banglaguitarchords;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.core.app.NavUtils;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.jaltero.adapter.SongAdapter;
import com.jaltero.model.Songs;
import com.jaltero.utility.PreferenceHelper;

import java.util.ArrayList;

public class FavouriteListActivity extends AppCompatActivity {
    private Context context;
    private ListView listview;
    SongAdapter songAdapter;
    ArrayList<Songs> allsong;
    PreferenceHelper preferenceHelper;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.favourite_list);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        context =this;
        preferenceHelper = new PreferenceHelper(context);
        // This may be null when nothing has been saved, and the adapter treats null as zero items.
        allsong = preferenceHelper.getAllFav();

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Favourites");

        initUi();
    }




    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();


        if (id == android.R.id.home) {
            // Up returns to the parent activity instead of just closing this screen.
            NavUtils.navigateUpFromSameTask(this);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void initUi(){
        listview = findViewById(R.id.listview);
        // The no_item view appears whenever the adapter reports zero items, including the
        // null-list case.
        listview.setEmptyView(findViewById(R.id.no_item));
        songAdapter = new SongAdapter(context ,allsong);
        listview.setAdapter(songAdapter);

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, final View view,
                                    int position, long id) {
                Intent intent = new Intent(context, SongViewActivity.class);
                // SongViewActivity reads these two extras by the same keys and builds its song and
                // PDF asset name from them.
                intent.putExtra("filename", allsong.get(position).name);
                intent.putExtra("songId", allsong.get(position).songId);
                startActivity(intent);
            }
        });

    }
    @Override
    protected void onResume() {
        super.onResume();
        // Favourites may have changed while this screen was hidden, so the list is read again.
        // allsong is reassigned as well, which keeps click positions in step with the new adapter.
        if(songAdapter!=null) {
            allsong = preferenceHelper.getAllFav();
            songAdapter = new SongAdapter(context, allsong);
            listview.setAdapter(songAdapter);
        }
    }
}
