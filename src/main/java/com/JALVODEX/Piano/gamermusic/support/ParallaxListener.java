/*
 * Adds up scroll deltas on one axis and moves the view the opposite way by half the total.
 */
package com.JALVODEX.Piano.gamermusic.support;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Keeps how far a list has scrolled along one axis and moves a view, such as a header, along with
 * it at half the speed.
 */
public class ParallaxListener extends RecyclerView.OnScrollListener {
    private final View view;
    private final boolean horizontal;
    private float distance;

    public ParallaxListener(View view, boolean horizontal) {
        this.view = view;
        this.horizontal = horizontal;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Only the chosen axis counts. Vertical scrolls of 100 and then 50 give a distance of 150
        // and a translationY of -75.
        distance += horizontal ? dx : dy;
        onScrollChanged(distance);
    }

    /** Called with the whole distance scrolled so far. */
    public void onScrollChanged(float dy) {
        if (horizontal) view.setTranslationX(-dy / 2);
        else view.setTranslationY(-dy / 2);
    }
}
