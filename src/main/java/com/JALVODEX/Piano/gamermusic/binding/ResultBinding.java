/*
 * Exposes the result screen's views as typed fields: the title, three stars, score and best text,
 * the quit, replay and share buttons, a share-view layout and a banner slot. The data-binding
 * library collects them into a slot array that the constructor casts field by field. Without
 * layout variables, the bind cycle is just a dirty flag that invalidateAll sets and
 * executeBindings clears.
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

public class ResultBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Assigns slots 1 to 12 by view id, and slot 0 is the root.
     */
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.share_view, 1);
        viewsWithIds.put(R.id.title, 2);
        viewsWithIds.put(R.id.star1, 3);
        viewsWithIds.put(R.id.star2, 4);
        viewsWithIds.put(R.id.star3, 5);
        viewsWithIds.put(R.id.score, 6);
        viewsWithIds.put(R.id.best, 7);
        viewsWithIds.put(R.id.buttons, 8);
        viewsWithIds.put(R.id.quit, 9);
        viewsWithIds.put(R.id.replay, 10);
        viewsWithIds.put(R.id.share, 11);
        viewsWithIds.put(R.id.banner, 12);
    }
    public final RelativeLayout bannerLayout;
    public final TextView bestView;
    public final LinearLayout buttonsLayout;
    public final ImageButton quitButton;
    public final Button replayButton;
    public final TextView scoreView;
    public final ImageButton shareButton;
    public final LinearLayout shareViewLayout;
    public final ImageView star1View;
    public final ImageView star2View;
    public final ImageView star3View;
    public final TextView titleView;
    private final RelativeLayout rootLayout;
    /**
     * The -1 start value is replaced by 1 when the constructor calls invalidateAll.
     */
    private long dirtyFlags = -1;
    public ResultBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // Thirteen slots hold the root plus twelve ids. replayButton is a Button while quit and
        // share are ImageButtons, so each cast follows the type the layout gives that view.
        final Object[] bindings = mapBindings(bindingComponent, view, 13, includes, viewsWithIds);
        this.bannerLayout = (RelativeLayout) bindings[12];
        this.bestView = (TextView) bindings[7];
        this.buttonsLayout = (LinearLayout) bindings[8];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the root's plain tag, and setRootTag below then ties the root view to this
        // binding.
        this.rootLayout.setTag(null);
        this.quitButton = (ImageButton) bindings[9];
        this.replayButton = (Button) bindings[10];
        this.scoreView = (TextView) bindings[6];
        this.shareButton = (ImageButton) bindings[11];
        this.shareViewLayout = (LinearLayout) bindings[1];
        this.star1View = (ImageView) bindings[3];
        this.star2View = (ImageView) bindings[4];
        this.star3View = (ImageView) bindings[5];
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
            // Reports pending work whenever the flag is non-zero, which holds between
            // invalidateAll and the next executeBindings.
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
        // Nothing observable is bound, so changes never trigger a rebind.
        return false;
    }
}
