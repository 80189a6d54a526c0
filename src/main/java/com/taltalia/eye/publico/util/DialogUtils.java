/*
 * Shows the app-update prompt and a generic loading dialog. showUpdateDialog filters by update
 * type, login state and a stored "type,version" preference string. dialogShowView then builds one
 * Dialog per Activity, and initDialogView chooses the visible buttons and the fallback text by
 * type. The button handlers share the static mDialog and dimissUpdateDialog fields, so a cancel
 * suppresses every later prompt in the same process.
 */
package com.taltalia.eye.publico.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.taltalia.core.R;
import com.taltalia.core.databinding.DialogUpdateForceBinding;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.version.AppVersionManager;

public class DialogUtils {

    /**
     * Built on first use in each Activity. Later calls from that Activity re-show this instance,
     * so text and listeners from the first call stay.
     */
    public static Dialog mDialog;
    /**
     * Set when the user taps cancel. Once it is true, showUpdateDialog returns early on every
     * later call, because nothing in this class resets it.
     */
    public static boolean dimissUpdateDialog = false;

    public static void closeDialog(Dialog builder) {
        if (builder != null && builder.isShowing())
            builder.dismiss();
    }

    private static void initDialogView(Activity mContext, DialogUpdateForceBinding binding, int updateType, String releaseContent, String downloadUrl, String newVersion) {
        // Type 1 hides cancel, never-prompt and both dividers, leaving only confirm. Type 2 hides
        // only never-prompt and its divider, and types 3 and 4 keep every button. Types 1 to 3
        // fall back to the remind text plus the version when no content is given, type 4 falls
        // back to the testing text, and any other type shows empty text.
        switch (updateType) {
            case 1:
                binding.tvCancel.setVisibility(View.GONE);
                binding.tvNeverPrompt.setVisibility(View.GONE);
                binding.view2.setVisibility(View.GONE);
                binding.view3.setVisibility(View.GONE);
                if (TextUtils.isEmpty(releaseContent)) {
                    releaseContent = mContext.getString(R.string.key_update_remind_content) + newVersion;
                }
                break;
            case 2:
                binding.tvNeverPrompt.setVisibility(View.GONE);
                binding.view3.setVisibility(View.GONE);
                if (TextUtils.isEmpty(releaseContent)) {
                    releaseContent = mContext.getString(R.string.key_update_remind_content) + newVersion;
                }
                break;
            case 3:
                if (TextUtils.isEmpty(releaseContent)) {
                    releaseContent = mContext.getString(R.string.key_update_remind_content) + newVersion;
                }
                break;
            case 4:
                if (TextUtils.isEmpty(releaseContent)) {
                    releaseContent = mContext.getString(R.string.key_update_internal_testing_content);
                }
                break;
            default:
                releaseContent = "";
                break;
        }
        binding.tvVersion.setText(releaseContent);

        // The handlers dismiss through the static mDialog, which dialogShowView has just pointed
        // at the dialog this binding belongs to.
        binding.tvOk.setOnClickListener(view -> {
            AppVersionManager.getInstance().upgradeWithPlay(mContext, downloadUrl, updateType);
            mDialog.dismiss();
        });
        binding.tvCancel.setOnClickListener(view -> {
            dimissUpdateDialog = true;
            mDialog.dismiss();
        });

        binding.tvNeverPrompt.setOnClickListener(view -> {
            // Stores "type,version", for example "3,105". showUpdateDialog compares this string to
            // skip later prompts for the same type and version.
            SpUtil.getInstance().setAppUpdateVersion(updateType + "," + newVersion);
            mDialog.dismiss();
        });
    }


    private static void dialogShowView(Activity mContext, int updateType, String releaseContent, String downloadUrl, String newVersion) {
        if (mDialog == null || mDialog.getOwnerActivity() != mContext) {
            DialogUpdateForceBinding binding = DialogUpdateForceBinding.inflate(LayoutInflater.from(mContext));
            mDialog = new Dialog(mContext, R.style.CustomDialogTheme);
            mDialog.setOwnerActivity(mContext);
            initDialogView(mContext, binding, updateType, releaseContent, downloadUrl, newVersion);
            mDialog.setContentView(binding.getRoot());
            // Back presses and outside touches cannot close the dialog, so only the layout's
            // buttons dismiss it.
            mDialog.setCancelable(false);
            mDialog.setCanceledOnTouchOutside(false);
        }
        mDialog.show();
    }


    public static void showUpdateDialog(Activity mContext, int typeValue, String releaseContent, String downloadUrl, String newVersion) {
        // Returns without prompting whenever the version string contains a dot.
        if (newVersion.contains(".")) {
            return;
        }
        if (dimissUpdateDialog) {
            return;
        }
       
        // 不需要升级
        if (typeValue == 0) {
            return;
        }else if (typeValue == 1){
            dialogShowView(mContext, typeValue, releaseContent, downloadUrl, newVersion);
        }else if (typeValue == 2 && AppVariate.isLoginSuccess()) {
            dialogShowView(mContext, typeValue, releaseContent, downloadUrl, newVersion);
        } else if (typeValue == 3 || typeValue == 4) {
            // 拿到本地保存的版本号
            String update = SpUtil.getInstance().getAppUpdateVersion();
            // 本地记录类型为 0 且版本号不同时，弹框
            if (update.split(",")[0].equals("0") && !update.split(",")[1].equals(newVersion)) {
                dialogShowView(mContext, typeValue, releaseContent, downloadUrl, newVersion);
            }
            // 当选择了不再提示时，保存对应版本号，且版本号不同
            if (!update.equals(typeValue + "," + newVersion) && AppVariate.isLoginSuccess()) {
                dialogShowView(mContext, typeValue, releaseContent, downloadUrl, newVersion);
            }
        }
    }

    /**
     * Builds and shows a new centered, wrap-content loading dialog on each call. The caller keeps
     * the returned Dialog to close it later; closeDialog dismisses it only while it is showing.
     */
    public static Dialog showWaitDialog(Context context, String text, boolean cancelable) {
        View view = LayoutInflater.from(context).inflate(R.layout.publico_loading_tip_dialog, null);
        TextView tvText = view.findViewById(R.id.public_tv_loading_tip);
        tvText.setText(text);

        Dialog progressDialog = new Dialog(context, R.style.CustomDialogTheme);
        progressDialog.setContentView(view);
        progressDialog.setCancelable(cancelable);
        progressDialog.setCanceledOnTouchOutside(false);

        Window window = progressDialog.getWindow();

        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;

        window.setGravity(Gravity.CENTER);
        window.setAttributes(params);
        progressDialog.show();

        return progressDialog;
    }
}
