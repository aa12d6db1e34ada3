/*
 * Stand-in for the Tencent ad SDK (com.qq.e), which is not served: only the members this app
 * calls. No ad service is reached: a load answers at once with one plain view marked "AD".
 */
package com.qq.e.ads.nativ;

public class ADSize {
    public static final int FULL_WIDTH = -1;
    public static final int AUTO_HEIGHT = -2;

    final int width;
    final int height;

    public ADSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
