/*
 * Gives typed access to the install prompt layout: an image, a title and two buttons. The
 * constructor casts each slot of the data-binding library's view array into a field, and the
 * binding carries no variables.
 */
package com.JALVODEX.Piano.gamermusic.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.JALVODEX.Piano.gamermusic.R;

public class InstallBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Ids map to slots 1 to 4, and slot 0 is the root.
     */
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.image, 1);
        viewsWithIds.put(R.id.title, 2);
        viewsWithIds.put(R.id.install, 3);
        viewsWithIds.put(R.id.latter, 4);
    }
    public final ImageView imageView;
    public final Button installButton;
    public final Button latterButton;
    public final TextView titleView;
    private final RelativeLayout rootLayout;
    /**
     * Set to 1 by invalidateAll in the constructor, then to 0 once executeBindings runs.
     */
    private long dirtyFlags = -1;
    public InstallBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // Five slots cover the root and the four ids. A view of a different type makes its cast
        // throw.
        final Object[] bindings = mapBindings(bindingComponent, view, 5, includes, viewsWithIds);
        this.imageView = (ImageView) bindings[1];
        this.installButton = (Button) bindings[3];
        this.latterButton = (Button) bindings[4];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView = (TextView) bindings[2];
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
     * A refresh only dirties the single flag bit and requests a rebind, since executeBindings has
     * nothing to evaluate.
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
