package com.vellatro.callrecorder.ui.recycler.base;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

/**
 * A row holder whose @BindView fields are bound on creation; it keeps the item it was last bound
 * to and hears clicks on the row.
 */
public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder implements View.OnClickListener {

    protected T item;
    protected int position = -1;

    public BaseViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        itemView.setOnClickListener(this);
    }

    public void bind(T item, int position) {
        this.item = item;
        this.position = position;
    }

    public T getItem() {
        return item;
    }

    /**
     * Marks the selection icon as the row is marked.
     */
    protected void updateSelection(T obj, ImageView selectionIcon) {
        selectionIcon.setSelected(itemView.isSelected());
    }

    @Override
    public void onClick(View view) {
    }
}
