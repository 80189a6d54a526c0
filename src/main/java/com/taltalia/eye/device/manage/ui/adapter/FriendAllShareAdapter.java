/*
 * Binds ShareInfo entries to RecyclerView rows showing the device's category icon, the device
 * name, the user's memo name and a share status. isManager, fixed at construction, decides whose
 * status is shown: the user's share status via ShareHelper's share methods when true, the device's
 * shared status via its shared methods when false, and text and color follow the same choice. Taps
 * and long presses on the row background go to the optional listeners with that row's ShareInfo.
 */
package com.taltalia.eye.device.manage.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.taltalia.eye.device.manage.R;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.User;
import com.taltalia.eye.publico.helper.DeviceHelper;
import com.taltalia.eye.publico.widget.MarqueeTextView;
import com.taltalia.eye.share.entity.ShareInfo;
import com.taltalia.eye.share.helper.ShareHelper;

import java.util.List;

public class FriendAllShareAdapter extends RecyclerView.Adapter<FriendAllShareAdapter.ViewHolder>{

    private Context context;
    private List<ShareInfo> list;
    /**
     * Chooses between the user's and the device's share status for both the status text and its
     * color in every row.
     */
    private boolean isManager;
    private OnClickListener mClickListener;
    private OnLongClickListener mLongClickListener;

    public FriendAllShareAdapter(Context context, List<ShareInfo> list, boolean isManager) {
        this.context = context;
        this.list = list;
        this.isManager = isManager;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setOnClickListener(OnClickListener listener) {
        this.mClickListener = listener;
    }

    public void setOnLongClickListener(OnLongClickListener listener) {
        this.mLongClickListener = listener;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ShareInfo shareInfo = list.get(position);
        User user = shareInfo.getUser();
        Device device = shareInfo.getDevice();
        holder.ivAvatar.setImageResource(DeviceHelper.getInstance().getCategoryImageRes(device, true, false));
        // The view held as tvAccount shows the device's name in these rows.
        holder.tvAccount.setText(shareInfo.getDevice().getDeviceName());
        // A null memo name becomes an empty string so a recycled row does not keep the previous
        // row's remark.
        holder.tvRemark.setText(user.getMemoName() != null ? user.getMemoName() : "");
        holder.btShareStatus.setText(isManager ? ShareHelper.getShareStatusStr(user.getShareStatus()): ShareHelper.getSharedStatusStr(device.getShareStatus()));
        // A TextView marquee scrolls only while the view is focused or selected, so focus is
        // requested once the view has been laid out, letting a long status scroll.
        holder.btShareStatus.post(() -> holder.btShareStatus.requestFocus());
        // The ShareHelper color methods return a color resource id, resolved here to an actual
        // color before it is applied.
        holder.btShareStatus.setTextColor(context.getResources().getColor(isManager ? ShareHelper.getShareStatusColor(user.getShareStatus()): ShareHelper.getSharedStatusColor(device.getShareStatus())));
        holder.clBackground.setOnClickListener(v -> {
            if (mClickListener != null) {
                mClickListener.onItemClick(shareInfo);
            }
        });
        holder.clBackground.setOnLongClickListener(v -> {
            if (mLongClickListener != null) {
                mLongClickListener.onItemLongClick(shareInfo);
                // Returning true consumes the long press; with no listener it returns false and
                // leaves the event to the view.
                return true;
            }
            return false;
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dm_item_all_device_share, parent, false);
        return new ViewHolder(view);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ConstraintLayout clBackground;
        ImageView ivAvatar;
        TextView tvAccount;
        TextView tvRemark;
        MarqueeTextView btShareStatus;
        TextView tvDeviceName;

        ViewHolder(View itemView) {
            super(itemView);
            clBackground = itemView.findViewById(R.id.cl_background);
            ivAvatar = itemView.findViewById(R.id.iv_avatar);
            tvAccount = itemView.findViewById(R.id.tv_account);
            tvRemark = itemView.findViewById(R.id.tv_remark);
            btShareStatus = itemView.findViewById(R.id.bt_share_status);
            tvDeviceName = itemView.findViewById(R.id.tv_device_name);
        }
    }

    public interface OnClickListener {
        void onItemClick(ShareInfo shareInfo);
    }

    public interface OnLongClickListener {
        void onItemLongClick(ShareInfo shareInfo);
    }
}
