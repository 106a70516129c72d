/*
 * Mutable holder for one tile's title and "@drawable/name" image string, read by DataAdapter when
 * a row is bound; both fields stay null until their setters run.
 */
package com.melnenix.indiansongs;

/**
 * One category tile: its title and its image, a "@drawable/name" string.
 */
public class arrayconver {

    private String android_version_name;
    private String android_image_url;

    public String getAndroid_version_name() {
        return android_version_name;
    }

    public void setAndroid_version_name(String android_version_name) {
        this.android_version_name = android_version_name;
    }

    public String getAndroid_image_url() {
        return android_image_url;
    }

    public void setAndroid_image_url(String android_image_url) {
        this.android_image_url = android_image_url;
    }
}
