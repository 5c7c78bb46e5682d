// Stand-in for the maker's library (com.chu.mylibrary): one picture of ChuImgs_Adapter01's grid, given by
// its file path; the two other texts are kept but not shown.
package com.chu.mylibrary.Enity;

public class Chu_Recyle01 {
    private final String path;
    private final String title;
    private final String info;

    public Chu_Recyle01(String path, String title, String info) {
        this.path = path;
        this.title = title;
        this.info = info;
    }

    public String getPath() {
        return path;
    }
}
