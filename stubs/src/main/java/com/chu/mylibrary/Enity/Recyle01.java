// Stand-in for the maker's library (com.chu.mylibrary): one tile of Recyle_Adapter01's grid: a title and
// an icon drawable resource; the long is an id kept but not used.
package com.chu.mylibrary.Enity;

public class Recyle01 {
    private final String title;
    private final int image;
    private final long id;

    public Recyle01(String title, int image, long id) {
        this.title = title;
        this.image = image;
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public int getImage() {
        return image;
    }
}
