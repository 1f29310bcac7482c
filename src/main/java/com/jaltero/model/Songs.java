package com.jaltero.model;

/**
 * One song: its id names the sheet "<songId>.pdf" in the assets and its name is what the lists
 * show. PreferenceHelper stores lists of it as JSON.
 */
public class Songs {
    /**
     * Favourites match on songId alone; the name is ignored.
     */
    public String songId;
    public String name;

    public String getSongId() {
        return songId;
    }
}
