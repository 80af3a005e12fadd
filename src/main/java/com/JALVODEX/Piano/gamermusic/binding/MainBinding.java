/*
 * Gives typed access to the main screen's views. These are the song list, the header that
 * MainActivity fades while scrolling, the banner slot and the custom PopupView used for the
 * loading and update popups. The constructor casts the data-binding library's slot array into
 * these fields. No variables are declared, so a binding pass only resets a dirty flag.
 */
package com.JALVODEX.Piano.gamermusic.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.JALVODEX.Piano.gamermusic.R;
import com.JALVODEX.Piano.gamermusic.support.PopupView;

public class MainBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Slots 1 to 6 are assigned by view id, and slot 0 holds the root.
     */
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.list, 1);
        viewsWithIds.put(R.id.header, 2);
        viewsWithIds.put(R.id.image, 3);
        viewsWithIds.put(R.id.title, 4);
        viewsWithIds.put(R.id.banner, 5);
        viewsWithIds.put(R.id.popup, 6);
    }
    public final RelativeLayout bannerLayout;
    public final LinearLayout headerLayout;
    public final ImageView imageView;
    public final RecyclerView listView;
    public final PopupView popupView;
    public final TextView titleView;
    private final RelativeLayout rootLayout;
    /**
     * invalidateAll in the constructor sets this to 1, and the first binding pass sets it to 0.
     */
    private long dirtyFlags = -1;
    public MainBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // Seven slots hold the root plus six ids. The popup slot must hold a PopupView and the
        // list slot a RecyclerView, or the cast throws.
        final Object[] bindings = mapBindings(bindingComponent, view, 7, includes, viewsWithIds);
        this.bannerLayout = (RelativeLayout) bindings[5];
        this.headerLayout = (LinearLayout) bindings[2];
        this.imageView = (ImageView) bindings[3];
        this.listView = (RecyclerView) bindings[1];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.popupView = (PopupView) bindings[6];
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
    public void invalidateAll() {
        synchronized (this) {
                dirtyFlags = 0x1L;
        }
        // Schedules executeBindings through the library after the flag is dirtied.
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
