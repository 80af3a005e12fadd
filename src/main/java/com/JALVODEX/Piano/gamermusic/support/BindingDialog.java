/*
 * Dialog that inflates a layout, tries to bind it, and forwards show, cancel and dismiss to an
 * optional DialogCallback. show() hands the binding to onShow before the window appears, so the
 * callback can fill the views first. dismiss() clears the callback afterwards, so each callback
 * gets one onDismiss and a later show() needs a new one set.
 */
package com.JALVODEX.Piano.gamermusic.support;

import android.content.Context;
import android.content.DialogInterface;
import android.databinding.ViewDataBinding;
import android.databinding.DataBindingUtil;
import android.support.annotation.LayoutRes;
import android.support.annotation.StyleRes;
import android.support.v7.app.AppCompatDialog;
import android.view.LayoutInflater;
import android.view.View;

@SuppressWarnings("unused")
public final class BindingDialog<B> extends AppCompatDialog
{
    private View view;
    private ViewDataBinding binding;
    private DialogCallback callback;

    private BindingDialog(Context context, @StyleRes int themeResId, @LayoutRes int layout)
    {
        super(context, themeResId);
        // Inflated with no parent, then used as the whole content view.
        view = LayoutInflater.from(getContext()).inflate(layout, null);
        setContentView(view);

        try
        {
            // If bind throws, the trace is printed and binding stays null, so onShow receives
            // null.
            binding = DataBindingUtil.bind(view);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    private BindingDialog(Context context, @StyleRes int themeResId, @LayoutRes int layout, DialogCallback<B> callback)
    {
        this(context, themeResId, layout);
        this.callback = callback;
    }

    public static <B> BindingDialog<B> create(Context context, @StyleRes int themeResId, @LayoutRes int layout)
    {
        return new BindingDialog<B>(context, themeResId, layout);
    }

    public static <B> BindingDialog<B> create(Context context, @StyleRes int themeResId, @LayoutRes int layout, DialogCallback<B> callback)
    {
        return new BindingDialog<B>(context, themeResId, layout, callback);
    }

    public <B> void setCallback(DialogCallback<B> callback)
    {
        this.callback = callback;
    }

    @Override
    public void cancel()
    {
        // The framework's cancel() goes on to call dismiss(), so a cancel reports onCancel and
        // then onDismiss.
        if (callback != null) callback.onCancel(this);
        super.cancel();
    }

    @Override
    public void dismiss()
    {
        if (callback != null) callback.onDismiss(this);
        super.dismiss();
        // Cleared after super.dismiss() so onDismiss has already run once.
        setCallback(null);
    }

    @Override
    public void show()
    {
        // Runs before super.show() so the views are filled before they are displayed.
        if (callback != null) callback.onShow(this, binding);
        super.show();
    }

    /**
     * Only onShow must be implemented; the other two default to doing nothing.
     */
    public static abstract class DialogCallback<B>
    {
        public abstract void onShow(DialogInterface dialog, B binding);
        public void onCancel(DialogInterface dialog){}
        public void onDismiss(DialogInterface dialog){}
    }
}
