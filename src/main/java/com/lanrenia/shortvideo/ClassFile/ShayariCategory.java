/*
 * A Category subtype with no fields or behaviour of its own, taken by ShayariCategroyAdapter's
 * list.
 */
package com.lanrenia.shortvideo.ClassFile;

/**
 * A shayari category: the same fields as a video category.
 */
public class ShayariCategory extends Category {

    public ShayariCategory(String sId, String sName, String sImage) {
        super(sId, sName, sImage);
    }
}
