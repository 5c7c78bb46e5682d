// Stand-in for the maker's library (com.chu.mylibrary): file helpers; delete_File deletes one file.
package com.chu.mylibrary.tools;

import java.io.File;

public class FileUtils {

    /** Deletes the file at path; true when it is gone afterwards. */
    public static boolean delete_File(String path) {
        if (path == null) {
            return false;
        }
        File file = new File(path);
        return file.delete() || !file.exists();
    }
}
