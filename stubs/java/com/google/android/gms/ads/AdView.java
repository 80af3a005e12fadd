/*
 * Stand-in for the ad SDK's banner view: there is no ad network here, so the banner never gets an
 * ad and stays empty at its size.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.ViewGroup;
import android.view.ViewParent;

/**
 * Sizes itself in pixels from the AdSize: 300 dp at density 2 gives 600 pixels, and a negative
 * width gives MATCH_PARENT. It has no load call and draws nothing. pause does nothing, and destroy
 * only takes the view off its parent.
 */
public class AdView extends android.view.View {
    public AdView(Context context, AdSize size) {
        super(context);
        final float density = context.getResources().getDisplayMetrics().density;
        setLayoutParams(new ViewGroup.LayoutParams(size.width < 0 ? ViewGroup.LayoutParams.MATCH_PARENT
                : (int) (size.width * density), (int) (size.height * density)));
    }

    /** Pauses the banner; nothing is loading. */
    public void pause() {
    }

    /** Destroys the banner and takes it off the screen. */
    public void destroy() {
        final ViewParent parent = getParent();
        if (parent instanceof ViewGroup) ((ViewGroup) parent).removeView(this);
    }
}
