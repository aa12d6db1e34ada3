package com.ixtarel.tpqcrn.entity;

import java.io.File;

/**
 * A video file in a list, and whether it is selected.
 */
public class Video {

    private File file;
    private boolean check;

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
