/*
 * Lists the devices found for the imported account and lets the user choose which to import.
 * processLogic reads the three extras sent by DevImportLoginActivity, shows the account name, sets
 * up the bottom button and hands the list to the presenter. From then on the presenter drives the
 * screen through showImportDevList, showAllSelectState, showLoading, hideLoading and
 * jumpToShowImportResult. The title-bar button and each row's select button only forward to the
 * presenter, which owns the selection state. Both ways out, the back-style bottom button and
 * returning from the result screen, set RESULT_OK so the login screen closes too.
 */
package com.taltalia.eye.compaths.ui.view;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.taltalia.eye.compaths.R;
import com.taltalia.eye.compaths.databinding.DchActivitySelectImportDeviceBinding;
import com.taltalia.eye.compaths.ui.adapter.SelectImportDeviceAdapter;
import com.taltalia.eye.compaths.ui.contract.SelectImportDeviceContract;
import com.taltalia.eye.compaths.ui.model.SelectImportDeviceModel;
import com.taltalia.eye.compaths.ui.presenter.SelectImportDevicePresenter;
import com.taltalia.eye.device.add.entity.ImportDeviceInfo;
import com.taltalia.eye.publico.base.TitlebarBaseActivity;
import com.taltalia.eye.publico.util.DialogUtils;
import com.taltalia.qvlib.util.ClickFilter;

import java.util.ArrayList;
import java.util.List;

public class SelectImportDeviceActivity extends TitlebarBaseActivity<DchActivitySelectImportDeviceBinding, SelectImportDevicePresenter> implements SelectImportDeviceContract.View {
    /**
     * Request code for ImportDeviceResultActivity; onActivityResult checks only this code and not
     * the result code.
     */
    public static final int REQUEST_CODE_SHOW_RESULT = 1;
    private SelectImportDeviceAdapter mAdapter;
    private Dialog mLoadingDialog;

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitlebar(getString(R.string.device_import));
        // The title-bar icon starts as the selected drawable; showAllSelectState swaps it whenever
        // the presenter reports a new all-selected state.
        setTitlebarRightBtn(R.drawable.device_btn_select_pre, v -> {
            getP().switchAllSelectState();
        });
    }

    @Override
    public void processLogic() {
        // With no intent there is nothing to show, so the screen closes at once.
        if (getIntent() != null) {
            String userName = getIntent().getStringExtra("userName");
            // If the flag is missing it defaults to false, so the bottom button becomes a back
            // button instead of starting an import.
            boolean isAbleImport = getIntent().getBooleanExtra("is_able_import", false);
            ArrayList<ImportDeviceInfo> importDevList = getIntent().getParcelableArrayListExtra("import_dev_list");
            showAccountName(userName);
            initBottomButton(isAbleImport);
            getP().setImportDevList(importDevList);
        } else {
            finish();
        }
    }

    @Override
    protected DchActivitySelectImportDeviceBinding getViewBinding() {
        return DchActivitySelectImportDeviceBinding.inflate(getInflater());
    }

    @Override
    public void setListener() {

    }

    @Override
    public SelectImportDevicePresenter createPresenter() {
        return new SelectImportDevicePresenter(new SelectImportDeviceModel(), this);
    }

    @Override
    public void showAccountName(String accountName) {
        binding.deviceTvAccountName.setText(accountName);
    }

    @Override
    public void initBottomButton(boolean isAbleImport) {
        // The same button either imports or goes back, depending on the flag.
        binding.deviceBtImport.setText(isAbleImport ? R.string.device_import : R.string.BACK);
        binding.deviceBtImport.setOnClickListener(v -> {
            // A click is ignored whenever ClickFilter.filter returns true for this view id.
            if (ClickFilter.filter(v.getId())) {
                return;
            }
            if (isAbleImport) {
                getP().importDevList();
            } else {
                backDevListView();
            }
        });
    }

    @Override
    public void showAllSelectState(boolean isAllSelected) {
        setTitlebarRightBtnDrawable(isAllSelected ? R.drawable.device_btn_select_pre : R.drawable.device_btn_select_n);
    }

    @Override
    public void initImportDevAdapter(List<ImportDeviceInfo> deviceList) {
        mAdapter = new SelectImportDeviceAdapter(deviceList, this);
        // The adapter reports only the row position; the presenter changes the selection and then
        // pushes the list back through showImportDevList.
        mAdapter.setOnClickSelectStateBtnListener(position -> {
            getP().switchSelectState(position);
        });
        binding.deviceLvImportDevList.setAdapter(mAdapter);
    }

    @Override
    public void showImportDevList(List<ImportDeviceInfo> deviceList) {
        // The first call builds and attaches the adapter; later calls refresh that same adapter,
        // so the list view is not re-bound on every change.
        if (mAdapter == null) {
            initImportDevAdapter(deviceList);
        } else {
            mAdapter.refreshData(deviceList);
        }
    }

    @Override
    public void jumpToShowImportResult(String importDevResult) {
        Intent intent = new Intent(this, ImportDeviceResultActivity.class);
        intent.putExtra("import_dev_result", importDevResult);
        // Started for a result so that returning from the result screen closes this one as well.
        startActivityForResult(intent, REQUEST_CODE_SHOW_RESULT);
    }

    @Override
    public void backDevListView() {
        // RESULT_OK makes DevImportLoginActivity finish too, returning straight to the screen
        // before the login.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code, including a cancel from a system back press, closes this screen and
        // reports RESULT_OK upward.
        if (requestCode == REQUEST_CODE_SHOW_RESULT) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void showLoading() {
        // Each call replaces the stored dialog, so hideLoading closes only the most recent one.
        mLoadingDialog = DialogUtils.showWaitDialog(this, getString(R.string.device_import_dev_loading_tip), true);
    }

    @Override
    public void hideLoading() {
        DialogUtils.closeDialog(mLoadingDialog);
    }
}
