/*
 * Checks PreferenceHelper's list of favourites in the shared preferences of Robolectric's
 * application. A store with nothing saved gives null rather than an empty list. deleteFav and
 * isFavourite match songs by songId alone and ignore the name. song() sets the public fields
 * directly because Songs has no constructor that takes them.
 */
package com.jaltero.utility;

import com.jaltero.model.Songs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PreferenceHelperTest {
    private final PreferenceHelper preferenceHelper = new PreferenceHelper(RuntimeEnvironment.getApplication());

    private static Songs song(String songId, String name) {
        Songs song = new Songs();
        song.songId = songId;
        song.name = name;
        return song;
    }

    @Test
    public void nothingSavedGivesANullList() {
        assertNull(preferenceHelper.getAllFav());
    }

    @Test
    public void deleteFavRemovesOnlyTheFirstEntryWithThatSongId() {
        preferenceHelper.addFav(song("1", "a"));
        preferenceHelper.addFav(song("2", "b"));
        preferenceHelper.addFav(song("1", "c"));
        // With the ids [1, 2, 1], only the first "1" ("a") is removed; the later duplicate "c"
        // stays and the order is kept.
        preferenceHelper.deleteFav(song("1", "other name"));
        List<Songs> left = preferenceHelper.getAllFav();
        assertEquals(2, left.size());
        assertEquals("b", left.get(0).name);
        assertEquals("c", left.get(1).name);
    }

    @Test
    public void isFavouriteMatchesBySongId() {
        preferenceHelper.addFav(song("1", "a"));
        assertTrue(preferenceHelper.isFavourite(song("1", "other name")));
        assertFalse(preferenceHelper.isFavourite(song("2", "a")));
    }
}
