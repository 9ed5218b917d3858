/*
 * Plain holder for one history row: id, title, path and duration, each with a getter and a setter
 * and no checks.
 */
package com.lorremex.db;

/**
 * One row of the audio or video history table.
 */
public class History_list {

    private int id;
    private String title;
    private String path;
    /**
     * Held as a String, so no numeric check is made on it.
     */
    private String duration;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }
}
