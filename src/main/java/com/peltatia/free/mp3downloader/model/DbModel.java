package com.peltatia.free.mp3downloader.model;

/**
 * One saved favourite row of DataDB: the same fields as a track of a search response.
 */
public class DbModel extends Result {
}
