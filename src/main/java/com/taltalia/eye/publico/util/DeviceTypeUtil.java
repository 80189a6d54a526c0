/*
 * Loads the device-add configuration and answers lookups on it through one lazily built instance.
 * The loader prefers a downloaded JSON file in the app's files directory, falls back to a bundled
 * asset, and turns the parsed bean into a DeviceConfigListInfo tree of models, categories, types
 * and extends. Parsing runs on the io scheduler and results arrive on the main thread, where the
 * tree is cached until a refresh is requested. When AppVersionManager reports a remote config
 * version greater than the loaded one, one download replaces the local file and triggers a
 * refresh. Lookups build a DeviceConfigInfo from that tree by alias, or build one without it from
 * a category code or a LAN search result.
 */
package com.taltalia.eye.publico.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.taltalia.core.R;
import com.taltalia.eye.device.add.entity.DeviceConfigListBean;
import com.taltalia.eye.publico.base.SimpleObserver;
import com.taltalia.eye.publico.entity.DeviceConfigInfo;
import com.taltalia.eye.publico.entity.DeviceConfigListInfo;
import com.taltalia.eye.publico.version.AppVersionManager;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvLanSearchInfo;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.publico.utils.QvDeviceHelper;
import com.taltalia.qvlib.base.QvBaseApp;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.QvDataUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class DeviceTypeUtil {
    /**
     * Name of the downloaded config file inside versionFilePath. The loader checks this path
     * before falling back to the bundled asset, and updateConfigList downloads to the same path.
     */
    private String jsonFileName = "config.json";

    /**
     * Alias-to-result cache filled by getDeviceConfigInfo(String). It is set back to null whenever
     * a new tree is loaded, so entries never outlive the tree they were built from.
     */
    private Map<String, DeviceConfigInfo> cacheDeviceConfigInfo;
    /**
     * Last converted configuration. It is null until the first successful load, and
     * getConfigVersion clears it again after the load it triggers.
     */
    private DeviceConfigListInfo mDeviceConfigListInfo = null;
    private String versionFilePath;
    /**
     * Remote config descriptor captured during the last load. checkConfigList compares its version
     * with the loaded tree's version.
     */
    private AppVersionManager.ConfigInfo configInfo;
    /**
     * Lets only one download run at a time. Both the success and the error callbacks clear it, so
     * a failed download can be tried again.
     */
    private final AtomicBoolean isDownloading = new AtomicBoolean(false);

    private DeviceTypeUtil() {
        super();
        // The path ends with a separator so that jsonFileName can be appended directly.
        versionFilePath = QvBaseApp.getInstance().getFilesDir()+File.separator+"device_add_config"+File.separator;
    }

    /**
     * The holder class is initialized on the first getInstance call, so the instance and its
     * files-dir path are built lazily, and the JVM's class initialization builds them exactly
     * once.
     */
    private static class SingletonHolder {
        private static final DeviceTypeUtil instance = new DeviceTypeUtil();
    }

    public static DeviceTypeUtil getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * 接口内部已经处理了线程调度
     */
    public void getConfigVersion(SimpleLoadListener configVersionInfoListener) {
        // A stored version of zero or more is answered at once. A negative value means no version
        // has been stored yet, so a load runs first; it stores the version as a side effect, and
        // the listener then reads it back from preferences.
        int configVersion = SpUtil.getInstance().getAppDeviceConfigVersion();
        if (configVersion >= 0) {
            configVersionInfoListener.onResult(configVersion);
        } else {
            getDeviceConfigListInfo(result -> {
                // Drops the tree that this load just cached, keeping only the stored version, so
                // the next list request parses the file again.
                mDeviceConfigListInfo = null;
                configVersionInfoListener.onResult(SpUtil.getInstance().getAppDeviceConfigVersion());
            });
        }
    }

    public void getDeviceConfigListInfo(LoadListener<DeviceConfigListInfo> configListInfoListener) {
        getDeviceConfigListInfo(false, configListInfoListener);
    }

    /**
     * 接口内部已经处理了线程调度
     */
    public void getDeviceConfigListInfo(boolean refresh, LoadListener<DeviceConfigListInfo> configListInfoListener) {
        // Parses again when nothing is cached or refresh is set. Otherwise the cached tree goes to
        // the listener at once on the calling thread, with no thread switch.
        if (mDeviceConfigListInfo == null || refresh) {
            Observable
                    .create((ObservableOnSubscribe<DeviceConfigListInfo>) emitter -> {
                        InputStream inputStream;
                        File file = new File(versionFilePath + jsonFileName);

                        // A downloaded file wins over the bundled asset, so once updateConfigList
                        // succeeds, every later load reads the newer file.
                        if (file.exists()) {
                            inputStream = new FileInputStream(file);
                        } else {
                            inputStream = QvBaseApp.getInstance().getAssets().open("config/device_list.json");
                        }

                        InputStreamReader isr = new InputStreamReader(inputStream);
                        DeviceConfigListBean bean;
                        // The finally block closes the reader and the stream even when parsing
                        // throws. The exception then reaches onError, and the listener receives
                        // new QvResult(-1).
                        try {
                            bean = new Gson().fromJson(isr, DeviceConfigListBean.class);
                        } finally {
                            isr.close();
                            inputStream.close();
                        }

                        //这里保存最新的设备配置文件版本号
                        SpUtil.getInstance().setAppDeviceConfigVersion(bean.getConfig_version());

                        //获取配置文件头
                        String deviceConfigPictureUrl = SpUtil.getInstance().getAppDeviceConfigPictureUrl();
                        //头存在时，对图片的完整URL进行拼接
                        if (!TextUtils.isEmpty(deviceConfigPictureUrl)) {
                            // Prefixes every non-empty image url with the stored head, so urls in
                            // the resulting tree are the joined form. For example, head "h/" and
                            // url "a.png" give "h/a.png". A null list at any nesting level throws
                            // inside create and is reported through onError.
                            for (DeviceConfigListBean.ListBean listBean : bean.getList()) {
                                for (DeviceConfigListBean.ListBean.TypeBean typeBean : listBean.getType()) {
                                    for (DeviceConfigListBean.ListBean.TypeBean.ModelBean modelBean : typeBean.getModel()) {
                                        for (DeviceConfigListBean.ListBean.TypeBean.ModelBean.ExtelBean extelBean : modelBean.getExtel()) {
                                            if (!TextUtils.isEmpty(extelBean.getUrl())) {
                                                extelBean.setUrl(deviceConfigPictureUrl +extelBean.getUrl());
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        LogUtil.i("current version: " + bean.getConfig_version());
                        // Captured here on the io thread so that checkConfigList, which runs later
                        // on the main thread, can compare the remote version with the new tree.
                        configInfo = AppVersionManager.getInstance().getConfigInfo();
                        if (configInfo != null && !TextUtils.isEmpty(deviceConfigPictureUrl)) {
                            LogUtil.i("last version: " + configInfo.getVersion());
                        }

                        // Conversion also runs on the io scheduler. The cached tree and the alias
                        // cache are assigned afterwards, in onNext on the main thread.
                        emitter.onNext(generateConfigListInfo(bean));
                        emitter.onComplete();
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SimpleObserver<DeviceConfigListInfo>() {
                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            // On failure the cached tree is left unchanged, but the listener is
                            // still called, so callers have to check the result instead of
                            // assuming a tree.
                            configListInfoListener.onResult(new QvResult<>(-1));
                        }

                        @Override
                        public void onNext(DeviceConfigListInfo info) {
                            // Replacing the tree invalidates the alias cache. checkConfigList may
                            // then start a download, and when it finishes it calls back into this
                            // method with refresh set.
                            mDeviceConfigListInfo = info;
                            cacheDeviceConfigInfo = null;
                            checkConfigList();
                            configListInfoListener.onResult(new QvResult<>(info));
                        }
                    });
        } else {
            checkConfigList();
            configListInfoListener.onResult(new QvResult<>(mDeviceConfigListInfo));
        }
    }

    /**
     * Starts a download only when both versions are known and positive and the remote one is
     * strictly greater. For example, remote 7 against loaded 5 downloads, while 5 against 5, or
     * remote 0 against loaded 5, does nothing.
     */
    private void checkConfigList() {
        if (configInfo != null && mDeviceConfigListInfo != null
                && configInfo.getVersion() > 0 && mDeviceConfigListInfo.getVersionCode() > 0
                && configInfo.getVersion() > mDeviceConfigListInfo.getVersionCode()
        ) {
            updateConfigList(configInfo);
        }
    }

    // 下载新的配置文件，成功后重新加载
    private void updateConfigList(AppVersionManager.ConfigInfo configInfo) {
        LogUtil.i("updateConfigList");
        // compareAndSet lets the first caller through and makes any caller that arrives while a
        // download is in progress return without doing anything.
        if (!isDownloading.compareAndSet(false, true)) {
            return;
        }
        NetUtil.getInstance().downLoadFile(configInfo.getUrl(), versionFilePath + jsonFileName)
                .subscribe(new SimpleObserver<Integer>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        isDownloading.set(false);
                        LogUtil.printStackTrace(e);
                    }

                    @Override
                    public void onNext(Integer integer) {
                        LogUtil.i("download success");
                        isDownloading.set(false);
                        // The picture url head is stored before the reload, so the reloaded tree's
                        // image urls are joined with the head that matches the new file.
                        SpUtil.getInstance().setAppDeviceConfigPictureUrl(configInfo.getPictureUrl());
                        // Reloads with refresh set so the downloaded file replaces the cached
                        // tree. The empty listener ignores the result.
                        getDeviceConfigListInfo(true, result -> {
                        });
                    }
                });
    }

    /**
     * Compares the remote version with the stored one, loading the config first if no version is
     * stored yet. It downloads under the same positive-and-greater rule as checkConfigList, and
     * returns at once when no remote descriptor exists.
     */
    public void checkConfigFileVersion() {
        AppVersionManager.ConfigInfo configInfo = AppVersionManager.getInstance().getConfigInfo();
        if (configInfo == null) {
            return;
        }
        getConfigVersion(value -> {
            int current = value;
            int last = configInfo.getVersion();
            LogUtil.i("current = " + current + ",last = " + last + ", url = " + configInfo.getUrl());
            if (current > 0 && last > 0 && last > current) {
                updateConfigList(configInfo);
            }
        });
    }

    /**
     * Returns null when no tree is loaded or input is empty. Otherwise it tries the alias cache,
     * then walks models, categories, types and extends in list order, and builds and caches an
     * entry from the first extend whose alias equals input.
     */
    public DeviceConfigInfo getDeviceConfigInfo(String input) {
        LogUtil.i("getDeviceConfigInfo: " + input);
        if (mDeviceConfigListInfo != null && !TextUtils.isEmpty(input)) {
            // 假如记录中包含返回
            if (cacheDeviceConfigInfo != null) {
                DeviceConfigInfo deviceConfigInfo = cacheDeviceConfigInfo.get(input);
                if (deviceConfigInfo != null) {
                    LogUtil.i("find cache: " + deviceConfigInfo.toString());
                    return deviceConfigInfo;
                }
            }
            for (DeviceConfigListInfo.Model model : mDeviceConfigListInfo.getModelList()) {
                for (DeviceConfigListInfo.Model.Category category : model.getCategoryList()) {
                    for (DeviceConfigListInfo.Model.Category.Type type : category.getTypeList()) {
                        for (DeviceConfigListInfo.Model.Category.Type.Extend extend : type.getExtendList()) {
                            if (extend.getAlias().equals(input)) {
                                if (cacheDeviceConfigInfo == null) {
                                    cacheDeviceConfigInfo = new HashMap<>();
                                }
                                // Default wifi type is 2, unless the entry's config default is
                                // null or empty, which gives -1.
                                int defWifiType = 2;
                                if (TextUtils.isEmpty(extend.getConfigDefault())) {
                                    defWifiType = -1;
                                }
                                DeviceConfigInfo deviceConfigInfo = new DeviceConfigInfo(
                                        model.getCode(),
                                        category.getCode(),
                                        type.getName(),
                                        extend.getAlias(),
                                        extend.getUrl(),
                                        defWifiType
                                );
                                // Support index 2 is set when the support string contains "A", and
                                // index 1 when it contains "B". For example, "AB" enables both and
                                // "" enables neither.
                                deviceConfigInfo.setSupport(2, extend.getConfigSupport().contains("A"));
                                deviceConfigInfo.setSupport(1, extend.getConfigSupport().contains("B"));
                                // Keyed by input, which equals the matched alias, so a repeat
                                // lookup returns this same object until the next load clears the
                                // cache.
                                cacheDeviceConfigInfo.put(input, deviceConfigInfo);
                                LogUtil.i("find device: " + deviceConfigInfo.toString());
                                return deviceConfigInfo;
                            }
                        }
                    }
                }
            }
            // Misses are not cached, so each unknown alias scans the whole tree again.
            LogUtil.i("not found device");
            return null;
        } else {
            LogUtil.i("mDeviceConfigListInfo or input is null");
        }
        return null;
    }

    /**
     * True exactly when getCategory finds a match, which needs a loaded tree.
     */
    public boolean containsCategory(int inputCategory) {
        return getCategory(inputCategory) != null;
    }

    /**
     * Linear search through every model's categories for the first one whose code equals the
     * argument. Returns null when no tree is loaded or nothing matches.
     */
    public DeviceConfigListInfo.Model.Category getCategory(int category) {
        if (mDeviceConfigListInfo == null) {
            return null;
        }
        for (DeviceConfigListInfo.Model model : mDeviceConfigListInfo.getModelList()) {
            for (DeviceConfigListInfo.Model.Category category1 : model.getCategoryList()) {
                if (category1.getCode() == category) {
                    return category1;
                }
            }
        }
        return null;
    }

    /**
     * 根据 DeviceConfigListBean 生成 DeviceConfigListInfo
     */
    private DeviceConfigListInfo generateConfigListInfo(DeviceConfigListBean bean) {
        // Copies the bean's four nesting levels one to one into the info tree. Lists are pre-sized
        // from the bean list sizes, and source order is kept, which decides which entry the
        // lookups find first.
        DeviceConfigListInfo info = new DeviceConfigListInfo();
        info.setVersionCode(bean.getConfig_version());
        info.setOemId(bean.getOem());

        List<DeviceConfigListInfo.Model> modelList = new ArrayList<>(bean.getList().size());
        for (DeviceConfigListBean.ListBean list : bean.getList()) {
            DeviceConfigListInfo.Model model = new DeviceConfigListInfo.Model();
            model.setName(list.getName());

            // Derives the model code from the list name, matching only the all-upper and all-lower
            // spellings: VDP gives 1, IOT gives 2, VSU gives 3, and any other name gives -1. A
            // null name throws in the switch and fails the whole load.
            switch (list.getName()) {
                case "VDP":
                case "vdp":
                    model.setCode(1);
                    break;
                case "IOT":
                case "iot":
                    model.setCode(2);
                    break;
                case "VSU":
                case "vsu":
                    model.setCode(3);
                    break;
                default:
                    model.setCode(-1);
                    break;
            }

            List<DeviceConfigListInfo.Model.Category> categoryList = new ArrayList<>(list.getType().size());
            for (DeviceConfigListBean.ListBean.TypeBean type : list.getType()) {
                DeviceConfigListInfo.Model.Category category = new DeviceConfigListInfo.Model.Category();
                category.setName(type.getName());
                // The category code comes from QvDeviceHelper using the type name; getCategory and
                // containsCategory match on this code later.
                category.setCode(QvDeviceHelper.getInstance().getDeviceCategory(type.getName()));

                List<DeviceConfigListInfo.Model.Category.Type> typeList = new ArrayList<>(type.getModel().size());
                for (DeviceConfigListBean.ListBean.TypeBean.ModelBean modelBean : type.getModel()) {
                    DeviceConfigListInfo.Model.Category.Type newType = new DeviceConfigListInfo.Model.Category.Type();
                    newType.setName(modelBean.getName());

                    List<DeviceConfigListInfo.Model.Category.Type.Extend> extendList = new ArrayList<>(modelBean.getExtel().size());
                    for (DeviceConfigListBean.ListBean.TypeBean.ModelBean.ExtelBean extelBean : modelBean.getExtel()) {
                        DeviceConfigListInfo.Model.Category.Type.Extend extend = new DeviceConfigListInfo.Model.Category.Type.Extend();
                        extend.setAlias(extelBean.getAlias());
                        extend.setUrl(extelBean.getUrl());
                        extend.setConfigDefault(extelBean.getConfig_default());
                        extend.setConfigSupport(extelBean.getConfig_support());
                        extendList.add(extend);
                    }
                    newType.setExtendList(extendList);
                    typeList.add(newType);
                }
                category.setTypeList(typeList);
                categoryList.add(category);
            }
            model.setCategoryList(categoryList);
            modelList.add(model);
        }
        info.setModelList(modelList);
        return info;
    }

    /**
     * 获取独立IOT设备{@link DeviceConfigInfo}
     */
    public DeviceConfigInfo getStandaloneIotDeviceConfigInfo(){
        // Fixed entry with model 2 and category 0. Index 1 is the only support index enabled, and
        // it is also the default.
        int defWifiType = 1;
        DeviceConfigInfo info = new DeviceConfigInfo();
        info.setModel(2);
        info.setCategory(0);
        info.setSupport(defWifiType, true);
        info.setConfigDefault(defWifiType);
        info.setAlias(QvBaseApp.getInstance().getString(R.string.key_device_type_pt));

        return info;
    }

    /**
     * Builds an entry from a category code alone, without the loaded tree. Codes -1 and 2 enable
     * both indexes with default 0 and model 1; 5 and 11 get default -1 and model 3; 6 to 10 do the
     * same with another alias; 12 enables index 1 as default; 13 enables index 2; any other code
     * gets model 2 with index 2 as default.
     */
    public DeviceConfigInfo getDeviceConfigInfo(int category) {
        DeviceConfigInfo info = new DeviceConfigInfo();
        info.setCategory(category);

        switch (category) {
            case -1:
            case 2:
                info.setSupport(2, true);
                info.setSupport(1, true);
                info.setConfigDefault(0);
                info.setAlias(QvBaseApp.getInstance().getString(R.string.key_device_type_ids));
                info.setModel(1);
                break;
            case 5:
            case 11:
                info.setConfigDefault(-1);
                info.setAlias(QvBaseApp.getInstance().getString(R.string.key_device_type_xvr));
                info.setModel(3);
                break;
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
                info.setConfigDefault(-1);
                info.setAlias(QvBaseApp.getInstance().getString(R.string.key_device_type_ipc));
                info.setModel(3);
                break;
            case 12:
                info.setSupport(1, true);
                info.setConfigDefault(1);
                info.setAlias(QvBaseApp.getInstance().getString(R.string.key_device_type_box));
                info.setModel(1);
                break;
            case 13:
                info.setSupport(2, true);
                info.setConfigDefault(2);
                info.setAlias(QvBaseApp.getInstance().getString(R.string.key_device_type_ods));
                info.setModel(1);
                break;
            default:
                info.setSupport(2, true);
                info.setConfigDefault(2);
                info.setAlias(QvBaseApp.getInstance().getString(R.string.key_device_type_pt));
                info.setModel(2);
                break;
        }

        return info;
    }

    /**
     * Maps the OEM id's first character, case-sensitively: C gives 3, A gives 2, and G gives 1. A
     * null or empty id, or any other first character, gives 0.
     */
    public int getDeviceModelByOemId(String oemId) {
        int model = 0;
        if (!TextUtils.isEmpty(oemId)) {
            if (oemId.startsWith("C")) {
                model = 3;
            } else if (oemId.startsWith("A")) {
                model = 2;
            } else if (oemId.startsWith("G")) {
                model = 1;
            }
        }
        return model;
    }

    public DeviceConfigInfo getDeviceConfigInfo(QvLanSearchInfo result) {
        // Tries the loaded tree by the result's type string first. Only on a miss does it build an
        // entry from the LAN result: by category when that is non-zero, otherwise from the OEM id,
        // and otherwise it returns null.
        DeviceConfigInfo deviceConfigInfo = getInstance().getDeviceConfigInfo(result.getType());

        if (deviceConfigInfo == null) {
            LogUtil.i("create config info from lan result");
            int category = result.getCategory();

            if (category != 0) {
                try {
                    deviceConfigInfo = new DeviceConfigInfo();

                    // LAN category 4 becomes model 3 with category 6, and 5 becomes model 3 with
                    // category 5. Under model 1, 3 becomes 13, 2 stays 2, and 6 becomes 12. Any
                    // other non-zero value becomes model 2 with category 0.
                    switch (result.getCategory()) {
                        case 4:
                            deviceConfigInfo.setModel(3);
                            deviceConfigInfo.setCategory(6);
                            break;
                        case 5:
                            deviceConfigInfo.setModel(3);
                            deviceConfigInfo.setCategory(5);
                            break;
                        case 3:
                            deviceConfigInfo.setModel(1);
                            deviceConfigInfo.setCategory(13);
                            break;
                        case 2:
                            deviceConfigInfo.setModel(1);
                            deviceConfigInfo.setCategory(2);
                            break;
                        case 6:
                            deviceConfigInfo.setModel(1);
                            deviceConfigInfo.setCategory(12);
                            break;
                        default:
                            deviceConfigInfo.setModel(2);
                            deviceConfigInfo.setCategory(0);
                            break;
                    }
                    deviceConfigInfo.setType(result.getType());
                    deviceConfigInfo.setAlias(result.getType());
                    // A wifi config of 1 gives default -1 and sets no support index. Any other
                    // value gives default 2, and the support indexes are read from the support
                    // flags with QvDataUtil.getIntState: flag 1 sets index 2 and flag 2 sets index
                    // 1.
                    if (result.getWifiConfig() == 1) {
                        deviceConfigInfo.setConfigDefault(-1);
                    } else {
                        deviceConfigInfo.setConfigDefault(2);
                        deviceConfigInfo.setSupport(2, QvDataUtil.getIntState(result.getWifiConfigSupport(), 1));
                        deviceConfigInfo.setSupport(1, QvDataUtil.getIntState(result.getWifiConfigSupport(), 2));
                    }
                } catch (Exception e) {
                    // Any exception while building discards the partial entry, so the method
                    // returns null.
                    deviceConfigInfo = null;
                    LogUtil.printStackTrace(e);
                }
            } else if (!TextUtils.isEmpty(result.getOemId())) {
                deviceConfigInfo = new DeviceConfigInfo();
                int model = getInstance().getDeviceModelByOemId(result.getOemId());

                deviceConfigInfo.setModel(model);

                // Model 3 picks category 6 for one channel or fewer and 5 for more, so 4 channels
                // give 5. Model 0, from an unknown prefix, leaves the category unset.
                switch (model) {
                    case 1:
                        deviceConfigInfo.setCategory(12);
                        break;
                    case 2:
                        deviceConfigInfo.setCategory(4);
                        break;
                    case 3:
                        deviceConfigInfo.setCategory(result.getChannel() <= 1? 6: 5);
                        break;
                    default:
                        break;
                }
                deviceConfigInfo.setType(result.getType());
                deviceConfigInfo.setAlias(result.getType());
            }
        }
        return deviceConfigInfo;
    }

}
