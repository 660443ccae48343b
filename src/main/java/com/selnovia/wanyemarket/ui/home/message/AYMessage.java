/*
 * Messages screen that records the message marks as seen in LocalStore when it is set up.
 */
package com.selnovia.wanyemarket.ui.home.message;

import android.os.Bundle;

import com.selnovia.wanyemarket.ui.PlainScreen;

import java.io.IOException;

import org.cj.util.LocalStore;

/**
 * The messages. Opening them marks them seen: the local message point takes the net one, which
 * the home message icon compares.
 */
public class AYMessage extends PlainScreen {

    @Override
    public void initPage(Bundle savedInstanceState) {
        super.initPage(savedInstanceState);
        try {
            // Each net mark is copied over its local one, and an absent net mark copies as the
            // default given here. An IOException is only printed, so the page still opens.
            LocalStore.getInstance().put("POINT_LOCAL1", LocalStore.getInstance().get("POINT_NET1", ""));
            LocalStore.getInstance().put("POINT_LOCAL2", LocalStore.getInstance().get("POINT_NET2", ""));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
