/*
 * Binds a list-row layout to typed fields: a title, three star images, an image, a play button, a
 * banner slot and a loading layout. The data-binding library gathers the views into a slot array
 * and the constructor casts each one. Since no variables exist, the rebind cycle only sets and
 * clears a dirty flag.
 */
package com.JALVODEX.Piano.gamermusic.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.JALVODEX.Piano.gamermusic.R;

public class ItemBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps view id to slot index. The three stars take the consecutive slots 2 to 4, matching
     * star1View to star3View.
     */
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.title, 1);
        viewsWithIds.put(R.id.star1, 2);
        viewsWithIds.put(R.id.star2, 3);
        viewsWithIds.put(R.id.star3, 4);
        viewsWithIds.put(R.id.image, 5);
        viewsWithIds.put(R.id.play, 6);
        viewsWithIds.put(R.id.banner, 7);
        viewsWithIds.put(R.id.loading, 8);
    }
    public final RelativeLayout bannerLayout;
    public final ImageView imageView;
    public final LinearLayout loadingLayout;
    public final Button playButton;
    public final ImageView star1View;
    public final ImageView star2View;
    public final ImageView star3View;
    public final TextView titleView;
    private final RelativeLayout rootLayout;
    /**
     * Replaced with 1 by invalidateAll before the constructor returns.
     */
    private long dirtyFlags = -1;
    public ItemBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // There are nine slots: the root at 0 plus the eight ids. Each cast must match the view
        // type the layout declares.
        final Object[] bindings = mapBindings(bindingComponent, view, 9, includes, viewsWithIds);
        this.bannerLayout = (RelativeLayout) bindings[7];
        this.imageView = (ImageView) bindings[5];
        this.loadingLayout = (LinearLayout) bindings[8];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.playButton = (Button) bindings[6];
        this.star1View = (ImageView) bindings[2];
        this.star2View = (ImageView) bindings[3];
        this.star3View = (ImageView) bindings[4];
        this.titleView = (TextView) bindings[1];
        setRootTag(view);
        invalidateAll();
    }
    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true until the scheduled executeBindings pass resets the flag to 0.
            return dirtyFlags != 0;
        }
    }
    public void invalidateAll() {
        synchronized (this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object value) {
        // The layout declares no variables.
        return false;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false tells the library that no observed field change needs a rebind, and none
        // are observed.
        return false;
    }
}
