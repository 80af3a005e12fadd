/*
 * Stand-in for the ad SDK's banner view, under the name the app calls: there is no ad network
 * here, so the banner never gets an ad and stays empty at its size.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.ViewGroup;
import android.view.ViewParent;

public class e_2 extends android.view.View {
    public e_2(Context context, AdSize size) {
        super(context);
        final float density = context.getResources().getDisplayMetrics().density;
        setLayoutParams(new ViewGroup.LayoutParams(size.width < 0 ? ViewGroup.LayoutParams.MATCH_PARENT
                : (int) (size.width * density), (int) (size.height * density)));
    }

    /** Pauses the banner; nothing is loading. */
    public void b() {
    }

    /** Destroys the banner and takes it off the screen. */
    public void c() {
        final ViewParent parent = getParent();
        if (parent instanceof ViewGroup) ((ViewGroup) parent).removeView(this);
    }
}
