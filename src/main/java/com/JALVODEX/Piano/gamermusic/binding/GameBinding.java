/*
 * Gives typed access to the game screen's views, including the custom TileView, the progress bar,
 * the score text and the start, end and resume overlays. The constructor takes each view from the
 * slot array the data-binding library builds and casts it. With no layout variables, the binding
 * cycle only toggles a dirty flag.
 */
package com.JALVODEX.Piano.gamermusic.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.JALVODEX.Piano.gamermusic.R;
import com.JALVODEX.Piano.gamermusic.support.TileView;

public class GameBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Slot numbers by view id run from 1 to 11, since slot 0 is kept for the root layout.
     */
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.tile_view, 1);
        viewsWithIds.put(R.id.progress, 2);
        viewsWithIds.put(R.id.score_view, 3);
        viewsWithIds.put(R.id.end_view, 4);
        viewsWithIds.put(R.id.start_view, 5);
        viewsWithIds.put(R.id.title, 6);
        viewsWithIds.put(R.id.best, 7);
        viewsWithIds.put(R.id.resume_view, 8);
        viewsWithIds.put(R.id.resume_text, 9);
        viewsWithIds.put(R.id.countdown, 10);
        viewsWithIds.put(R.id.resume, 11);
    }
    public final TextView bestView;
    public final TextView countdownView;
    public final TextView endView;
    public final ProgressBar progressBar;
    public final Button resumeButton;
    public final TextView resumeText;
    public final RelativeLayout resumeView;
    public final TextView scoreView;
    public final LinearLayout startView;
    public final TileView tileView;
    public final TextView titleView;
    private final RelativeLayout rootLayout;
    /**
     * The -1 is overwritten by invalidateAll at the end of the constructor, which leaves 1.
     */
    private long dirtyFlags = -1;
    public GameBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // There are 12 slots: the root plus eleven ids. A view whose type differs from its cast
        // throws ClassCastException here, for example a tile_view that is not a TileView.
        final Object[] bindings = mapBindings(bindingComponent, view, 12, includes, viewsWithIds);
        this.bestView = (TextView) bindings[7];
        this.countdownView = (TextView) bindings[10];
        this.endView = (TextView) bindings[4];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the root's plain tag before setRootTag links the root view to this binding.
        this.rootLayout.setTag(null);
        this.progressBar = (ProgressBar) bindings[2];
        this.resumeButton = (Button) bindings[11];
        this.resumeText = (TextView) bindings[9];
        this.resumeView = (RelativeLayout) bindings[8];
        this.scoreView = (TextView) bindings[3];
        this.startView = (LinearLayout) bindings[5];
        this.tileView = (TileView) bindings[1];
        this.titleView = (TextView) bindings[6];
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
            // Stays true from construction until the first executeBindings pass sets the flag to
            // 0.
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
        // No observable fields are bound, so no field change ever calls for a rebind.
        return false;
    }
}
