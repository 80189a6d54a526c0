/*
 * Base screen for a single device channel. Before the titlebar base class's onCreate runs, it
 * resolves the device, uid, channel and connect mode, and subclasses read them through the
 * getters. In local mode the device comes from AppVariate.lanDevice on channel 1; otherwise it is
 * looked up by uid in DeviceManager. createIntent and navigationView pass the same three extras
 * on, so the next screen of this kind resolves the same channel. If no device is found, a message
 * is shown and the activity finishes.
 */
package com.taltalia.eye.device.manage.common;

import android.content.Intent;
import android.os.Bundle;

import androidx.viewbinding.ViewBinding;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.velvelix.mvpart.base.QvActivity;
import com.taltalia.core.R;
import com.taltalia.eye.publico.base.TitlebarBaseActivity;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.entity.Channel;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.helper.DeviceHelper;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.qvlib.util.LogUtil;

import com.alibaba.android.arouter.launcher.ARouter;

public abstract class BaseDeviceActivity<T extends ViewBinding, P extends IDevicePresenter> extends TitlebarBaseActivity<T, P> {
    public Device device = null;
    @Autowired(name = "intent_device_uid")
    String _uid = null;
    public String uid = null;
    @Autowired(name = "intent_device_channel_num")
    int _channelNum = 1;
    protected Channel channel = null;
    @Autowired(name = "intent_device_connect_mode")
    int _deviceConnectMode = 0;
    protected int deviceConnectMode;
    /**
     * This dereferences channel, which is non-null after onCreate whenever a device was found.
     */
    @Override
    protected Intent createIntent(Class class1) {
        Intent intent = new Intent(this, class1);
        intent.putExtra("intent_device_uid", uid);
        intent.putExtra("intent_device_channel_num",channel.getChannelNo());
        intent.putExtra("intent_device_connect_mode",deviceConnectMode);
        return intent;
    }

    protected boolean isLocalMode(){
        return deviceConnectMode == 1;
    }
    protected void navigationView(String route) {
        ARouter.getInstance().build(route)
                .withString("intent_device_uid", uid)
                .withInt("intent_device_channel_num", channel.getChannelNo())
                .withInt("intent_device_connect_mode",deviceConnectMode)
                .navigation(this);
    }

    /**
     * Unlike the other overload, this one passes a type title instead of the channel number and
     * connect mode.
     */
    protected void navigationView(String route,String title) {
        ARouter.getInstance().build(route)
                .withString("intent_device_uid", uid)
                .withString("intent_device_type", title)
                .navigation(this);
    }

    public Device getDevice() {
        return device;
    }

    public Channel getChannel(){
        return channel;
    }

    public int getDeviceConnectMode() {
        return deviceConnectMode;
    }

    protected boolean isInitNeedChannel() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        boolean deviceFound = true;
        // A non-null _uid means the annotated fields were filled, so they are used. Otherwise the
        // mode is read from the Intent with default 0, which isLocalMode treats as not local.
        deviceConnectMode = _uid != null ? _deviceConnectMode:getIntent().getIntExtra("intent_device_connect_mode",0);
        int channelNum;
        // Local mode ignores the passed uid and channel number. The uid becomes the LAN device's
        // cid, or stays null if there is no LAN device.
        if(isLocalMode()){
            device = AppVariate.lanDevice;
            if (device != null) {
                uid = device.getCid();
            }
            channelNum = 1;
        }else {
            uid = _uid != null ? _uid : getIntent().getStringExtra("intent_device_uid");
            // Channel 1 is the default when neither source supplies a number.
            channelNum = (_uid != null ? _channelNum : getIntent().getIntExtra("intent_device_channel_num",1));
            LogUtil.i("uid = " + uid + " channelNo = " + channelNum);

            device = DeviceManager.getDevice(uid);
        }
        if (device != null) {
            // Multi-channel devices are matched by channel number. If none matches, channel stays
            // null and the placeholder below is used.
            if(device.isHaveMultiChannel()) {
                // 寻找对应的channel
                for(Channel channelTmp:device.getChannelList()) {
                    if(channelTmp.getChannelNo() == channelNum) {
                        channel = channelTmp;
                        break;
                    }
                }
            } else {
                channel = device.getOnlyChannel();
            }
            if(channel != null) {
                LogUtil.i("uid = " + uid + " channel = " + channel.getChannelNo() + " : " + channel.getChanName());
            } else {
                // The placeholder keeps channel non-null, so createIntent and navigationView can
                // still read its number. For example, asking for channel 3 on a device with
                // channels 1 and 2 lands here.
                channel = new Channel(device, channelNum);
                LogUtil.i("channel is null!");
                showMessage(R.string.sdk_err_channel);
            }
        } else {
            LogUtil.i("device is null!");
            showMessage(R.string.sdk_device_no_exist);
            deviceFound = false;
        }
        // Device and channel are already set when super.onCreate runs, so code reached from it can
        // use them.
        super.onCreate(savedInstanceState);
        // A default right button is added only if setup left the titlebar's right image button
        // without a drawable.
        if(mTitlebar.getRightImageButton().getDrawable() == null) {
            setRightBackBtn();
        }
        // Even a screen with no device completes super.onCreate before finishing.
        if(!deviceFound) {
            LogUtil.i("finish");
            finish();
        }
    }

    public void startActivityOnBind(final Class<?> clazz) {
        // The start runs only when DeviceHelper's bind check for this device calls back. The two
        // overloads below do the same with a callback or a request code.
        DeviceHelper.getInstance().checkBindState(this, device, () -> startActivity(clazz));
    }

    public void startActivityOnBind(final Class<?> clazz, QvActivity.IntentCallBack callBack) {
        DeviceHelper.getInstance().checkBindState(this, device, () -> startActivity(clazz,callBack));
    }

    public void startActivityForResultOnBind(final Class<?> clazz, final int requestCode) {
        DeviceHelper.getInstance().checkBindState(this, device, () -> startActivityForResult(clazz,requestCode));
    }
}
