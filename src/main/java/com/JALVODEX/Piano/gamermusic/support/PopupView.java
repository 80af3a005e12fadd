/*
 * Container that shows one of several registered layouts at a time, chosen by tag. register
 * inflates and binds each layout once; show adds that view and calls its BindingCallback with the
 * binding, and hide removes it and goes invisible. While a popup is up, show does nothing until
 * hide is called.
 */
package com.JALVODEX.Piano.gamermusic.support;

import android.annotation.SuppressLint;
import android.content.Context;
import android.databinding.ViewDataBinding;
import android.databinding.DataBindingUtil;
import android.support.annotation.LayoutRes;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import java.util.LinkedHashMap;
import java.util.Map;

public class PopupView extends FrameLayout
{
    private LinkedHashMap<String, PopupEntry> entries;

    public PopupView(Context context)
    {
        this(context, null, 0);
    }

    public PopupView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public PopupView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);

        // Starts invisible at run time but stays visible in the layout editor.
        if (!isInEditMode()) setVisibility(View.INVISIBLE);

        // Clickable and focusable so touches land here and not on views behind it.
        setClickable(true);
        setFocusable(true);
        entries = new LinkedHashMap<>();
    }

    /**
     * True between show() and hide(); it blocks a second popup from being added on top.
     */
    public boolean visible;

    @SuppressWarnings("unchecked")
    public void hide()
    {
        for (Map.Entry<String, PopupEntry> entry: entries.entrySet())
        {
            // Clears each entry's shown flag, whether or not it was the one displayed.
            entry.getValue().reset();
        }

        setVisibility(INVISIBLE);
        // Detaching the view lets the same entry be added again by a later show().
        removeAllViews();
        visible = false;
    }

    public void show(String tag)
    {
        if (visible) return;
        // The tag must be registered; otherwise get returns null and this throws
        // NullPointerException.
        addView(entries.get(tag).attach());
        setVisibility(VISIBLE);
        visible = true;
    }

    public <B> void register(String tag, @LayoutRes int layout, BindingCallback<B> listener)
    {
        @SuppressLint("InflateParams") final View view = LayoutInflater.from(getContext()).inflate(layout, null);
        // Registering a tag again replaces the earlier entry.
        entries.put(tag, new PopupEntry(view, listener));
    }

    public class PopupEntry
    {
        ViewDataBinding binding;
        BindingCallback callback;
        View view;
        boolean shown;

        @SuppressWarnings("unchecked")
        PopupEntry(View view, BindingCallback listener)
        {
            this.view = view;
            try
            {
                binding = DataBindingUtil.bind(view);
            }
            catch (Exception ignored){}

            this.callback = listener;
        }

        void reset()
        {
            shown = false;
        }

        @SuppressWarnings("unchecked")
        View attach()
        {
            // Called on every show, so the callback can refresh the views each time.
            if (callback != null)
                callback.onBind(binding);

            shown = true;

            return view;
        }
    }

    public interface BindingCallback<B>
    {
        void onBind(B binding);
    }
}
