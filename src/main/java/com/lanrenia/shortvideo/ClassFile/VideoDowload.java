/*
 * Plain holder for a video string, its title and a preview Bitmap, each read and written through a
 * getter/setter pair. Each field stays null until its setter runs.
 */
package com.lanrenia.shortvideo.ClassFile;

import android.graphics.Bitmap;

public class VideoDowload {
    String sVideo;
    String sVideoTitle;
    Bitmap bImagePreview;

    public VideoDowload() {
    }

    public String getsVideo() {
        return sVideo;
    }

    public void setsVideo(String sVideo) {
        this.sVideo = sVideo;
    }

    public String getsVideoTitle() {
        return sVideoTitle;
    }

    public void setsVideoTitle(String sVideoTitle) {
        this.sVideoTitle = sVideoTitle;
    }

    public Bitmap getbImagePreview() {
        return bImagePreview;
    }

    public void setbImagePreview(Bitmap bImagePreview) {
        this.bImagePreview = bImagePreview;
    }
}
