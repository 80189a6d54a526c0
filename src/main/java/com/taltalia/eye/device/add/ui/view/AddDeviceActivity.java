/*
 * A screen for entering a device to add, either by serial number or, when the intent extra
 * device_add_type_ip is true, by IP address and ports. initView sets up the title bar, stream
 * labels and port limits. processLogic prefills fields from DeviceAddVariate or intent extras and
 * shows the matching login fields, and setListener attaches the input filters and click handlers.
 * The title bar's right button runs switchEditMode, which validates the input, builds a DeviceCard
 * from the visible fields and the chosen stream types, and passes it to the presenter's addDevice.
 * Preview and playback streams are picked from a bottom dialog whose choice updates
 * selectPreviewStream or selectPlaybackStream.
 */
package com.taltalia.eye.device.add.ui.view;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.taltalia.common.base.App;
import com.taltalia.eye.device.add.R;
import com.taltalia.eye.device.add.common.DeviceAddHelper;
import com.taltalia.eye.device.add.common.DeviceAddVariate;
import com.taltalia.eye.device.add.databinding.DaActivityAddDeviceBinding;
import com.taltalia.eye.device.add.entity.DeviceAddInfo;
import com.taltalia.eye.device.add.ui.adapter.AddDevDialogAdapter;
import com.taltalia.eye.device.add.ui.contract.AddDeviceContract;
import com.taltalia.eye.device.add.ui.model.AddDeviceModel;
import com.taltalia.eye.device.add.ui.presenter.AddDevicePresenter;
import com.taltalia.eye.device.manage.entity.card.DeviceCard;
import com.taltalia.eye.publico.base.TitlebarBaseActivity;
import com.taltalia.eye.publico.common.AppConfig;
import com.taltalia.eye.publico.common.InputCheckHelper;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.widget.dialog.MyDialog2;
import com.taltalia.eye.sdk.core.common.SdkStatus;
import com.taltalia.qvlib.util.ClickFilter;

/**
 * Implements the contract's View so the presenter can report the add result, and acts as click
 * listener for the two stream fields and the preview link.
 */
public class AddDeviceActivity extends TitlebarBaseActivity<DaActivityAddDeviceBinding, AddDevicePresenter> implements AddDeviceContract.View, View.OnClickListener {
    private EditText mEtChanelNum;
    /**
     * Kept in a field so that the cancel button and the list item listener can dismiss it when
     * they run later, even though both are wired before it is assigned.
     */
    private Dialog streamSelectDialog;
    private String[] streamStrArr;//实时预览码流数组
    private String[] playbackStreamStrArr;//回放码流数组
    /**
     * Set by onClick before showDialog; setDialogList compares it with etReal and etPlayback to
     * decide which selection to update.
     */
    private TextView mCurrentStreamTv;//当前选择码流的TextView
    private int selectedType = 0;
    private String lastDevName;
    /**
     * True when the intent asks for IP-based adding; it decides which fields processLogic shows
     * and how switchEditMode builds the card.
     */
    private boolean ipAddType;

    /**
     * Stream selections are 1-based, and the array index is the value minus one, so the default 2
     * shows streamStrArr[1] and the default 1 shows playbackStreamStrArr[0].
     */
    @SdkStatus.StreamType
    private int selectPreviewStream = 2;
    @SdkStatus.StreamType
    private int selectPlaybackStream = 1;

    /**
     * Results for this request code are forwarded to this screen's caller by onActivityResult,
     * which then finishes.
     */
    public final static int REQUEST_CODE_TO_DEVICE_CONFIG = 201;

