/*
 * Joins several ItemAdapters into one RecyclerView list. A global position is matched to an
 * adapter by walking the adapters in order and subtracting each one's item count. The adapter's
 * index also serves as the view type, so onCreateViewHolder asks that adapter to inflate its
 * layout, and onBindViewHolder subtracts the earlier counts to get the local position. Each
 * ItemAdapter keeps a link to its parent so that setItems can refresh the whole list.
 */
package com.JALVODEX.Piano.gamermusic.support;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the items of each added ItemAdapter, one after another in the order they were added.
 */
public class RecyclerAdapter extends RecyclerView.Adapter<RecyclerAdapter.Holder> {
    private final List<ItemAdapter> adapters = new ArrayList<>();

    public void addAdapter(ItemAdapter adapter) {
        // The parent link is set before the adapter is added, so any later setItems notifies this
        // list.
        adapter.parent = this;
        adapters.add(adapter);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (ItemAdapter adapter : adapters) count += adapter.items.size();
        return count;
    }

    /** The view type is the index of the adapter that holds the position. */
    @Override
    public int getItemViewType(int position) {
        // With adapters of 2 and 3 items, position 3 is not below 2 and drops to 1, which is below
        // 3, so the type is 1. A position past the total throws.
        for (int i = 0; i < adapters.size(); i++) {
            if (position < adapters.get(i).items.size()) return i;
            position -= adapters.get(i).items.size();
        }
        throw new IndexOutOfBoundsException();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return adapters.get(viewType).createHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        int local = position;
        // Subtracts the sizes of all adapters before this holder's one; in the example above,
        // position 3 becomes local position 1.
        for (int i = 0; i < holder.getItemViewType(); i++) local -= adapters.get(i).items.size();
        adapters.get(holder.getItemViewType()).bindHolder(holder, local);
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        final ViewDataBinding binding;
        /**
         * The local position last bound. Click listeners read it at click time because the holder
         * is reused for other rows.
         */
        int position;

        Holder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Binds a list of items to rows of one layout; clicks on the views given to addClickable reach
     * onItemClick.
     */
    public abstract static class ItemAdapter<T, B extends ViewDataBinding> {
        private final int layout;
        private final List<Integer> clickables = new ArrayList<>();
        private List<T> items;
        private RecyclerAdapter parent;

        public ItemAdapter(@LayoutRes int layout, List<T> items) {
            this.layout = layout;
            // The caller's list is kept as given, so changes to it show only after a notify, such
            // as the one setItems sends.
            this.items = items;
        }

        public ItemAdapter<T, B> addClickable(@IdRes int id) {
            clickables.add(id);
            return this;
        }

        public void setItems(List<T> items) {
            this.items = items;
            if (parent != null) parent.notifyDataSetChanged();
        }

        protected abstract void onBindItem(B binding, T item, int position);

        protected void onItemClick(View v, B binding, T item, int position) {
        }

        Holder createHolder(ViewGroup parent) {
            // Inflated without being attached, because RecyclerView adds the row itself.
            final B binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), layout, parent, false);
            final Holder holder = new Holder(binding);
            for (int id : clickables) {
                // Each id passed to addClickable must exist in the layout, or findViewById returns
                // null here. Listeners are wired once per holder, not on every bind.
                binding.getRoot().findViewById(id).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // items is read at click time, so after setItems a click sees the new list
                        // at the holder's current position.
                        onItemClick(v, binding, items.get(holder.position), holder.position);
                    }
                });
            }
            return holder;
        }

        @SuppressWarnings("unchecked")
        void bindHolder(Holder holder, int position) {
            holder.position = position;
            onBindItem((B) holder.binding, items.get(position), position);
        }
    }
}
