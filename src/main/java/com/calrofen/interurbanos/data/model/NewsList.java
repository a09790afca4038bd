package com.calrofen.interurbanos.data.model;

import java.util.List;

/**
 * One page of news; a page shorter than the others is the last one.
 */
public class NewsList {

    /**
     * Null until filled; no empty list is set by default.
     */
    List<NewsItem> news;

    public List<NewsItem> getNews() {
        return news;
    }
}
