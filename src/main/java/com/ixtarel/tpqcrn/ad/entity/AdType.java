package com.ixtarel.tpqcrn.ad.entity;

/**
 * An ad row in a list of videos: 1 is Pangolin, 2 is Tencent.
 */
public class AdType {

    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
