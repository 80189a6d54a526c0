/*
 * Presenter for a device-info screen. It sends each edit (delete, rename, auth code, password,
 * username, ports, IP) to the model and reports the outcome to the view, mostly only while the
 * view is attached. After most successful edits, updateIsSupportConfig re-reads the device's cloud
 * network info, abilities and QR data, then updates both the QvDevice and Device records. A
 * password change that returns a device calls queryList, which reloads the device list and picks a
 * fisheye-state path for each device by its type. The fields hold the last loaded list and the
 * list subscription, which is disposed on re-subscribe and in onDestroy.
 */
package com.taltalia.eye.device.manage.ui.presenter;

import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.velvelix.mvpart.mvp.BasePresenter;
import com.taltalia.eye.device.add.entity.DeviceQrCodeV2;
import com.taltalia.eye.device.manage.R;
import com.taltalia.eye.device.manage.ui.contract.DeviceInfoContract;
import com.taltalia.eye.publico.base.CustomObserver;
import com.taltalia.eye.publico.entity.AppComResult;
import com.taltalia.eye.publico.entity.Channel;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.util.ConvertUtils;
import com.taltalia.eye.sdk.core.helper.SdkDeviceCoreHelper;
import com.taltalia.openapi.QvDeviceSDK;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.openapi.QvVariates;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.db.entity.QvDeviceBean_Table;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.qvlib.util.QvGsonUtil;
import com.taltalia.shadow.QvMqttDeviceShadowMessage;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class DeviceInfoPresenter extends BasePresenter<DeviceInfoContract.Model, DeviceInfoContract.View>
    implements DeviceInfoContract.Presenter {
  /**
   * Last device list received by queryList; onNext replaces it only when the response carries
   * data, so a null response reuses the previous list.
   */
  private List<Device> deviceList;
  /**
   * Subscription of the running device-list query only; onSubscribe disposes the earlier one
   * before storing the new one, so at most one list refresh stays active.
   */
  private Disposable disposable;

  public DeviceInfoPresenter(DeviceInfoContract.Model model, DeviceInfoContract.View view) {
    super(model, view);
  }

  @Override
  public void deleteDevice(@NonNull Device device) {
    // The result message is shown whatever the outcome; the success view is added only when
    // bRetSuccess is true.
    getM().deleteDevice(device).subscribe(new CustomObserver<AppComResult>(this) {
      @Override
      public void onCustomNext(AppComResult appComResult) {
        if (isViewAttached()) {
          getV().showMessage(appComResult.getRetMsg());
          if (appComResult.bRetSuccess()) {
            getV().showDeleteDeviceSuccessView();
          }
        }
      }
    });
  }

  @Override
  public void modifyDevAuthCode(Device device, String devAuthCode) {
    // Loading is shown before the call; the callback returns early if the view is gone, leaving
    // hiding to nobody. Code 0 is success; any other code is appended in parentheses, e.g. code 5
    // gives the modify_fail text followed by "(5)".
    getV().showLoading();
    getM().modifyDevAuthCode(device.getCid(), devAuthCode, (code) -> {
      if (!isViewAttached()) return;
      getV().hideLoading();
      if (code == 0) {
        getV().showMessage(R.string.general_modify_success);
        getV().showModifyAuthCodeSucceed(devAuthCode);
        updateIsSupportConfig(device.getCid());
      } else {
        String msg = getContext().getString(R.string.modify_fail) + "(" + code + ")";
        getV().showMessage(msg);
      }
    });
  }

  @Override
  public void modifyDevPassword(String cid, String newDevPwd) {
    getV().showLoading();
    getM().modifyHsDevPassword(cid, newDevPwd, new LoadListener<QvDevice>() {
      @Override
      public void onResult(QvResult<QvDevice> result) {
        if (!isViewAttached()) return;
        // With a non-null result, loading stays visible until queryList's onNext or onError hides
        // it; a null result hides it at once.
        if (result.getCode() == 0) {
          if (result.getResult() != null) {
            queryList();
          } else {
            getV().hideLoading();
          }
          getV().showMessage(R.string.general_modify_success);
          getV().showModifyHsDevPasswordSucceed(newDevPwd);
          // The QvDevice is looked up by cid, and its umid, not the cid, is passed on to
          // updateIsSupportConfig.
          QvDevice device = QvVariates.getDevice(cid);
          updateIsSupportConfig(device.getUmid());
        } else {
          String msg = getContext().getString(R.string.modify_fail) + "(" + result.getCode() + ")";
          getV().showMessage(msg);
          getV().hideLoading();
        }
      }
    });
  }

  @Override
  public void modifyDevUsername(String cid, String newUsername) {
    // An empty or null username is rejected before loading is shown, so no request is made.
    if (TextUtils.isEmpty(newUsername)) {
      getV().showMessage(R.string.input_username);
      return;
    }
    getV().showLoading();
    getM().modifyHsDevUsername(cid, newUsername, new SimpleLoadListener() {
      @Override
      public void onResult(int code) {
        if (!isViewAttached()) return;
        getV().hideLoading();
        if (code == 0) {
          getV().showMessage(R.string.general_modify_success);
          getV().showModifyDevUsernameSucceed(newUsername);
        } else {
          String msg = getContext().getString(R.string.modify_fail) + "(" + code + ")";
          getV().showMessage(msg);
        }
      }
    });
  }


  @Override
  public void modifyDeviceCgiPort(Device device, boolean dynamic, String port) {
    // The dynamic flag and port string go to the model unchanged; config support is refreshed only
    // after a successful change.
    getM().modifyDeviceCgiPort(device, dynamic, port).subscribe(new CustomObserver<AppComResult>(this) {
      @Override
      public void onCustomNext(AppComResult appComResult) {
        if (isViewAttached()) {
          getV().showMessage(appComResult.getRetMsg());
          if (appComResult.bRetSuccess()) {
            getV().showModifyDeviceCgiPortSucceed();
            updateIsSupportConfig(device.getCid());
          }
        }
      }
    });
  }

  @Override
  public void modifyDeviceIP(Device device, String ip) {
    getM().modifyDeviceIP(device, ip).subscribe(new CustomObserver<AppComResult>(this) {
      @Override
      public void onCustomNext(AppComResult appComResult) {
        if (isViewAttached()) {
          // On success, the response data is cast to QvDevice and its IP and channel count go to
          // the view, the count as a string (e.g. 4 becomes "4"); the message is shown after the
          // success view.
          if (appComResult.bRetSuccess()) {
            QvDevice respData = (QvDevice) appComResult.getRespData();
            getV().showModifyDeviceIpSucceed(respData.getIp(), respData.getChannelNum() + "");
            updateIsSupportConfig(device.getCid());
          }
          getV().showMessage(appComResult.getRetMsg());
        }
      }
    });
  }

  /**
   * Validates the name before any request; an empty name only shows a prompt.
   */
  public void modifyDeviceName(@NonNull String newDevName, @NonNull Device device) {
    if (!checkDevNameInput(newDevName)) return;
    getM().modifyDeviceName(device, newDevName).subscribe(new CustomObserver<AppComResult>(this) {
      @Override
      public void onCustomNext(AppComResult appComResult) {
        // Calls the parent's onCustomNext first, which the other observers in this class do not
        // do.
        super.onCustomNext(appComResult);
        if (isViewAttached()) {
          getV().showMessage(appComResult.getRetMsg());
          if (appComResult.bRetSuccess()) {
            getV().showModifyDeviceNameSucceed();
            // The cached name in DeviceManager changes only after the server reports success, so
            // the cache follows the confirmed state.
            DeviceManager.modifyDeviceName(device.getCid(), newDevName);
          }
        }
      }
    });
  }

  @Override
  public void modifyDevicePort(Device device, String tcpPort) {
    getM().modifyDevicePort(device, tcpPort).subscribe(new CustomObserver<AppComResult>(this) {
      @Override
      public void onCustomNext(AppComResult appComResult) {
        if (isViewAttached()) {
          getV().showMessage(appComResult.getRetMsg());
          if (appComResult.bRetSuccess()) {
            getV().showModifyDevicePortSucceed();
            updateIsSupportConfig(device.getCid());
          }
        }
      }
    });
  }

  /**
   * Checks only for emptiness and shows the input prompt when it fails; any non-empty string
   * passes.
   */
  private boolean checkDevNameInput(@NonNull String newDevName) {
    if (TextUtils.isEmpty(newDevName)) {
      getV().showMessage(R.string.input_device_name);
      return false;
    }
    return true;
  }

  /**
   * Collects every channel whose number equals some sub-channel id; the inner break adds each
   * channel at most once. Example: channels 1, 2, 3 with sub-channel ids 2 and 3 leave channels 2
   * and 3. The device's own channel list is changed in place.
   */
  private void deleteDeviceChannel(Device device) {
    List<Channel> channelList = device.getChannelList();
    List<SubChannel> subChannelList = device.getSubChannelList();
    List<Channel> removeChannelList = new ArrayList<>();
    for (Channel channel : channelList) {
      for (SubChannel subChannel : subChannelList) {
        if (channel.getChannelNo() == subChannel.getId()) {
          removeChannelList.add(channel);
          break;
        }
      }
    }

    // keeps only the channels that have a matching sub channel
    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
      // removeIf needs API level 24, so below that the list is left as it was.
      channelList.removeIf(channel -> !removeChannelList.contains(channel));
    }
  }

  /**
   * Reads the device shadow by cid. The fisheye_chn_state integer becomes a 6-digit binary string,
   * which compare2Binary combines with default2Binary(6); the result s is stored as the fisheye
   * model. If s equals the stored model, the channel walk is skipped.
   */
  private void getChannelState(Device device) {
    QvOpenSDK.getInstance().getDeviceStatusByShadow(device.getCid(), new LoadListener<QvMqttDeviceShadowMessage>() {
      @Override
      public void onResult(QvResult<QvMqttDeviceShadowMessage> result) {
        if(null==result.getResult()){
          return;
        }
        if(null==result.getResult()){
          return;
        }
        if(null==result.getResult().getFisheye_chn_state()){
          return;
        }
        String binaryString1 = ConvertUtils.int2Binary(result.getResult().getFisheye_chn_state(), 6);
        String binaryString2 = ConvertUtils.default2Binary(6);
        String s = ConvertUtils.compare2Binary(binaryString1, binaryString2);
        if(device.getFisheyeDeviceModel().equals(s)){
          return;
        }
        device.setFisheyeDeviceModel(s);
        // Character i of s controls Channel number i + 1 and SubChannel id i + 1: '0' turns
        // fisheye off, any other digit turns it on. Example: "101000" enables 1 and 3 and disables
        // 2, 4, 5 and 6. A parse error is caught per index, so the remaining indices are still
        // processed.
        for(int i = 0; i < s.length(); i++){
          String fisheyeNoModel = String.valueOf(s.charAt(i));
          List<Channel> channelList = device.getChannelList();
          List<SubChannel> subChannelList = device.getSubChannelList();
          try {
            for (Channel channel : channelList) {
              if (channel.getChannelNo() == i + 1) {
                if (Integer.parseInt(fisheyeNoModel) == 0) {
                  channel.isFishEyeEnable = false;
                } else {
                  channel.isFishEyeEnable = true;
                }
              }
            }
            for(SubChannel channel: subChannelList){
              if(channel.getId() == i + 1){
                if(Integer.parseInt(fisheyeNoModel) == 0){
                  channel.isFishEyeEnable = false;
                }else{
                  channel.isFishEyeEnable = true;
                }
              }
            }
          }catch (Exception e){
            e.printStackTrace();
          }
        }

      }
    });
  }

  /**
   * Same decoding as the cid overload, but it reads the shadow under the given uid, which
   * getDeviceNetWorkCloud takes from the QR code's u field.
   */
  private void getChannelState(Device device, String uid) {
    QvOpenSDK.getInstance().getDeviceStatusByShadow(uid, new LoadListener<QvMqttDeviceShadowMessage>() {
      @Override
      public void onResult(QvResult<QvMqttDeviceShadowMessage> result) {
        if(null==result.getResult()){
          return;
        }
        if(null==result.getResult()){
          return;
        }
        if(null==result.getResult().getFisheye_chn_state()){
          return;
        }
        String binaryString1 = ConvertUtils.int2Binary(result.getResult().getFisheye_chn_state(), 6);
        String binaryString2 = ConvertUtils.default2Binary(6);
        String s = ConvertUtils.compare2Binary(binaryString1, binaryString2);
        if(device.getFisheyeDeviceModel().equals(s)){
          return;
        }
        device.setFisheyeDeviceModel(s);
        for(int i = 0; i < s.length(); i++){
          String fisheyeNoModel = String.valueOf(s.charAt(i));
          List<Channel> channelList = device.getChannelList();
          List<SubChannel> subChannelList = device.getSubChannelList();
          try {
            for (Channel channel : channelList) {
              if (channel.getChannelNo() == i + 1) {
                if (Integer.parseInt(fisheyeNoModel) == 0) {
                  channel.isFishEyeEnable = false;
                } else {
                  channel.isFishEyeEnable = true;
                }
              }
            }
            for(SubChannel channel: subChannelList){
              if(channel.getId() == i + 1){
                if(Integer.parseInt(fisheyeNoModel) == 0){
                  channel.isFishEyeEnable = false;
                }else{
                  channel.isFishEyeEnable = true;
                }
              }
            }
          }catch (Exception e){
            e.printStackTrace();
          }
        }

      }
    });
  }

  /**
   * On code 0, the space-separated result's first token is stored as the IP-add id of the matching
   * direct device, if one exists. A result starting with "um" sets category 2. Otherwise the QR
   * JSON is parsed and the m prefix picks the category: "UVR" gives 5, "NVR" gives 11, anything
   * else 6. The shadow is then read with u. queryDeviceFisheyeState is called in both branches
   * without waiting for the QR callback.
   */
  private void getDeviceNetWorkCloud(Device device) {
    QvDeviceSDK.getInstance().getDeviceNetWorkCloud(device.getCid(), result -> {
      if(result.getCode() == 0){
        String[] parts = result.getResult().split(" ");
        QvDevice targetDevice = QvVariates.getDirectDevice(device.getCid());
        if(targetDevice != null){
          QvDeviceBean_Table.updateIpAddId(targetDevice, parts[0]);
        }

        if(result.getResult().startsWith("um")) {
          device.setDeviceCategory(2);
        }else{
          QvDeviceSDK.getInstance().getDeviceNetWorkCloudQrcode(device.getCid(), result1 -> {
            DeviceQrCodeV2 qrCodeV2 = QvGsonUtil.getInstance().fromJson(result1.getResult(), DeviceQrCodeV2.class);
            if(null!=qrCodeV2){
              if(qrCodeV2.getM().startsWith("UVR")){
                device.setDeviceCategory(5);
              } else if(qrCodeV2.getM().startsWith("NVR")){
                device.setDeviceCategory(11);
              } else{
                device.setDeviceCategory(6);
              }

              getChannelState(device, qrCodeV2.getU());
            }
          });
        }
        queryDeviceFisheyeState(device.getCid());
      }
    });
  }

  /**
   * The Device is read from DeviceManager before the request. The fisheyeMode value is a comma
   * list, one entry per channel, e.g. "1,0,1" enables channels 1 and 3 and disables 2. A missing
   * device or an unchanged value ends the callback without touching any channel.
   */
  private void queryDeviceFisheyeState(String cid) {
    Device device = DeviceManager.getDevice(cid);
    QvDeviceSDK.getInstance().queryDeviceFisheyeState(cid, result -> {
      if(result.retSuccess()){
        String[] parts = result.getResult().fishEye.fisheyeMode.value.split(",");
        if(device==null){
          return;
        }
        if(device.getFisheyeDeviceModel().equals(result.getResult().fishEye.fisheyeMode.value)){
          return;
        }

        device.setFisheyeDeviceModel(result.getResult().fishEye.fisheyeMode.value);
        //隐藏不支持鱼眼的通道
        for(int i = 0; i < parts.length; i++){
          List<Channel> channelList = device.getChannelList();
          List<SubChannel> subChannelList = device.getSubChannelList();
          try {
            for (Channel channel : channelList) {
              if (channel.getChannelNo() == i + 1) {
                if (Integer.parseInt(parts[i]) == 0) {
                  channel.isFishEyeEnable = false;
                } else {
                  channel.isFishEyeEnable = true;
                }
              }
            }
            for(SubChannel channel: subChannelList){
              if(channel.getId() == i + 1){
                if(Integer.parseInt(parts[i]) == 0){
                  channel.isFishEyeEnable = false;
                }else{
                  channel.isFishEyeEnable = true;
                }
              }
            }
          }catch (Exception e){
            e.printStackTrace();
          }
        }
      }
    });

  }

  /**
   * Reloads the device list through SdkDeviceCoreHelper with both flags false. An IP-added device
   * with no stored IP-add uid goes through getDeviceNetWorkCloud. One whose uid starts with "um"
   * is marked not fisheye. Any other IP-added device gets its category from the QR code and its
   * fisheye state queried. Otherwise a fish device reads the shadow, and a shared device has its
   * channels trimmed.
   */
  private void queryList() {
    SdkDeviceCoreHelper.getInstance()
        .queryDeviceList(false, false)
        .subscribe(new Observer<AppComResult<List<Device>>>() {
          @Override
          public void onComplete() {
          }

          @Override
          public void onError(Throwable e) {
            // A failed list query only clears the loading indicator; deviceList keeps its earlier
            // value.
            getV().hideLoading();
          }

          @Override
          public void onSubscribe(Disposable d) {
            if (disposable != null && !disposable.isDisposed()) disposable.dispose();
            disposable = d;
          }

          @Override
          public void onNext(AppComResult<List<Device>> listAppComResult) {
            if(listAppComResult.getRespData() != null){
              deviceList = listAppComResult.getRespData();
            }
            // Null only when no list has ever been received, since a null response keeps the
            // earlier list.
            if (deviceList == null) {
              getV().hideLoading();
              return;
            }

            for (Device device : deviceList) {
              if (device.isIpAdd()) {
                if(TextUtils.isEmpty(QvDeviceBean_Table.getIpAddUid(device.getCid()))){
                  getDeviceNetWorkCloud(device);
                } else {
                  if(QvDeviceBean_Table.getIpAddUid(device.getCid()).startsWith("um")) {
                    device.setNotFisheyeDevice(true);
                  }else{
                    QvDeviceSDK.getInstance().getDeviceNetWorkCloudQrcode(device.getCid(), result1 -> {
                      DeviceQrCodeV2 qrCodeV2 = QvGsonUtil.getInstance().fromJson(result1.getResult(), DeviceQrCodeV2.class);
                      if(null!=qrCodeV2){
                        if(qrCodeV2.getM().startsWith("UVR")){
                          device.setDeviceCategory(5);
                        } else if(qrCodeV2.getM().startsWith("NVR")){
                          device.setDeviceCategory(11);
                        } else{
                          device.setDeviceCategory(6);
                        }
                      }
                    });
                    queryDeviceFisheyeState(device.getCid());
                  }
                }
              } else if (device.isFishDevice()) {
                getChannelState(device);
              } else if(device.isShareDevice()) {
                deleteDeviceChannel(device);
              }
            }
            // Loading is hidden once the loop has started its requests; their callbacks change the
            // Device objects later.
            getV().hideLoading();
          }
        });
  }

  /**
   * Looks up the QvDevice and the Device by cid and queries cloud network info by umid. On code 0,
   * the first space-separated token becomes ipAddUid. Ability info is then fetched, stored in the
   * table and on the QvDevice, and re-added to DeviceManager if it is known by umid. After that
   * the QR code sets the category on both records with the same prefix rule. An "um" result or a
   * non-zero code marks config unsupported; any other result marks it supported.
   */
  private void updateIsSupportConfig(String cid) {
    QvDevice device1 = QvVariates.getDevice(cid);
    Device device = DeviceManager.getDevice(cid);
    QvDeviceSDK.getInstance().getDeviceNetWorkCloud(device1.getUmid(), result -> {
      if(result.getCode() == 0){
        device1.setIpAddUid(result.getResult().split(" ")[0]);
        QvDeviceSDK.getInstance().getDeviceAllInfo(device1.getUmid(), result1 -> {
          if(result1.getCode()==0){
            QvDeviceBean_Table.updateDeviceAbilityInfo(device1, result1.getResult().getDevAbility());
            device1.setTransparentBasedata(result1.getResult().getDevAbility());
            if(null != DeviceManager.getDevice(device1.getUmid())){
              DeviceManager.addIpDevice(device1);
            }

            QvDeviceSDK.getInstance().getDeviceNetWorkCloudQrcode(cid, result11 -> {
              DeviceQrCodeV2 qrCodeV2 = QvGsonUtil.getInstance().fromJson(result11.getResult(), DeviceQrCodeV2.class);
              if(null!=qrCodeV2){
                if(qrCodeV2.getM().startsWith("UVR")){
                  //如果是UVR设备加入设备列表，设置为鱼眼设备
                  if (device != null) {
                    device.setDeviceCategory(5);
                  }
                  device1.setDeviceCategory(5);
                } else if(qrCodeV2.getM().startsWith("NVR")){
                  if (device != null) {
                    device.setDeviceCategory(11);
                  }
                  device1.setDeviceCategory(11);
                } else{
                  if (device != null) {
                    device.setDeviceCategory(6);
                  }
                  device1.setDeviceCategory(6);
                }
                if(null != DeviceManager.getDevice(device1.getUmid())){
                  DeviceManager.addIpDevice(device1);
                }
              }
            });

          }
        });
        // This runs right after getDeviceAllInfo is requested, not inside its callback, so the
        // support flag does not wait for ability info.
        if(result.getResult().startsWith("um")) {
          device1.setIsSupportConfig("false");
          if (device != null) {
            device.setIsSupportConfig("false");
          }
        }else{
          device1.setIsSupportConfig("true");
          if (device != null) {
            device.setIsSupportConfig("true");
          }
        }
      }else{
        device1.setIsSupportConfig("false");
        if (device != null) {
          device.setIsSupportConfig("false");
        }
      }

      // The QvDevice is pushed through updateIpDeviceInfo only if DeviceManager holds a device
      // under its umid; the callback then refreshes the Device record, which can be null if the
      // cid lookup found nothing.
      if(null != DeviceManager.getDevice(device1.getUmid())){
        QvOpenSDK.getInstance().updateIpDeviceInfo(device1, result1 -> DeviceManager.updateDeviceInfo(device, true));
      }
    });
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Disposes any running list query so its onNext no longer drives the view after the presenter
    // is destroyed.
    if (disposable != null && !disposable.isDisposed()) disposable.dispose();
  }

}
