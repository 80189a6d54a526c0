/*
 * Lists the users a device is shared with, plus one extra row at the end: the item count is the
 * list size plus one, and any position past the last user gets an invisible row with no user data
 * bound. Each user row shows account, memo name and share status, and passes edit-icon taps to
 * onItemEdit and row taps to onClick on the listener.
 */
package com.taltalia.eye.device.manage.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.taltalia.eye.device.manage.R;
import com.taltalia.eye.publico.entity.User;
import com.taltalia.eye.share.helper.ShareHelper;

import java.util.List;

public class SharedUserListAdapter extends RecyclerView.Adapter<SharedUserListAdapter.ViewHolder> {

    private Context context;
    private List<User> list;
    private OnClickListener listener;

    public SharedUserListAdapter(Context context, List<User> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getItemCount() {
        // With three users there are four rows, positions 0 to 2 bound to users and position 3 the
        // blank trailing row; an empty list still gives one row.
        return list.size() + 1;
    }

    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }


    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dm_item_shared_user, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (position >= list.size()) {
            // INVISIBLE keeps the trailing row's space in the layout while hiding its contents.
            holder.vBackground.setVisibility(View.INVISIBLE);
        } else {
            // Set explicitly because this holder may earlier have been used for the hidden
            // trailing row.
            holder.vBackground.setVisibility(View.VISIBLE);
            User user = list.get(position);
            holder.tvAccount.setText(user.getAccount() != null ? user.getAccount() : "");//设置用户账号
            holder.tvRemark.setText(user.getMemoName() != null ? user.getMemoName() : "");//设置用户备注

            holder.btShareStatus.setText(ShareHelper.getShareStatusStr(user.getShareStatus()));
            // Status 1 is drawn in green_select and any other value in public_text.
            holder.btShareStatus.setTextColor(context.getResources().getColor(user.getShareStatus() == 1 ? R.color.green_select : R.color.public_text));
            // The status button is focused after layout so its text can scroll when it is too long
            // to fit.
            holder.btShareStatus.post(() -> holder.btShareStatus.requestFocus());
            holder.ivEdit.setOnClickListener(view -> {
                if (listener != null) {
                    listener.onItemEdit(user);
                }
            });
            holder.vBackground.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClick(user);
                    }
                }
            });
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        View vBackground;
        ImageView ivAvatar;
        TextView tvAccount;
        TextView tvRemark;
        Button btShareStatus;
        ImageView ivEdit;


        ViewHolder(@NonNull View itemView) {
            super(itemView);
            // The item root itself serves as the background, so hiding it hides the whole row.
            vBackground = itemView;
            ivAvatar = itemView.findViewById(R.id.share_iv_avatar);
            tvAccount = itemView.findViewById(R.id.share_tv_account);
            tvRemark = itemView.findViewById(R.id.share_tv_meno_name);
            btShareStatus = itemView.findViewById(R.id.bt_share_status);
            ivEdit = itemView.findViewById(R.id.share_iv_edit_memo_name);
        }
    }

    public interface OnClickListener {
        void onItemDelete(User user);

        void onItemEdit(User user);

        void onClick(User user);
    }
}
