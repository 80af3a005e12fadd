/*
 * Binds the quit-dialog layout to typed fields. The data-binding library fills an array of views
 * by slot, and the constructor casts each slot into a public field that MainActivity's quit dialog
 * reads directly. The layout has no variables, so a binding pass only clears a dirty flag.
 */
package com.JALVODEX.Piano.gamermusic.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.JALVODEX.Piano.gamermusic.R;

public class DialogQuitBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings returns. Slot 0 is the root, so
     * the ids start at 1.
     */
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.app_view, 1);
        viewsWithIds.put(R.id.promote, 2);
        viewsWithIds.put(R.id.image, 3);
        viewsWithIds.put(R.id.title, 4);
        viewsWithIds.put(R.id.install, 5);
        viewsWithIds.put(R.id.banner, 6);
        viewsWithIds.put(R.id.rate, 7);
        viewsWithIds.put(R.id.share, 8);
        viewsWithIds.put(R.id.quit, 9);
    }
    public final LinearLayout appViewLayout;
    public final RelativeLayout bannerLayout;
    public final ImageView imageView;
    public final Button installButton;
    public final TextView promoteView;
    public final ImageButton quitButton;
    public final ImageButton rateButton;
    public final ImageButton shareButton;
    public final TextView titleView;
    private final RelativeLayout rootLayout;
    /**
     * Starts with every bit set, but the constructor's call to invalidateAll replaces it with 1
     * before any binding pass.
     */
    private long dirtyFlags = -1;
    public DialogQuitBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // The size 10 is the root plus the nine ids above. A cast throws ClassCastException if the
        // layout's view at that slot has another type.
        final Object[] bindings = mapBindings(bindingComponent, view, 10, includes, viewsWithIds);
        this.appViewLayout = (LinearLayout) bindings[1];
        this.bannerLayout = (RelativeLayout) bindings[6];
        this.imageView = (ImageView) bindings[3];
        this.installButton = (Button) bindings[5];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.promoteView = (TextView) bindings[2];
        this.quitButton = (ImageButton) bindings[9];
        this.rateButton = (ImageButton) bindings[7];
        this.shareButton = (ImageButton) bindings[8];
        this.titleView = (TextView) bindings[4];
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
            return dirtyFlags != 0;
        }
    }
    /**
     * Marks the binding dirty and asks the library to schedule executeBindings.
     */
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
        return false;
    }
}
