/*
 * Maps layouts to their binding classes in two steps: getLayoutId turns the tag on an inflated
 * root into a layout id, and getDataBinder turns that id and the root view into a binding. Both
 * switches list the same nine layouts, so a new layout needs a case in each, or its tag or id
 * falls through to 0 or null. Only single-root layouts are handled, and convertBrIdToString names
 * only the _all variable.
 */
package android.databinding;

import android.view.View;

import com.JALVODEX.Piano.gamermusic.R;
import com.JALVODEX.Piano.gamermusic.binding.DialogQuitBinding;
import com.JALVODEX.Piano.gamermusic.binding.GameBinding;
import com.JALVODEX.Piano.gamermusic.binding.InstallBinding;
import com.JALVODEX.Piano.gamermusic.binding.ItemBinding;
import com.JALVODEX.Piano.gamermusic.binding.MainBinding;
import com.JALVODEX.Piano.gamermusic.binding.MusicItemBinding;
import com.JALVODEX.Piano.gamermusic.binding.PopupUpdateBinding;
import com.JALVODEX.Piano.gamermusic.binding.ResultBinding;
import com.JALVODEX.Piano.gamermusic.binding.UpdateBinding;

/**
 * What the databinding compiler generates for an app: maps each layout, by id or by the
 * "layout/&lt;name&gt;_0" tag on its root, to its binding class.
 */
class DataBinderMapper {
    static final int TARGET_MIN_SDK = 16;

    /**
     * Builds the binding from the inflated root view; for example, layoutId R.layout.item with the
     * item's root gives an ItemBinding. Any id not listed falls through to null, and so does 0,
     * the value getLayoutId returns for an unknown tag.
     */
    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        switch (layoutId) {
            case R.layout.activity_main:
                return new MainBinding(bindingComponent, view);
            case R.layout.holder_item:
                return new MusicItemBinding(bindingComponent, view);
            case R.layout.popup_update:
                return new PopupUpdateBinding(bindingComponent, view);
            case R.layout.dialog_quit:
                return new DialogQuitBinding(bindingComponent, view);
            case R.layout.activity_game:
                return new GameBinding(bindingComponent, view);
            case R.layout.dialog_result:
                return new ResultBinding(bindingComponent, view);
            case R.layout.dialog_install:
                return new InstallBinding(bindingComponent, view);
            case R.layout.dialog_update:
                return new UpdateBinding(bindingComponent, view);
            case R.layout.item:
                return new ItemBinding(bindingComponent, view);
        }
        return null;
    }

    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // Only <merge> layouts bind several roots, and there are none.
        return null;
    }

    /**
     * The tag must not be null, because a switch on a null String throws NullPointerException. For
     * example, "layout/item_0" gives R.layout.item, while a tag with another suffix or name gives
     * 0.
     */
    int getLayoutId(String tag) {
        switch (tag) {
            case "layout/activity_main_0":
                return R.layout.activity_main;
            case "layout/holder_item_0":
                return R.layout.holder_item;
            case "layout/popup_update_0":
                return R.layout.popup_update;
            case "layout/dialog_quit_0":
                return R.layout.dialog_quit;
            case "layout/activity_game_0":
                return R.layout.activity_game;
            case "layout/dialog_result_0":
                return R.layout.dialog_result;
            case "layout/dialog_install_0":
                return R.layout.dialog_install;
            case "layout/dialog_update_0":
                return R.layout.dialog_update;
            case "layout/item_0":
                return R.layout.item;
        }
        return 0;
    }

    String convertBrIdToString(int id) {
        // The layouts declare no variables, so BR holds only _all (0).
        return id == 0 ? "_all" : null;
    }
}
