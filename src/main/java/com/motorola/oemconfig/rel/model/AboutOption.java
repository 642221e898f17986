/*
 * Holds an identifier and a title as two mutable strings, read and written through plain accessors
 * that do no checks and set no defaults.
 */
package com.motorola.oemconfig.rel.model;

public class AboutOption {
    private String mId;
    private String mTitle;

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }
}
