/*
 * Holds one audio row from SongProvider, all fields as text. Being Serializable, it can be passed
 * as an Intent or Bundle extra.
 */
package app.media.model;

import java.io.Serializable;

public class Song implements Serializable {
    public String id;
    public String title;
    public String path;
    public String duration;
    public String artist;
    public String size;
    public String album;

    public Song() {
    }
}
