/*
 * Login screen for importing devices from another account. The import button passes the trimmed
 * username and password to the presenter. The presenter answers through jumpToImportDevList, which
 * opens SelectImportDeviceActivity with the account name, an import-allowed flag and the device
 * list. When that screen comes back with RESULT_OK, this screen closes too, so the user is not
 * left on the login form after importing or going back.
 */
package com.taltalia.eye.compaths.ui.view;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.taltalia.eye.compaths.R;
import com.taltalia.eye.compaths.databinding.DchActivityDevImprtLoginBinding;
import com.taltalia.eye.compaths.ui.contract.DevImportLoginContract;
import com.taltalia.eye.compaths.ui.model.DevImportLoginModel;
import com.taltalia.eye.compaths.ui.presenter.DevImportLoginPresenter;
import com.taltalia.eye.device.add.entity.ImportDeviceInfo;
import com.taltalia.eye.publico.base.TitlebarBaseActivity;

import java.util.ArrayList;

@Route(path = "/deviceCompatHs/importActivity")
public class DevImportLoginActivity extends TitlebarBaseActivity<DchActivityDevImprtLoginBinding, DevImportLoginPresenter>
        implements DevImportLoginContract.View {
    /**
     * Request code for the selection screen; onActivityResult matches on it to tell that screen's
     * result apart.
     */
    private static final int REQUEST_CODE_IMPORT_DEV_LIST = 1;

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitlebar(getString(R.string.device_import));
    }

    @Override
    public void processLogic() {

    }

    @Override
    protected DchActivityDevImprtLoginBinding getViewBinding() {
        return DchActivityDevImprtLoginBinding.inflate(getInflater());
    }

    @Override
    public void setListener() {
        super.setListener();
        // Both fields are trimmed, so surrounding spaces never reach the presenter; an empty field
        // is still passed on as an empty string.
        binding.deviceBtImport.setOnClickListener(v ->
                getP().loginAndQueryHsDevList(binding.deviceEtUsername.getInputText().trim(),
                        binding.deviceEtPassword.getInputText().trim()));
    }

    @Override
    public DevImportLoginPresenter createPresenter() {
        return new DevImportLoginPresenter(new DevImportLoginModel(), this);
    }

    @Override
    public void jumpToImportDevList(String userName, boolean isAbleImport, ArrayList<ImportDeviceInfo> importDevList) {
        Intent intent = new Intent(this, SelectImportDeviceActivity.class);
        intent.putExtra("userName", userName);
        intent.putExtra("is_able_import", isAbleImport);
        intent.putParcelableArrayListExtra("import_dev_list", importDevList);
        // Started for a result so this screen learns when the import flow is over and can close
        // itself.
        startActivityForResult(intent, REQUEST_CODE_IMPORT_DEV_LIST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, such as RESULT_CANCELED from a system back press on the selection
        // screen, keeps this login screen open so the user can try again.
        if (requestCode == REQUEST_CODE_IMPORT_DEV_LIST && resultCode == RESULT_OK) {
            finish();
        }
    }
}
