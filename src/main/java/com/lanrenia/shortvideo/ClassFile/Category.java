/*
 * Holds a category's id, name and image string exactly as passed to the constructor. The adapters
 * read them through the getters, and ShayariCategory reuses all three.
 */
package com.lanrenia.shortvideo.ClassFile;

/**
 * A category of the backend's list: its cid, category_name and category_image.
 */
public class Category {
    String sId;
    String sName;
    String sImage;

    public Category(String sId, String sName, String sImage) {
        this.sId = sId;
        this.sName = sName;
        this.sImage = sImage;
    }

    public String getsId() {
        return sId;
    }

    public String getsName() {
        return sName;
    }

    public String getsImage() {
        return sImage;
    }
}
