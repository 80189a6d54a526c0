/*
 * Shows a checklist of alarm event types and returns the ticked ones. processLogic hands the
 * presenter the Device named by the dev_uId extra, and the presenter answers through showList,
 * which builds the Adapter from the types and the preselection in the intent_list extra. The
 * header row ticks or unticks every item at once, and its check icon follows the adapter's
 * all-ticked state through a callback. The save button returns adapter.getResult() under
 * intent_list with RESULT_OK.
 */
package com.taltalia.eye.alarm.ui.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taltalia.eye.alarm.R;
import com.taltalia.eye.alarm.databinding.AlarmActivitySelectAlarmTypeBinding;
import com.taltalia.eye.alarm.ui.contract.SelectAlarmTypeContract;
import com.taltalia.eye.alarm.ui.model.SelectAlarmTypeModel;
import com.taltalia.eye.alarm.ui.presenter.SelectAlarmTypePresenter;
import com.taltalia.eye.publico.base.TitlebarBaseActivity;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.helper.AlarmHelper;
import com.taltalia.eye.publico.manager.DeviceManager;

import java.util.ArrayList;
import java.util.List;

public class SelectAlarmTypeActivity extends TitlebarBaseActivity<AlarmActivitySelectAlarmTypeBinding, SelectAlarmTypeContract.Presenter> implements SelectAlarmTypeContract.View {

    private Adapter adapter;

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitlebar(getString(R.string.alarm_type));
    }

    @Override
    public void processLogic() {
        super.processLogic();
        String uId = getIntent().getStringExtra("dev_uId");
        // Without a dev_uId extra the presenter gets a null device and DeviceManager is not asked.
        Device device = (uId != null) ? DeviceManager.getDevice(uId) : null;
        getP().setDevice(device);
    }

    @Override
    public void setListener() {
        super.setListener();
        binding.clBackground.setOnClickListener(v -> {
            // Header tap: untick all when every row is ticked, otherwise tick all.
            if (adapter != null) adapter.setFullStatus(!adapter.isFull());
        });
        setTitlebarRightBtn(R.drawable.publico_selector_save, v -> {
            Intent intent = new Intent();
            intent.putIntegerArrayListExtra("intent_list", adapter.getResult());
            setResult(RESULT_OK, intent);
            finish();
        });
    }

    @Override
    public void showList(List<Integer> types) {
        // The callback redraws the header check each time the adapter reports its all-ticked
        // state.
        adapter = new Adapter(types, getIntent().getIntegerArrayListExtra("intent_list"), isFull -> {
            binding.ivCheck.setImageResource(isFull ? R.drawable.alarmmangement_btn_check_pre : R.drawable.alarmmangement_btn_check_n);
        });
        binding.rvList.setAdapter(adapter);
        binding.rvList.setLayoutManager(new LinearLayoutManager(mContext));
    }

    @Override
    public SelectAlarmTypeContract.Presenter createPresenter() {
        return new SelectAlarmTypePresenter(new SelectAlarmTypeModel(), this);
    }

    @Override
    protected AlarmActivitySelectAlarmTypeBinding getViewBinding() {
        return AlarmActivitySelectAlarmTypeBinding.inflate(getInflater());
    }

    /**
     * Holds one Bean per type in the given order; a Bean's enable flag is its ticked state, and
     * each change reports isFull to the listener.
     */
    public static class Adapter extends RecyclerView.Adapter<Adapter.ViewHolder> {

        private final List<Bean> alarmList = new ArrayList<>();

        private final OnItemClickListener listener;

        public Adapter(List<Integer> types, List<Integer> selectedTypes, OnItemClickListener listener) {
            for (int type : types) {
                alarmList.add(new Bean(type));
            }
            this.listener = listener;
            // With a preselection only the matching types are ticked and unknown ones are ignored;
            // with none, every type starts ticked.
            if (selectedTypes != null && selectedTypes.size() > 0) {
                for (Integer selectedType : selectedTypes) {
                    Bean bean = getBeanFromType(selectedType);
                    if (bean != null) bean.enable = true;
                }
                checkFull();
            } else {
                setFullStatus(true);
            }
        }

        private void checkFull() {
            listener.onFullSelectChange(isFull());
        }

        /**
         * Linear search returning the first Bean with the type, so with duplicate types only the
         * first gets ticked.
         */
        private Bean getBeanFromType(int type) {
            for (Bean bean : alarmList) {
                if (bean.type == type) return bean;
            }
            return null;
        }

        @Override
        public int getItemCount() {
            return alarmList.size();
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.alarm_item_alarm_type2, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            Bean bean = alarmList.get(position);
            // The listener is set on every bind so a recycled holder toggles the Bean at its
            // current position; only this row's icon is redrawn, then the all-ticked state is
            // re-reported.
            holder.clBackground.setOnClickListener(v -> {
                bean.enable = !bean.enable;
                holder.ivCheck.setImageResource(bean.enable ? R.drawable.alarmmangement_btn_check_pre : R.drawable.alarmmangement_btn_check_n);
                checkFull();
            });
            holder.ivCheck.setImageResource(bean.enable ? R.drawable.alarmmangement_btn_check_pre : R.drawable.alarmmangement_btn_check_n);
            holder.tvType.setText(AlarmHelper.getInstance().getAlarmEventName(holder.tvType.getContext(), bean.type));
        }

        /**
         * One row: the event type and whether it is ticked, false until set.
         */
        static class Bean {
            int type;
            boolean enable;

            public Bean(int type) {
                this.type = type;
            }
        }

        static class ViewHolder extends RecyclerView.ViewHolder {
            ConstraintLayout clBackground;
            TextView tvType;
            ImageView ivCheck;
            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                clBackground = itemView.findViewById(R.id.cl_background);
                tvType = itemView.findViewById(R.id.tv_type);
                ivCheck = itemView.findViewById(R.id.iv_check);
            }
        }

        interface OnItemClickListener {

            void onFullSelectChange(boolean isFull);
        }

        /**
         * Empty when the list has one type or none, or when every type is ticked; otherwise the
         * ticked types in list order, e.g. types [1,2,3] with 1 and 3 ticked give [1,3]. With
         * nothing ticked the loop also yields an empty list.
         */
        public ArrayList<Integer> getResult() {
            ArrayList<Integer> result = new ArrayList<>();
            if (alarmList.size() <= 1) return result;
            if (isFull()) return result;
            for (Bean bean : alarmList) {
                if (bean.enable) result.add(bean.type);
            }
            return result;
        }

        /**
         * True for an empty list, since no row is unticked.
         */
        public boolean isFull() {
            for (Bean bean : alarmList) {
                if (!bean.enable) return false;
            }
            return true;
        }

        /**
         * Sets every row, reports the new state to the listener and redraws all rows.
         */
        public void setFullStatus(boolean isFull) {
            for (Bean bean : alarmList) {
                bean.enable = isFull;
            }
            checkFull();
            notifyDataSetChanged();
        }
    }
}
