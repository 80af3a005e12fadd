/*
 * Binding for the popup_update layout. The constructor finds the root LinearLayout, the title text
 * and the update button through mapBindings and exposes the last two as fields. The layout has no
 * variables, so the dirty flag only records whether a binding pass is pending: invalidateAll sets
 * it and asks for a rebind, executeBindings clears it, and hasPendingBindings reports it.
 */
package com.JALVODEX.Piano.gamermusic.binding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.JALVODEX.Piano.gamermusic.R;

public class PopupUpdateBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {

        // Maps each view id to its slot in the array that mapBindings returns; slot 0 is kept for
        // the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.update, 2);
    }

    public final TextView title;
    public final Button update;
    /**
     * Starts at -1, with all bits set, and the constructor's invalidateAll sets it to 1. Any value
     * other than 0 counts as pending.
     */
    private long dirtyFlags = -1;
    private final LinearLayout root;

    public PopupUpdateBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Index 0 is the root and 1 to 2 follow sViewsWithIds, hence 3 slots.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.root = (LinearLayout) bindings[0];
        // The root's layout tag is no longer needed once the binding exists. It is cleared, and
        // setRootTag below ties this binding to the root so that DataBindingUtil can find it.
        this.root.setTag(null);
        this.title = (TextView) bindings[1];
        this.update = (Button) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Clears the flags under the same lock that invalidateAll() sets them under.
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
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
        return false;
    }
}
