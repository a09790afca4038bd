package com.calrofen.interurbanos.data.model;

/**
 * A news article: the page it is read on, its images and its publication time in seconds.
 */
public class NewsItem {

    String url;
    String title;
    String description;
    String image;
    String imageThumbnail;
    /**
     * Seconds, not milliseconds: multiply by 1000 before comparing with
     * System.currentTimeMillis().
     */
    long publishedAt;

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getImage() {
        return image;
    }

    public String getImageThumbnail() {
        return imageThumbnail;
    }

    public long getPublishedAt() {
        return publishedAt;
    }
}
