package com.calbedor.mobileprinter.h5game;

/**
 * One H5 game of the games server's list: the page that plays it and its thumbnail.
 */
public class Game {
    /**
     * Filled by Gson from the games JSON by field name, since there are no setters. Renaming a
     * field changes the key it reads.
     */
    private String url;
    private String urlThumb;

    public String getUrl() {
        return url;
    }

    public String getUrlThumb() {
        return urlThumb;
    }
}
