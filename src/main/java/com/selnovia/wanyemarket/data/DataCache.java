/*
 * Keeps only the latest string passed to saveResponse; each call replaces the one before.
 */
package com.selnovia.wanyemarket.data;

/**
 * Holds the last answer that a screen received.
 */
public class DataCache {

    private String lastResponse;

    public void saveResponse(String response) {
        lastResponse = response;
    }
}