    /**
     * Prefills inputs in order of priority. IP mode fills HTTP 80, HTTPS 443 and the configured
     * stream port, then the stored device's IP if there is one. Serial mode uses the stored
     * device's cid, else the QR info extra, else the dev_uId extra. A missing intent finishes the
     * screen.
     */
    private void dealInitView() {
        Intent intent = getIntent();
        if (intent == null) {
            finish();
            return;
        }

        ipAddType = intent.getBooleanExtra("device_add_type_ip", false);
        if (ipAddType) {
            Device updateDevice = DeviceAddVariate.getDevice();
            binding.etHttpPort.setText(String.valueOf(80));
            binding.etHttpsPort.setText(String.valueOf(443));
            binding.etPort.setText(String.valueOf(AppConfig.IP_DEVICE_DEFAULT_STREAM_PORT));
            // The port defaults are written before this check, so the IP form has them even when
            // no device is stored.
            if (updateDevice == null) return;
            binding.etIp.setText(updateDevice.getIp());
            return;
        }

        Device updateDevice = DeviceAddVariate.getDevice();
        if (updateDevice != null) {
            binding.etSerial.setText(updateDevice.getCid());
            return;
        }

        DeviceAddInfo deviceAddInfo = intent.getParcelableExtra("deviceBindQrCodeInfo");
        if (deviceAddInfo != null) {
            binding.etSerial.setText(deviceAddInfo.getUid());
            // The QR auth code is copied only for devices that are not HS devices.
            if (!deviceAddInfo.isHsDevice()) {
                binding.deviceEtAuthCode.setText(deviceAddInfo.getAuthCode());
            }
        } else {
            String uid = intent.getStringExtra("dev_uId");
            if (!TextUtils.isEmpty(uid)) {
                binding.etSerial.setText(uid);
            }
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // A restored instance is closed rather than rebuilt, so the screen runs only from a fresh
        // launch with its intent extras.
        if (savedInstanceState != null) {
            finish();
            return;
        }
        setTitlebar(getString(R.string.add_dev), R.drawable.publico_selector_btn_back, v -> showIgnoreSaveDevDialog());
        setTitlebarRightBtn(R.drawable.selector_devadd_save, v -> switchEditMode());
        binding.tvSerial.setText(R.string.serial_number);
        streamStrArr = getResources().getStringArray(R.array.maliu);
        playbackStreamStrArr = getResources().getStringArray(R.array.maliu_playback);
        // The labels follow the 1-based defaults: 2 - 1 selects the second preview label and 1 - 1
        // the first playback label.
        binding.etReal.setText(streamStrArr[selectPreviewStream - 1]);
        binding.etPlayback.setText(playbackStreamStrArr[selectPlaybackStream - 1]);
        // Each port field rejects edits that would parse above 65535; see MaxValueInputFilter.
        binding.etPort.setFilters(new InputFilter[]{new MaxValueInputFilter(65535, binding.etPort)});
        binding.etHttpPort.setFilters(new InputFilter[]{new MaxValueInputFilter(65535, binding.etHttpPort)});
        binding.etHttpsPort.setFilters(new InputFilter[]{new MaxValueInputFilter(65535, binding.etHttpsPort)});

        binding.etPort.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Catches text longer than five characters that the filter let through. For
                // example, 000080 parses to 80 and passes the filter, but it has six characters,
                // so it is replaced with 65535.
                if (!TextUtils.isEmpty(s) && s.length() > 5) {
                    binding.etPort.setText("65535");
                }
            }
        });

        binding.etHttpPort.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s) && s.length() > 5) {
                    binding.etHttpPort.setText("65535");
                }
            }
        });

        binding.etHttpsPort.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s) && s.length() > 5) {
                    binding.etHttpsPort.setText("65535");
                }
            }
        });
    }

    /**
     * An input filter that previews the text as it would look after the edit and rejects the edit
     * when that text parses above maxValue.
     */
    public class MaxValueInputFilter implements InputFilter {

        private long maxValue;
        private TextView textView;

        public MaxValueInputFilter(long maxValue, TextView textView) {
            this.maxValue = maxValue;
            this.textView = textView;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            try {
                StringBuilder stringBuilder = new StringBuilder(dest);
                stringBuilder.replace(dstart, dend, source.subSequence(start, end).toString());
                long value = Long.parseLong(stringBuilder.toString());
                if (value > maxValue) {
                    // The field receives the literal 65535. The filter runs again for that setText
                    // and accepts it, because 65535 is not above the limit used here.
                    textView.setText("65535");
                    return "";
                }
            } catch (NumberFormatException nfe) {
            }
            // Returning null keeps the edit as typed.
            return null;
        }
    }

    @Override
    public void processLogic() {
        // dealInitView must run first, because the serial it prefills decides below whether user
        // name and password or an auth code are shown.
        dealInitView();
        String userName = "";
        String defPwd = "";
        // Picks a default user name or password by application id; ids that are not listed leave
        // both empty.
        switch (App.Companion.getInstances().getApplicationId()) {
            case "com.invid.eyepro":
                defPwd = "1234567u";
                break;
            case "com.vguard.eyepro":
                defPwd = "vguard";
                break;
            case "com.ramona.eyepro":
                defPwd = "123456";
                break;
            case "com.optik.eyepro":
                userName = "Demo NVR";
                break;
            case "com.britoncctv.eyepro":
                defPwd = "111111";
                break;
            case "com.teyepro.eyepro":
            case "com.taba.tabacctv":
                defPwd = "123456";
                break;
            case "com.gweye.eyepro":
                defPwd = "888888";
                break;
        }
        binding.deviceEtDevName.setText(userName);
        // IP mode swaps the serial row for the IP, port and login rows, and returns before the
        // serial check below.
        if (ipAddType) {
            binding.tvSerial.setVisibility(View.GONE);
            binding.flSerial.setVisibility(View.GONE);
            binding.tvIp.setVisibility(View.VISIBLE);
            binding.flIp.setVisibility(View.VISIBLE);
            binding.tvPort.setVisibility(View.VISIBLE);
            binding.flPort.setVisibility(View.VISIBLE);
            binding.tvHttpsPort.setVisibility(View.VISIBLE);
            binding.flHttpsPort.setVisibility(View.VISIBLE);
            binding.deviceTvAuthCode.setVisibility(View.GONE);
            binding.flDeviceEtAuthCode.setVisibility(View.GONE);
            binding.tvUname.setVisibility(View.VISIBLE);
            binding.flUname.setVisibility(View.VISIBLE);
            binding.tvPwd.setVisibility(View.VISIBLE);
            binding.flPwd.setVisibility(View.VISIBLE);
            binding.etUname.setText("admin");
            binding.etPwd.setText(defPwd);
            // The password variation masks the prefilled password.
            binding.etPwd.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
            // The HTTP port row is shown only when IP_ADD_VSU_MODE is not 1. The field still holds
            // its default of 80 from dealInitView, and switchEditMode still requires it to be
            // non-empty.
            if (AppConfig.IP_ADD_VSU_MODE != 1) {
                binding.tvHttpPort.setVisibility(View.VISIBLE);
                binding.flHttpPort.setVisibility(View.VISIBLE);
            }
            return;
        }
        // Serials starting with "um" log in with user name and password instead of an auth code.
        // switchEditMode builds the card from whichever login fields are shown here.
        if (binding.etSerial.getText().toString().trim().startsWith("um")) {
            binding.deviceTvAuthCode.setVisibility(View.GONE);
            binding.flDeviceEtAuthCode.setVisibility(View.GONE);
            binding.tvUname.setVisibility(View.VISIBLE);
            binding.flUname.setVisibility(View.VISIBLE);
            binding.tvPwd.setVisibility(View.VISIBLE);
            binding.flPwd.setVisibility(View.VISIBLE);
            binding.etUname.setText("admin");
            binding.etPwd.setText(defPwd);
            binding.etPwd.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        } else {
            binding.deviceTvAuthCode.setVisibility(View.VISIBLE);
            binding.flDeviceEtAuthCode.setVisibility(View.VISIBLE);
            binding.tvUname.setVisibility(View.GONE);
            binding.flUname.setVisibility(View.GONE);
            binding.tvPwd.setVisibility(View.GONE);
            binding.flPwd.setVisibility(View.GONE);
            // The auth code is masked like a password.
            binding.deviceEtAuthCode.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        }
    }

    @Override
    public void setListener() {
        // Filters from InputCheckHelper limit what each login and name field accepts.
        InputCheckHelper.setDeviceNameInputFilter(binding.deviceEtDevName);
        InputCheckHelper.setQvDeviceAuthCodeInputFilter(binding.deviceEtAuthCode);
        InputCheckHelper.setHsDeviceUsernameInputFilter(binding.etUname);
        InputCheckHelper.setHsDevicePasswordInputFilter(binding.etPwd);

        binding.etReal.setOnClickListener(this);
        binding.etPlayback.setOnClickListener(this);
        binding.toPreview.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Clicks that ClickFilter flags for this view id are ignored.
        if (ClickFilter.filter(v.getId())) return;
        int id = v.getId();
        if (id == R.id.et_real) {
            mCurrentStreamTv = binding.etReal;
            // The index passed as selected is the 1-based choice minus one, matching the dialog
            // list's 0-based positions.
            showDialog(getString(R.string.real_preview_menu), streamStrArr, selectPreviewStream - 1);
        } else if (id == R.id.et_playback) {
            mCurrentStreamTv = binding.etPlayback;
            showDialog(getString(R.string.playback_menu), playbackStreamStrArr, selectPlaybackStream - 1);
        } else if (id == R.id.to_preview) {
            // The preview link closes the screen without adding anything.
            finish();
        }
    }

    @Override
    public AddDevicePresenter createPresenter() {
        return new AddDevicePresenter(new AddDeviceModel(), this);
    }

    @Override
    protected DaActivityAddDeviceBinding getViewBinding() {
        return DaActivityAddDeviceBinding.inflate(getInflater());
    }

    @Override
    public void showAddDeviceSucceedView(@NonNull DeviceCard deviceCard) {
        backToMain();
    }

    @Override
    public void showAddUnsupportedDeviceView() {
        // An unsupported device closes the screen with result code 300, the same code the discard
        // dialog sets.
        setResult(300);
        finish();
    }

    //退出弹出对话框
    private void showIgnoreSaveDevDialog() {
        // Confirming discards the entry and finishes with result code 300; cancel only dismisses
        // the dialog.
        MyDialog2 dialog = new MyDialog2(mContext);
        dialog.setMessage(R.string.dev_ignore_save_prompt);
        dialog.setPositiveClickListener(R.string.general_confirm, () -> {
            dialog.dismiss();
            setResult(300);
            finish();
        });
        dialog.setNegativeClickListener(R.string.cancel, dialog::dismiss);
        dialog.show();
    }

    /**
     * Save handler. In IP mode it checks the IP, then uses the IP or serial as cid and asks
     * DeviceAddHelper whether the device can be added. It writes trimmed values back, builds the
     * card, checks the ports in IP mode and calls addDevice. Any failed check returns without
     * adding.
     */
    private void switchEditMode() {
        hideSoftInput();
        String devName = binding.deviceEtDevName.getText().toString().trim();//设备名称(原始数据)
        String cid;
        String ip;
        int port;
        int httpPort;
        int httpsPort;
        if (ipAddType) {
            ip = binding.etIp.getText().toString().trim();
            if (TextUtils.isEmpty(ip)) {
                showMessage(R.string.key_ip_cannot_empty);
                return;
            }
            if (!InputCheckHelper.checkIpOrDomainFormat(ip)) {
                showMessage(R.string.key_ip_format_error);
                return;
            }
            // In IP mode the IP also serves as the device id passed to checkDeviceAddAble and to
            // the card.
            cid = ip;
        } else {
            cid = binding.etSerial.getText().toString().trim();//序列号(原始数据)
        }

        if (!DeviceAddHelper.getInstance().checkDeviceAddAble(this, cid)) return;
        // Writing the trimmed values back makes the fields show exactly what is saved.
        binding.deviceEtDevName.setText(devName);
        if (ipAddType) {
            binding.etIp.setText(cid);
        } else {
            binding.etSerial.setText(cid);
        }

        String uname;
        String upwd;
        String code;
        DeviceCard deviceCard;
        // IP mode, and serial entries whose login rows processLogic made visible, use user name
        // and password; all other entries use the auth code.
        if (ipAddType || binding.flUname.getVisibility() == View.VISIBLE) {
            uname = binding.etUname.getText().toString().trim();//用户名(原始数据)
            // The password is kept untrimmed, unlike the other fields.
            upwd = binding.etPwd.getText().toString();//密码(原始数据)
            binding.etUname.setText(uname);
            binding.etPwd.setText(upwd);
            deviceCard = new DeviceCard(devName, cid, uname, upwd, selectPreviewStream, selectPlaybackStream);
            // The category comes from the device_type extra and defaults to 6; only this branch
            // sets it.
            deviceCard.setDeviceCategory(getIntent().getIntExtra("device_type", 6));

        } else {
            code = binding.deviceEtAuthCode.getText().toString().trim();
            binding.deviceEtAuthCode.setText(code);
            deviceCard = new DeviceCard(devName, cid, code, selectPreviewStream, selectPlaybackStream);
        }
        if (ipAddType) {
            // The ports are checked after the card is built, so an empty port returns and the card
            // is discarded.
            if (TextUtils.isEmpty(binding.etPort.getText().toString())) {
                showMessage(R.string.key_media_port_empty);
                return;
            }
            if (TextUtils.isEmpty(binding.etHttpPort.getText().toString()) || TextUtils.isEmpty(binding.etHttpsPort.getText().toString())) {
                showMessage(R.string.key_http_s_port_empty);
                return;
            }
            // The fields are non-empty here, and the filter and text watchers keep their values
            // within 65535.
            port = Integer.parseInt(binding.etPort.getText().toString());
            httpPort = Integer.parseInt(binding.etHttpPort.getText().toString());
            httpsPort = Integer.parseInt(binding.etHttpsPort.getText().toString());
            deviceCard.setStreamPort(port);
            deviceCard.setHttpPort(httpPort);
            deviceCard.setHttpsPort(httpsPort);
            // Cards added by IP get add type 5 and a single channel.
            deviceCard.setAddType(5);
            deviceCard.setChannelNum(1);
        }
        getP().addDevice(deviceCard);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for REQUEST_CODE_TO_DEVICE_CONFIG are passed on: code 100 with its data, any
        // other code as RESULT_OK, and then the screen finishes.
        if (requestCode == REQUEST_CODE_TO_DEVICE_CONFIG) {
            if (resultCode == 100) {
                setResult(100, data);
            } else {
                setResult(RESULT_OK);
            }
            finish();
            return;
        }
        // Any other OK result carrying QR info fills the serial and the auth code; unlike
        // dealInitView, the auth code is copied here without the HS check.
        if (resultCode == RESULT_OK && data != null) {
            DeviceAddInfo deviceAddInfo = data.getParcelableExtra("deviceBindQrCodeInfo");
            if (deviceAddInfo != null) {
                binding.etSerial.setText(deviceAddInfo.getUid());
                binding.deviceEtAuthCode.setText(deviceAddInfo.getAuthCode());
            }
        }
    }

    public Drawable getRightDrawable(int id) {
        // Bounds are set to the intrinsic size because setCompoundDrawables, unlike the
        // WithIntrinsicBounds variant, draws nothing without bounds.
        Drawable drawable = getResources().getDrawable(id);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        return drawable;
    }

    public void drawRight(TextView view, Drawable drawable) {
        // Replaces only the right drawable, index 2 of left, top, right and bottom; passing null
        // removes it.
        view.setCompoundDrawables(view.getCompoundDrawables()[0], view.getCompoundDrawables()[1],
                drawable, view.getCompoundDrawables()[3]);
    }

    public void setEnable(TextView textView, int drawableId) {
        textView.setEnabled(true);
        // The serial field always gets the code-button drawable, whatever drawableId is passed.
        if (textView == binding.etSerial) {
            drawRight(textView, getRightDrawable(R.drawable.deviceadd_btn_code_n));
        } else {
            drawRight(textView, getRightDrawable(drawableId));
        }
    }

    public void setDisAbled(TextView textView) {
        textView.setEnabled(false);
        drawRight(textView, null);
    }

    /**
     * Builds a full-width dialog anchored to the bottom that lists array with selectedIndex
     * marked. The caller must set mCurrentStreamTv first, because the item listener writes to it.
     */
    public void showDialog(String title, String[] array, int selectedIndex) {
        LinearLayout dialogView = (LinearLayout) getInflater().inflate(R.layout.da_adddev_dialog, null);
        TextView btnCancel = dialogView.findViewById(R.id.tv_adddev);
        TextView tvDialogTitle = dialogView.findViewById(R.id.tv_dialog_title);
        tvDialogTitle.setText(title);
        // streamSelectDialog is assigned below, before show, so it is set by the time the user can
        // tap cancel.
        btnCancel.setOnClickListener(v -> streamSelectDialog.dismiss());

        ListView listView = dialogView.findViewById(R.id.lv_adddev);
        setDialogList(listView, array, selectedIndex);

        streamSelectDialog = new Dialog(this, R.style.CustomDialogTheme);
        streamSelectDialog.setContentView(dialogView);
        Window dialogWindow = streamSelectDialog.getWindow();

        dialogWindow.setGravity(Gravity.BOTTOM);

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        streamSelectDialog.show();
    }

    public void setDialogList(ListView listView, String[] array, int selectedIndex) {
        AddDevDialogAdapter adapter = new AddDevDialogAdapter(this, array, selectedIndex);
        listView.setAdapter(adapter);
        // On a pick, the adapter marks the row, the dialog closes, the label updates, and the
        // 0-based position becomes the 1-based stream; for example, position 0 gives 1.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            adapter.selectedPosition = position;
            adapter.notifyDataSetChanged();
            streamSelectDialog.dismiss();
            mCurrentStreamTv.setText(adapter.getItem(position));
            if (mCurrentStreamTv == binding.etReal) {
                selectPreviewStream = position + 1;
            } else if (mCurrentStreamTv == binding.etPlayback) {
                selectPlaybackStream = position + 1;
            }
        });
    }
}
