package com.lorremex.model;

/**
 * One row of the audio list or of the video history.
 */
public class Song {

    public int id;
    public String title;
    public String album;
    public String image_url;
    public String duration;
    public String path;

    /**
     * A video history entry.
     */
    public Song(int id, String title, String path, String duration) {
        this.id = id;
        this.title = title;
        this.path = path;
        this.duration = duration;
    }

    /**
     * A device audio file, with its album and the uri of its album art.
     */
    public Song(int id, String title, String album, String image_url, String duration, String path) {
        this(id, title, path, duration);
        this.album = album;
        this.image_url = image_url;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDuration() {
        return duration;
    }
}
