/*
 * Drives the app under Robolectric as a user would. Each test builds MainActivity, taps list rows
 * or menu items, then builds the activity from the Intent that was started and checks titles,
 * toasts, log output and saved preferences. The tests rely on an asset with three songs, in the
 * order "আমার গান", "Brishti" and "Nodir Dhare". started() is the hand-off between screens: it
 * checks the class of the next screen and runs the main looper, so that posted work has run before
 * any assertion.
 */
package com.jaltero.banglaguitarchords;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NavUtils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.jaltero.utility.PreferenceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Each job as a user goes through it, from MainActivity on.
 */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

    private static MainActivity main() {
        // setup() runs create, start and resume, so onCreate has already read the songs and set
        // the adapter.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Starts the screen that the activity asked for last. */
    private static <T extends Activity> ActivityController<T> started(Activity activity, Class<T> type) {
        // getNextStartedActivity removes the Intent it returns from the shadow's queue, so each
        // tap must be matched by exactly one started() call.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        // Idling the main looper runs the Runnable that PDFView.load posts, so the load and page
        // callbacks have fired before the test continues.
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    private static SongViewActivity tapSong(Activity list, int position) {
        // performItemClick goes through the OnItemClickListener set in MainActivity.initUi, so the
        // Intent carries that row's name and songId.
        shadowOf((ListView) list.findViewById(R.id.listview)).performItemClick(position);
        return started(list, SongViewActivity.class).get();
    }

    private static int tint(SongViewActivity song) {
        // The default colour of the FAB's tint shows favourite state: colorPrimary when the song
        // is not saved and green when it is, as fabSavesTheFavouriteAndTheSongShowsIt checks.
        return ((FloatingActionButton) song.findViewById(R.id.fab)).getBackgroundTintList().getDefaultColor();
    }

    @Test
    public void startListsEverySongByName() {
        ListView listview = main().findViewById(R.id.listview);
        assertEquals(3, listview.getCount());
        TextView first = (TextView) listview.getAdapter().getView(0, null, listview);
        assertEquals("আমার গান", first.getText().toString());
    }

    @Test
    public void tappingASongOpensItsSheet() {
        // Row 1 is "Brishti". No "PDFView" log means its sheet loaded with at least one page, and
        // the single toast is the swipe hint.
        SongViewActivity song = tapSong(main(), 1);
        assertEquals("Brishti", song.getSupportActionBar().getTitle());
        assertTrue(ShadowLog.getLogsForTag("PDFView").isEmpty());
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void favouritesListShowsSavedSongsAgainOnResume() {
        MainActivity main = main();
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        assertEquals("Favourites", toolbar.getMenu().findItem(R.id.favourites).getTitle());
        toolbar.getMenu().performIdentifierAction(R.id.favourites, 0);
        ActivityController<FavouriteListActivity> controller = started(main, FavouriteListActivity.class);
        FavouriteListActivity favourites = controller.get();
        assertEquals("Favourites", favourites.getSupportActionBar().getTitle());
        assertEquals(View.VISIBLE, favourites.findViewById(R.id.no_item).getVisibility());

        // Pausing and stopping here, then restarting and resuming after the FAB click, makes the
        // favourites screen reload in onResume and drop its "no items" view.
        controller.pause().stop();
        // Row 2 is "Nodir Dhare", so it becomes the only saved favourite and appears as row 0 in
        // the favourites list below.
        tapSong(main, 2).fab.performClick();
        controller.restart().resume();
        assertEquals(View.GONE, favourites.findViewById(R.id.no_item).getVisibility());
        SongViewActivity song = tapSong(favourites, 0);
        assertEquals("Nodir Dhare", song.getSupportActionBar().getTitle());
    }

    @Test
    public void favouritesUpGoesToMain() {
        FavouriteListActivity favourites = Robolectric.buildActivity(FavouriteListActivity.class).setup().get();
        // Robolectric's navigateUpTo does nothing, so the parent it is given is checked.
        assertTrue(shadowOf(favourites).clickMenuItem(android.R.id.home));
        // The check goes through the parent activity that the manifest declares.
        Intent up = NavUtils.getParentActivityIntent(favourites);
        assertEquals(MainActivity.class.getName(), up.getComponent().getClassName());
    }

    @Test
    public void swipeHintShowsOnTheFirstThreeSongsOnly() {
        MainActivity main = main();
        // i % 3 taps rows 0, 1, 2 and then 0 again: there are four views, but only the first three
        // show the hint, and the stored count stops at 3.
        for (int i = 0; i < 4; i++) {
            tapSong(main, i % 3);
        }
        assertEquals(3, ShadowToast.shownToastCount());
        assertEquals(3, new PreferenceHelper(main).getAppCount());
    }

    @Test
    public void fabSavesTheFavouriteAndTheSongShowsIt() {
        MainActivity main = main();
        int primary = main.getResources().getColor(R.color.colorPrimary);
        int green = main.getResources().getColor(R.color.green);
        SongViewActivity song = tapSong(main, 0);
        assertEquals(primary, tint(song));
        song.fab.performClick();
        assertEquals(green, tint(song));

        // A new SongViewActivity for the same row reads the saved state from preferences, so its
        // FAB is green from the start.
        SongViewActivity again = tapSong(main, 0);
        assertEquals(green, tint(again));
        again.fab.performClick();
        assertEquals(primary, tint(again));
        // After the second click removes the favourite, a fresh view of row 0 shows colorPrimary
        // again.
        assertEquals(primary, tint(tapSong(main, 0)));
    }

    @Test
    public void leavingShowsTheInterstitialOnEverySecondView() {
        // adCount is a static field, so it is reset here; otherwise song views from earlier tests
        // could shift which view shows the ad.
        MainActivity.adCount = 0;
        MainActivity main = main();
        SongViewActivity first = tapSong(main, 0);
        // The first view leaves by Back without an ad. The second leaves through the home item,
        // and the InterstitialAd stub logs exactly once.
        first.onBackPressed();
        assertTrue(first.isFinishing());
        assertTrue(ShadowLog.getLogsForTag("InterstitialAd").isEmpty());

        SongViewActivity second = tapSong(main, 1);
        shadowOf(second).clickMenuItem(android.R.id.home);
        assertTrue(second.isFinishing());
        assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());
    }
}
