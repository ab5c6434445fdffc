// Stand-in for android-imagepick (heaven7): one image of a pick or browse.
package com.heaven7.android.imagepick.pub;

/**
 * One image (a local file path or an url).
 */
public class ImageItem {

    private String filePath;

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
}
