/*
 * Holds one audio file's name, path, size, duration and last-modified time in a plain bean that
 * has a default constructor and is filled field by field through its setters.
 */
package com.peltatia.free.mp3downloader.model;

/**
 * One .mp3 file found under Download/.
 */
public class Local {
    private String name;
    private String path;
    private long size;
    /**
     * Stored as a long, like size, so large values need no narrowing.
     */
    private long duration;
    private long dateLastModified;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setDateLastModified(long dateLastModified) {
        this.dateLastModified = dateLastModified;
    }
}
