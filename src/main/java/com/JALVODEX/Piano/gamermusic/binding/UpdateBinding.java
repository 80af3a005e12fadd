/*
 * Binds the update screen's layout to typed fields: a top section with a title, an update button
 * and a banner slot. It does so by casting slots of the view array that the data-binding library
 * builds. No variables are declared, so the only state is a one-bit dirty flag.
 */
package com.JALVODEX.Piano.gamermusic.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.JALVODEX.Piano.gamermusic.R;

public class UpdateBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Slots 1 to 4 are assigned by view id, with 0 being the root.
     */
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.top, 1);
        viewsWithIds.put(R.id.title, 2);
        viewsWithIds.put(R.id.update, 3);
        viewsWithIds.put(R.id.banner, 4);
    }
    public final RelativeLayout bannerLayout;
    public final TextView titleView;
    public final LinearLayout topLayout;
    public final Button updateButton;
    private final RelativeLayout rootLayout;
    /**
     * invalidateAll sets this to 1 during construction, and executeBindings clears it.
     */
    private long dirtyFlags = -1;
    public UpdateBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // Five slots hold the root and the four ids, each cast to the type the layout declares for
        // it.
        final Object[] bindings = mapBindings(bindingComponent, view, 5, includes, viewsWithIds);
        this.bannerLayout = (RelativeLayout) bindings[4];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView = (TextView) bindings[2];
        this.topLayout = (LinearLayout) bindings[1];
        this.updateButton = (Button) bindings[3];
        setRootTag(view);
        invalidateAll();
    }
    @Override
    protected void executeBindings() {
        // A pass evaluates nothing and only records that no binding is pending.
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
        // Asks the library to run executeBindings on its next pass.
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
