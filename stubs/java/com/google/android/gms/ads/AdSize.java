/*
 * Stand-in for the ad SDK's ad sizes: there is no ad network here.
 */
package com.google.android.gms.ads;

/**
 * Only these two sizes exist, as a width and height in dp with -1 meaning full width. SMART_BANNER
 * is fixed at 50 dp here, whereas the real one's height depends on the screen.
 */
public final class AdSize {
    /** Medium rectangle, 300x250 dp. */
    public static final AdSize MEDIUM_RECTANGLE = new AdSize(300, 250);
    /** Smart banner: full width, 50 dp high. */
    public static final AdSize SMART_BANNER = new AdSize(-1, 50);

    final int width;
    final int height;

    private AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
