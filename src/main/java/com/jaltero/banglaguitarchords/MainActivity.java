/*
 * Reads the song list from the songs.json asset with Gson once in onCreate, gives it to a
 * SongAdapter for the ListView, and starts SongViewActivity when a row is tapped, passing that
 * row's name and songId as the "filename" and "songId" extras. The favourites item in the options
 * menu opens FavouriteListActivity. readSongs must run before initUi, because the adapter and the
 * click listener both read allsong.
 */
package com.jaltero.banglaguitarchords;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.jaltero.adapter.SongAdapter;
import com.jaltero.model.Songs;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists every song shipped in assets/songs.json and opens a song when its row is tapped.
 */
public class MainActivity extends AppCompatActivity {
    // Counts song views; SongViewActivity shows the interstitial on every second one.
    public static int adCount = 0;
    private Context context;
    private ListView listview;
    SongAdapter songAdapter;
    ArrayList<Songs> allsong;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        context = this;
        // If the asset can't be read this is null, and the null list is passed on to the adapter
        // in initUi.
        allsong = readSongs();

        initUi();
    }

    private ArrayList<Songs> readSongs() {
        // UTF-8 is given explicitly so that Bengali song names decode correctly;
        // try-with-resources closes the asset stream on both paths.
        try (Reader reader = new InputStreamReader(getAssets().open("songs.json"), "UTF-8")) {
            // The TypeToken carries the generic element type to Gson; for a List type Gson builds
            // an ArrayList, which matches the declared return type.
            return new Gson().fromJson(reader, new TypeToken<List<Songs>>(){}.getType());
        } catch (IOException e) {
            Log.e("songs", "songs.json can't be read", e);
            return null;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();


        // Returning true consumes the click; any other id, such as home, falls through to the
        // superclass.
        if (id == R.id.favourites) {
            startActivity(new Intent(context, FavouriteListActivity.class));
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void initUi(){
        listview = findViewById(R.id.listview);
        songAdapter = new SongAdapter(context ,allsong);
        listview.setAdapter(songAdapter);

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, final View view,
                                    int position, long id) {
                Intent intent = new Intent(context, SongViewActivity.class);
                // The position is used directly as an index into allsong, the same list the
                // adapter was built from, so a row maps to the song at that index in the JSON.
                intent.putExtra("filename", allsong.get(position).name);
                intent.putExtra("songId", allsong.get(position).songId);
                startActivity(intent);
            }
        });

    }
}
