package com.taltalia.eye.publico.tdialog.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.taltalia.eye.publico.tdialog.TDialog;

import java.util.List;

/**
 * Adapter of a TListDialog: each row is inflated from layoutRes and filled by onBind; a click on
 * a row goes to the OnAdapterItemClickListener together with the dialog. Binding runs in the
 * payload form of onBindViewHolder, so subclasses leave the two-argument form empty.
 */
public abstract class TBaseAdapter<T> extends RecyclerView.Adapter<BindViewHolder> {

    public interface OnAdapterItemClickListener<T> {
        void onItemClick(BindViewHolder holder, int position, T t, TDialog tDialog);
    }

    private final int layoutRes;
    private final List<T> datas;
    private OnAdapterItemClickListener<T> adapterItemClickListener;
    private TDialog dialog;

    public TBaseAdapter(@LayoutRes int layoutRes, List<T> datas) {
        this.layoutRes = layoutRes;
        this.datas = datas;
    }

    protected abstract void onBind(BindViewHolder holder, int position, T t);

    @NonNull
    @Override
    public BindViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
        return new BindViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BindViewHolder holder, int position, @NonNull List<Object> payloads) {
        T item = datas.get(position);
        onBind(holder, position, item);
        holder.itemView.setOnClickListener(v -> {
            if (adapterItemClickListener != null) {
                adapterItemClickListener.onItemClick(holder, holder.getAdapterPosition(), item, dialog);
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    public void setOnAdapterItemClickListener(OnAdapterItemClickListener<T> listener) {
        this.adapterItemClickListener = listener;
    }

    public void setTDialog(TDialog dialog) {
        this.dialog = dialog;
    }
}
