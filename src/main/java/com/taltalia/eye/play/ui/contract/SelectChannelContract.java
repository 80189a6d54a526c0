/*
 * Declares the MVP contract for choosing a device and its channels for a play window. The model
 * fetches the device list as an Observable. The presenter is seeded by initData with a play
 * window, a player and a starting mode, then keeps the current device and switches between
 * device-selection and channel-selection modes. In response, it drives the view methods that show
 * the device list, the channel grid or list, the paging indicator, the selected-channel count and
 * the channel-limit tip. All three parts extend the shared device-list contract.
 */
package com.taltalia.eye.play.ui.contract;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taltalia.eye.device.manage.common.BaseDeviceListContract;
import com.taltalia.eye.play.entity.PlayWindow;
import com.taltalia.eye.play.entity.VideoPlayer;
import com.taltalia.eye.play.entity.pagedchannelgrid.ChannelItem;
import com.taltalia.eye.publico.entity.AppComResult;
import com.taltalia.eye.publico.entity.Device;

import io.reactivex.Observable;

import java.util.List;

public interface SelectChannelContract {
    interface Model extends BaseDeviceListContract.Model {
        Observable<AppComResult<List<Device>>> queryDeviceList(boolean isUpdate);
    }

    interface View extends BaseDeviceListContract.View {

        /**
         * 显示当前设备
         */
        void showCurrentDeviceName(int index, String name);

        /**
         * 显示选择设备模式View
         * @param deviceList  需要显示的全部设备
         */
        void showSelectDeviceModeView(List<Device> deviceList);

        /**
         * 显示选择通道模式View
         * @param index 窗口索引
         * @param currentDevice 当前设备
         * @param channelItemList 通道列表
         */
        void showSelectChannelModeView(int index, Device currentDevice, List<ChannelItem> channelItemList);

        /**
         * The grid and list variants take the same arguments, and the device may be null, so
         * either view must render a channel list with no current device.
         */
        void showChannelGridModeView(@Nullable Device currentDevice, List<ChannelItem> channelItemList);

        void showChannelListModeView(@Nullable Device currentDevice, List<ChannelItem> channelItemList);


        // 显示切换设备的时候已选通道数
        void showSelectChannelNumView(int num);

        // 显示超过最大通道限制的提示
        void showExceedNumLimitTip(int maxNum);

        // 显示设置的通道View
        void showChannelListView(@NonNull List<ChannelItem> channelItemList);

        // 显示设备的分页通道
        void showPagedChannelGridView(@NonNull List<ChannelItem> channelItemList);

        /**
         * The isShow flag lets the presenter hide the indicator outright instead of passing page
         * values that mean nothing.
         */
        void showPagedChannelBottomIndicatorView(boolean isShow, int pageNum, int pageThis);
        /**
         * 显示设备列表
         * @param deviceList 设备信息列表
         */
        void showDeviceListView(List<Device> deviceList);

        /**
         * 显示查询到的设备列表
         * @param deviceList 设备信息列表
         */
        @Override
        void showQueryDeviceListSucceedView(@NonNull List<Device> deviceList);

    }

    interface Presenter extends BaseDeviceListContract.Presenter {
        void setCurrentDevice(Device device);

        /**
         * 查询设备列表
         * @param showWaiting 是否显示等待弹窗
         */
        void queryDeviceList(boolean showWaiting);

        /**
         * Read back after switchChannelShowMode to decide whether the grid or the list variant of
         * the channel view is shown.
         */
        int getChannelShowMode();

        // 切换通道显示模式
        void switchChannelShowMode();

        /**
         * 判断是否允许操作
         */
        boolean checkIfAllowOperation(boolean isExcludeNoSelectDevice,boolean isExcludeNoSelectChannel,@NonNull Device device);

        /**
         * 切换选择设备模式 & 选择通道模式
         */
        void switchSelectMode();

        /**
         * 是否是设备选择模式
         */
        boolean isSelectDeviceMode();

        /**
         * 选择当前设备
         */
        void switchSelectDevice(Device device);

        // 应用设备列表改变
        void applyDeviceListChange(List<Device> deviceList);

        /**
         * The starting mode given here is the state that switchSelectMode and isSelectDeviceMode
         * later toggle and report.
         */
        void initData(PlayWindow playWindow, VideoPlayer videoPlayer, boolean isSelectDeviceMode);

        Device getCurrentDevice();

    }

}
