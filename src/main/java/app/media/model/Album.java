/*
 * Holds one album row as text, filled by AlbumLoader.
 */
package app.media.model;

public class Album {
    public String title;
    public String artist;
    public String albumArt;
    public String songCount;

    public Album() {
    }
}
