/*
 * Holds one artist row as text, filled by ArtistLoader.
 */
package app.media.model;

public class Artist {
    public String name;
    public String albumCount;
    public String trackCount;

    public Artist() {
    }
}
