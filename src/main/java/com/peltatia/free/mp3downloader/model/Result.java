/*
 * Holds one track's id, title, image address, stream address, duration, like count and size. The
 * default constructor leaves every field zero or null, for subclasses such as DbModel and for
 * filling through setters. The nine-argument constructor takes each value as JSON text.
 */
package com.peltatia.free.mp3downloader.model;

/**
 * One track of a search response. The numbers arrive as JSON text and are parsed here; the
 * genre and download address are not kept, since nothing reads them.
 */
public class Result {
    private long id;
    private String title;
    private String image;
    private String stream;
    private long duration;
    private long like;
    private long size;

    public Result() {
    }

    /**
     * Long.parseLong throws NumberFormatException on null or non-numeric text, so a track without
     * a numeric id, duration, like or size cannot be built; "1500" becomes 1500.
     */
    public Result(String id, String title, String genre, String image, String stream, String duration, String like, String download, String size) {
        this.id = Long.parseLong(id);
        this.title = title;
        this.image = image;
        this.stream = stream;
        // Duration is in milliseconds: 30000 is shown as 00:30 in the tests.
        this.duration = Long.parseLong(duration);
        this.like = Long.parseLong(like);
        this.size = Long.parseLong(size);
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getStream() {
        return stream;
    }

    public void setStream(String stream) {
        this.stream = stream;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getLike() {
        return like;
    }

    public void setLike(long like) {
        this.like = like;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }
}
