/*
 * Shows the outcome of a device import and closes on the finish button. It reads the
 * "import_dev_result" extra, splits it on colons and puts the first two parts into the
 * device_import_result format string. It has no presenter. SelectImportDeviceActivity, which opens
 * it, closes itself whatever this screen returns.
 */
package com.taltalia.eye.compaths.ui.view;

import android.annotation.SuppressLint;
import android.os.Bundle;

import com.velvelix.mvpart.mvp.IPresenter;
import com.taltalia.eye.compaths.R;
import com.taltalia.eye.compaths.databinding.DchActivityImportDevResultBinding;
import com.taltalia.eye.publico.base.TitlebarBaseActivity;
import com.taltalia.qvlib.util.LogUtil;

public class ImportDeviceResultActivity extends TitlebarBaseActivity<DchActivityImportDevResultBinding, IPresenter> {
    @Override
    public void initView(Bundle savedInstanceState) {
        setTitlebar(getString(R.string.device_import));
    }

    @SuppressLint("StringFormatMatches")
    @Override
    public void processLogic() {
        // Example: "3:1" splits into "3" and "1", which fill the two format arguments; any parts
        // after the second are ignored. A missing extra (null) or a value with no colon throws,
        // and the exception is only logged, so the text view keeps its layout default.
        String importDevResult = getIntent().getStringExtra("import_dev_result");
        try {
            String[] split = importDevResult.split(":");
            String result = String.format(getString(R.string.device_import_result), split[0], split[1]);
            binding.deviceTvImportResult.setText(result);
        } catch (Exception e) {
            LogUtil.printStackTrace(e);
        }
    }

    @Override
    protected DchActivityImportDevResultBinding getViewBinding() {
        return DchActivityImportDevResultBinding.inflate(getInflater());
    }

    @Override
    public void setListener() {
        super.setListener();
        binding.deviceBtFinish.setOnClickListener(v -> finish());
    }

    @Override
    public IPresenter createPresenter() {
        // Returns no presenter, so this screen must not call getP().
        return null;
    }
}
