package com.peltatia.free.mp3downloader.model;

/**
 * One entry of assets/genre.json: the title shown and the genre searched.
 */
public class Genres {
    private String title;
    private String genre;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * The query searched for this title, as "Hip Hop" searches "hiphop".
     */
    public String getGenre() {
        return genre;
    }

    public void setGenre(String genre) {
        this.genre = genre;
    }
}
