/*
 * Turns an integer result code from the server into a message the user can read. Each message is
 * looked up in the application's string resources through one lazily created instance. Callers get
 * that instance from getInstance and pass the code to showErrorRet. Every code yields some text,
 * because codes that are not listed share one generic failure message.
 */
package com.taltalia.eye.publico.helper;

import com.taltalia.core.R;
import com.taltalia.qvlib.base.QvBaseApp;

public class ServiceHelper {

    /**
     * The holder idiom delays building the instance until the first call, which is the first
     * access to SingletonHolder. The JVM's class initialization makes that creation happen once,
     * even when several threads call at the same time.
     */
    public static ServiceHelper getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * This class is loaded only when getInstance reads its field, so the single instance exists
     * only after the first call.
     */
    private static class SingletonHolder {
        private static final ServiceHelper instance = new ServiceHelper();
    }

    /**
     * The constructor is private, so the holder's instance is the only one that can exist.
     */
    private ServiceHelper() {

    }

    /**
     * 显示服务器返回的错误码
     * @param ret 错误码
     * @return 提示内容
     */
    public String showErrorRet(int ret) {
        String value;
        // Each branch resolves its string at call time through the QvBaseApp context, so the text
        // comes from the resources that context has when the method is called.
        switch (ret) {
            case 0: // 请求成功
                value = QvBaseApp.getInstance().getString(R.string.key_data_success);
                break;
            case 2: // 请求参数错误
                value = QvBaseApp.getInstance().getString(R.string.key_request_parameter_err);
                break;
            case 3: // 非法请求
                value = QvBaseApp.getInstance().getString(R.string.key_invalid_request);
                break;
            case 4: // 数据版本冲突
                value = QvBaseApp.getInstance().getString(R.string.key_data_version_clash);
                break;
            case 5: // 用户未登录
                value = QvBaseApp.getInstance().getString(R.string.key_user_no_login);
                break;
            case 6: // 区域不存在
                value = QvBaseApp.getInstance().getString(R.string.key_region_not_found);
                break;
            case 7: // 设备不存在
                value = QvBaseApp.getInstance().getString(R.string.key_device_not_found);
                break;
            // A negative code is matched directly, so -1 gets its own message instead of the
            // generic failure text.
            case -1: // 服务器系统错误
                value = QvBaseApp.getInstance().getString(R.string.NPC_D_MPI_MON_ERROR_SYS_ERROR);
                break;
            case 310101001: // 数据已存在
                value = QvBaseApp.getInstance().getString(R.string.key_data_already_exists);
                break;
            case 310101002: // 数据不存在
                value = QvBaseApp.getInstance().getString(R.string.key_data_not_exist);
                break;
            case 310101003: // 无上传任务
                value = QvBaseApp.getInstance().getString(R.string.key_no_upload_task);
                break;
            case 310101004: // 删除操作失败
                value = QvBaseApp.getInstance().getString(R.string.key_delete_operation_failed);
                break;
            case 310101005: // 更新操作失败
                value = QvBaseApp.getInstance().getString(R.string.key_update_operation_failed);
                break;
            case 310101006: // 保存操作失败
                value = QvBaseApp.getInstance().getString(R.string.key_save_operation_failed);
                break;
            case 310101014: // 配置不可用
                value = QvBaseApp.getInstance().getString(R.string.key_configuration_is_unavailable);
                break;
            case 310101015: // 未购买，不可用
                value = QvBaseApp.getInstance().getString(R.string.key_purchased_not_available);
                break;
            case 310101016: // 多通道配置不可用
                value = QvBaseApp.getInstance().getString(R.string.key_multi_channel_configuration_unavailable);
                break;
            case 310101017: // 推送联动联系人不可用
                value = QvBaseApp.getInstance().getString(R.string.key_push_contact_not_available);
                break;
            case 500101006: // 远端服务器不存在
                value = QvBaseApp.getInstance().getString(R.string.key_remote_server_not_found);
                break;
            case 500101007: // 远端服务器反馈错误
                value = QvBaseApp.getInstance().getString(R.string.key_remote_server_err);
                break;
            case 500101008: // 短信发送失败
                value = QvBaseApp.getInstance().getString(R.string.key_sms_send_failed);
                break;
            case 500101009: // 短信发送达到上限
                value = QvBaseApp.getInstance().getString(R.string.key_sms_send_maximum);
                break;
            // Every code with no case of its own lands here. For example, 1 and 8 are not listed,
            // so both return the generic failure text, as does any unknown large code such as
            // 310101007.
            default: // 请求失败
                value = QvBaseApp.getInstance().getString(R.string.sdk_err_default_fail);
                break;
        }
        return value;
    }

}
