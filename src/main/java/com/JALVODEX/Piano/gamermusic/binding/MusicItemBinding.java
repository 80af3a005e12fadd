/*
 * Holds the views of a list-item layout with an image, title, best text, three star images and a
 * play button. The constructor fills an eight-slot array through mapBindings, with the root in
 * slot 0 and each id in the slot sViewsWithIds gives it, then casts each slot into a field. The
 * layout declares no variables, so binding only sets and clears dirtyFlags.
 */
package com.JALVODEX.Piano.gamermusic.binding;

public class MusicItemBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to its slot in the array built by mapBindings; slots 1 to 7 are used
        // here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.JALVODEX.Piano.gamermusic.R.id.image, 1);
        sViewsWithIds.put(com.JALVODEX.Piano.gamermusic.R.id.title, 2);
        sViewsWithIds.put(com.JALVODEX.Piano.gamermusic.R.id.best, 3);
        sViewsWithIds.put(com.JALVODEX.Piano.gamermusic.R.id.star1, 4);
        sViewsWithIds.put(com.JALVODEX.Piano.gamermusic.R.id.star2, 5);
        sViewsWithIds.put(com.JALVODEX.Piano.gamermusic.R.id.star3, 6);
        sViewsWithIds.put(com.JALVODEX.Piano.gamermusic.R.id.play, 7);
    }
    public final android.widget.TextView best;
    public final android.widget.ImageView image;
    private final android.widget.LinearLayout root;
    public final android.widget.Button play;
    public final android.widget.ImageView star1;
    public final android.widget.ImageView star2;
    public final android.widget.ImageView star3;
    public final android.widget.TextView title;
    /**
     * Starts at -1 so every bit reads dirty until the first executeBindings() clears it.
     */
    private long dirtyFlags = -1;

    public MusicItemBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
        // Eight slots: the root at 0 plus the seven ids mapped above.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.best = (android.widget.TextView) bindings[3];
        this.image = (android.widget.ImageView) bindings[1];
        this.root = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag before setRootTag(root) below tags it with this binding.
        this.root.setTag(null);
        this.play = (android.widget.Button) bindings[7];
        this.star1 = (android.widget.ImageView) bindings[4];
        this.star2 = (android.widget.ImageView) bindings[5];
        this.star3 = (android.widget.ImageView) bindings[6];
        this.title = (android.widget.TextView) bindings[2];
        setRootTag(root);
        // Sets the dirty flag and requests a rebind, so hasPendingBindings() is true until
        // executeBindings() runs.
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
            // Any set bit counts; only invalidateAll() sets one and only executeBindings() clears
            // them.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets only bit 0 and then calls requestRebind(); the lock is released before it runs.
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
        // No observable fields are bound, so no change ever triggers a rebind.
        return false;
    }
}
