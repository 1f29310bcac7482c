/*
 * Displays one song's chord sheet from a PDF asset named after its songId and lets the user mark
 * it as a favourite. On some exits it also shows an interstitial ad. onCreate reads the name and
 * id from the intent and builds a Songs from them for PreferenceHelper lookups. It then increments
 * the shared MainActivity.adCount, tints the favourite button by the stored state and starts
 * loading the ad. Both the back key and the Up arrow go through onBackPressed, which checks
 * adCount parity. The first few PDF loads also show a usage hint, and a counter in preferences
 * tracks them.
 */
package com.jaltero.banglaguitarchords;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.jaltero.model.Songs;
import com.jaltero.utility.PreferenceHelper;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class SongViewActivity extends AppCompatActivity {
    private Context context;
    String filename, songId;
    Songs song;
    FloatingActionButton fab;
    /**
     * In-memory copy of the stored favourite state; the click handler changes this flag and
     * preferences together so the two stay in step.
     */
    boolean isFavourite = false;
    PreferenceHelper preferenceHelper;
    private InterstitialAd mInterstitialAd;
    PDFView pdfview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display from sleeping while the chord sheet is open.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.song_view_activity);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        context = this;
        preferenceHelper = new PreferenceHelper(context);

        Bundle extras = getIntent().getExtras();
        // Without extras, filename, songId and song all stay null.
        if (extras != null) {
            filename = extras.getString("filename");
            songId = extras.getString("songId");
            song = new Songs();
            song.songId = songId;
            song.name = filename;

        }
        Log.w("filename", filename);
        Log.w("songId", songId);
        // Incremented once per song opened; onBackPressed uses its parity to decide whether to try
        // the ad.
        MainActivity.adCount= MainActivity.adCount + 1;
        // Looked up by songId only, so the name passed in does not affect the match.
        isFavourite = preferenceHelper.isFavourite(song);


        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(filename);

        // initUi assigns fab, so it has to run before the button is tinted and given a listener.
        initUi();
        if (isFavourite) {
            fab.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.green)));
        } else {
            fab.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorPrimary)));
        }

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips the state: a favourite is removed and tinted colorPrimary,
                // anything else is added and tinted green.
                if (isFavourite) {
                    isFavourite = false;

                    preferenceHelper.deleteFav(song);
                    fab.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorPrimary)));
                } else {
                    isFavourite = true;
                    fab.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.green)));
                    preferenceHelper.addFav(song);
                }
            }
        });
        adViewActivity();

    }

    private void adViewActivity() {
        // Loading starts as soon as the screen opens, so the ad has time to be ready by the time
        // the user leaves.
        mInterstitialAd = new InterstitialAd(this);

        // set the ad unit ID
        mInterstitialAd.setAdUnitId(getString(R.string.ad_song_view));

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();

            }

            public void onAdClosed() {

            }
        });


        // Load ads into Interstitial Ads
        requestNewInterstitial();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();


        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // An even count triggers the ad. For example, if adCount was 3 before this song opened, it
        // is now 4, remainder 0, and the ad is tried; at 5 it is skipped.
        int remainder = MainActivity.adCount % 2;
        if (remainder == 0) {
            showInterstitial();
        }
        // Runs whether or not the ad was shown.
        finish();

    }

    /**
     * Shows the ad only if one has finished loading; otherwise it closes the activity.
     */
    private void showInterstitial() {
        // Show the ad if it's ready
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
        else{
            finish();
        }
    }

    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        mInterstitialAd.loadAd(adRequest);
    }


    private void initUi() {
        fab = findViewById(R.id.fab);
        pdfview= findViewById(R.id.pdfview);

        // The asset name is songId plus ".pdf", so songId "12" opens "12.pdf" from assets,
        // starting at page 0 with horizontal page swiping.
        pdfview.fromAsset(songId+".pdf")
                .enableSwipe(true)
                .swipeHorizontal(true)

                .enableDoubletap(true)
                .defaultPage(0)
                .onLoad(onLoadCompleteListener)
                .onPageChange(onPageChangeListener)
                .load();
    }

    /**
     * Field initialisers run before onCreate, so both listeners already exist when initUi passes
     * them to the PDF view.
     */
    OnLoadCompleteListener onLoadCompleteListener = new OnLoadCompleteListener(){

        @Override
        public void loadComplete(int nbPages) {
            PreferenceHelper preferenceHelper =new PreferenceHelper(SongViewActivity.this);
            int count = preferenceHelper.getAppCount();

            // The hint shows while the stored count is 0, 1 or 2, which writes 1, 2 and 3 in turn.
            // At 3 it stops, so it appears on three loads in total.
            if (count<=2){
                Toast.makeText(context, "Swipe using two fingers to zoom in/out, \nSwipe left/right to navigate page!", Toast.LENGTH_LONG).show();
                count = count+1;
                preferenceHelper.setAppCount(count);
            }

        }
    };
    /**
     * Page changes are accepted but ignored.
     */
    OnPageChangeListener onPageChangeListener = new OnPageChangeListener(){

        @Override
        public void onPageChanged(int page, int pageCount) {

        }

    };



}
