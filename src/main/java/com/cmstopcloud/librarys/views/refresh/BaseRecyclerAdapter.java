/*
 * Holds the rows' data in dataList, which subclasses read in onBindItemViewHolder, and redraws the
 * whole list after each setList or appendList. RecyclerView's create and bind calls go through
 * onCreateItemViewHolder and onBindItemViewHolder so subclasses can change or fill rows, while the
 * base adds the click handling.
 */
package com.cmstopcloud.librarys.views.refresh;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cj.yun.xianning.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of a list of T, in item_list_row unless a subclass makes its own; a tap on a row reaches the
 * OnItemClickListener.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerViewWithHeaderFooter.BaseViewHolder> {
    protected Context context;
    protected List<T> dataList = new ArrayList<>();
    private OnItemClickListener itemClickListener;

    public BaseRecyclerAdapter(Context context) {
        this.context = context;
    }

    public List<T> getList() {
        return dataList;
    }

    public void setList(List<T> list) {
        // Copies the given list, so later changes to the caller's list do not reach the adapter; a
        // null list throws.
        dataList = new ArrayList<>(list);
        notifyDataSetChanged();
    }

    public void appendList(List<T> list) {
        // Appends to the live list that getList also returns, so a caller changing that list
        // directly must notify the adapter itself.
        dataList.addAll(list);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public RecyclerViewWithHeaderFooter.BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerViewWithHeaderFooter.BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_list_row, parent, false));
    }

    public abstract void onBindItemViewHolder(RecyclerViewWithHeaderFooter.BaseViewHolder holder, int position);

    @Override
    public RecyclerViewWithHeaderFooter.BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(final RecyclerViewWithHeaderFooter.BaseViewHolder holder, int position) {
        // A fresh listener is set on each bind and reads the adapter position at tap time, so a
        // row moved since binding reports its current position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), view);
                }
            }
        });
        onBindItemViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }
}
