/*
 * Serializable holder for one video's id, title, image and location strings.
 */
package com.lanrenia.shortvideo.ClassFile;

import java.io.Serializable;

public class VideoData implements Serializable {

    public String sId;
    public String sTitle;
    public String sImage;
    public String sUrl;
}
