package com.ixlero.tongke.app;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.common.core.http.bean.DownloadFile;
import com.common.core.http.bean.ResponseItem;
import com.common.core.http.listener.FileProgressListener;
import com.common.core.utils.ApkUtils;
import com.common.core.utils.JsonUtils;
import com.common.core.utils.SharedPrefs;
import com.common.core.utils.ToastUtils;
import com.ixlero.tongke.application.TkApplication;
import com.ixlero.tongke.http.callback.DataCallback;
import com.ixlero.tongke.http.callback.DelegateCallback;
import com.ixlero.tongke.http.callback.SimpleCallback;
import com.ixlero.tongke.http.exception.ResponseException;
import com.ixlero.tongke.http.request.ApiClient;
import com.ixlero.tongke.model.BaseResponse;
import com.ixlero.tongke.model.CityBean;
import com.ixlero.tongke.model.request.BuriedDataPointsParam;
import com.ixlero.tongke.model.request.GetAppVersionInfoParam;
import com.ixlero.tongke.model.response.AppVersionInfoResult;
import com.ixlero.tongke.model.response.CityListResult;
import com.ixlero.tongke.model.response.GetButlerServiceResult;
import com.ixlero.tongke.model.response.QueryAllServerAttrListResult;
import com.ixlero.tongke.model.response.ServerAttrListBean;
import com.ixlero.tongke.ui.dialog.OnlineUpgradeDialog;
import com.ixlero.tongke.ui.dialog.PromptedToUpgradeDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class AppConfigManager {
    private static AppConfigManager instance;

    private ConcurrentHashMap<String, Object> extras = new ConcurrentHashMap<>();

    /**
     * 服务分类数据
     */
    private QueryAllServerAttrListResult serverAttrCache;
    private CityBean selectedCity;

    private CityListResult cityListCache;

    public String appVersion;

    private Set<UnreadCountListener> unreadListeners = new HashSet<>();

    private Context context = TkApplication.getInstance();

    private SharedPrefs prefs = SharedPrefs.getInstance(TkApplication.getInstance(), "sysconfig");

    private AppConfigManager() {

    }

    public static AppConfigManager getInstance() {
        if (instance == null) {
            instance = new AppConfigManager();
        }
        return instance;
    }

    /**
     * 检测版本是否需要更新
     *
     * @param activity
     * @param isByUser 应用是否由用户主动检测更新
     * @param listener
     */
    public void checkAppVersion(final Activity activity, boolean isByUser, final UpgradeListener listener) {
        AppConfigManager.getInstance().getAppVersionInfo(new SimpleCallback<BaseResponse<AppVersionInfoResult>>() {
            @Override
            public void onError(ResponseException exception, int from) {
                ToastUtils.show(context, exception.getResult_msg());
                if (listener != null) {
                    listener.onUpgradeSkipped();
                }
            }

            @Override
            public void onSuccess(BaseResponse<AppVersionInfoResult> result, List<ResponseItem> headers, int from) {
                final AppVersionInfoResult appVersionInfo = result.data;
                String ignoreVersion = AppConfigManager.getInstance().getIgnoreVersion();
                if (appVersionInfo != null) {
                    AppConfigManager.getInstance().setLastVersion(appVersionInfo.versionCode);
                }

                if (appVersionInfo != null
                        && !TextUtils.isEmpty(appVersionInfo.downloadUrl)
                        && (!appVersionInfo.versionCode.equals(ignoreVersion) || isByUser)
                        && appVersionInfo.updateType != -1 && appVersionInfo.updateType != 0) {
                    showUpgradeDialog(activity, listener, appVersionInfo);
                } else {
                    if (listener != null) {
                        listener.onUpgradeSkipped();
                    }
                }
            }
        });
    }

    private void showUpgradeDialog(Activity activity, final UpgradeListener listener, final AppVersionInfoResult appVersionInfo) {
        PromptedToUpgradeDialog dialog = new PromptedToUpgradeDialog(activity);
        dialog.setTitle("最新版本(V" + appVersionInfo.versionCode + ")");
        dialog.setContent(appVersionInfo.updateContent);
        if (appVersionInfo.updateType == 2) {
            //强制更新
            dialog.setCloseVisible(false);
        }
        dialog.setListener(new PromptedToUpgradeDialog.UpgradeListener() {
            @Override
            public void onUpgradeClick() {
                final OnlineUpgradeDialog dialog = new OnlineUpgradeDialog(activity);
                dialog.show();

                //下载apk
                //安装之前删除文件再下载
                File file = new File(DiskCache.getInstance().getApkPath("update.apk"));
                if (file.exists()) {
                    file.delete();
                }
                downloadApk(dialog, appVersionInfo.downloadUrl, file.getPath());
            }

            @Override
            public void onCloseClick() {
                AppConfigManager.getInstance().setIgnoreVersion(appVersionInfo.versionCode);
                if (listener != null) {
                    listener.onUpgradeSkipped();
                }
            }
        });
        dialog.show();
    }

    /**
     * 下载apk，
     *
     * @param dialog
     * @param downloadUrl
     * @param path
     */
    private void downloadApk(final OnlineUpgradeDialog dialog, final String downloadUrl, final String path) {
        ApiClient client = new ApiClient(this);
        client.download(downloadUrl, path, -1, new FileProgressListener() {
            @Override
            public void onStart(int downloadFileCount) {

            }

            @Override
            public void onFileStart(DownloadFile downloadFile, int fileIndex) {

            }

            @Override
            public void onFileProgress(DownloadFile downloadFile, long progress, long total, int fileIndex) {
                dialog.updateProgress(progress, total);
            }

            @Override
            public void onError(Exception e, int fileIndex) {
                ToastUtils.show(context, "下载失败");
            }

            @Override
            public void onFinish(int num) {

            }

            @Override
            public void onFileFinish(DownloadFile downloadFile, int fileIndex) {
                String apkPath = downloadFile.getFilePath();
                if (!isSignedAsInstalledApp(apkPath)) {
                    new File(apkPath).delete();
                    ToastUtils.show(context, "下载失败");
                    return;
                }
                ApkUtils.install(context, apkPath);
            }

        });
    }

    /**
     * 校验下载的apk包名和签名与当前应用一致
     */
    private boolean isSignedAsInstalledApp(String apkPath) {
        PackageManager pm = context.getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || !context.getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            return Arrays.equals(installed.signatures, archive.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 从网络加载服务分类并缓存
     *
     * @param callback callback
     * @param isFrom   是否需要热门Category
     */
    private void loadServerAttrList(final DataCallback<BaseResponse<QueryAllServerAttrListResult>> callback, final boolean isFrom) {
        new ApiClient(this)
                .post("http://www.service.example/serverlib/queryAllServerAttrList", null, 1,
                        new DelegateCallback<BaseResponse<QueryAllServerAttrListResult>>(callback) {
                            @Override
                            public void onError(ResponseException exception, int fromCache) {
                                if (callback != null) {
                                    callback.onError(exception, fromCache);
                                    QueryAllServerAttrListResult attrListResult = readServerAttrCache();
                                    if (attrListResult != null) {
                                        if (!isFrom) {
                                            List<ServerAttrListBean> list = new ArrayList<>();
                                            if (attrListResult.list.size() > 0) {
                                                list.addAll(attrListResult.list);
                                                if (attrListResult.list.get(0).isHotCategory()) {
                                                    list.remove(0);
                                                    attrListResult.list = list;
                                                }
                                            }
                                        }
                                        BaseResponse<QueryAllServerAttrListResult> response = new BaseResponse<>();
                                        response.data = attrListResult;
                                        callback.onSuccess(response, null, 1);
                                    }
                                }
                            }

                            @Override
                            public void onSuccess(BaseResponse<QueryAllServerAttrListResult> result, List<ResponseItem> headers,
                                                  int fromCache) {
                                if (result.data == null || result.data.list == null) {
                                    return;
                                }
                                List<ServerAttrListBean> categories = result.data.list;
                                if (categories != null) {
                                    for (ServerAttrListBean category : categories) {
                                        if (category.serverAttrList != null) {
                                            // 去掉没有子分类的分类
                                            Iterator<ServerAttrListBean> iterator = category.serverAttrList.iterator();
                                            while (iterator.hasNext()) {
                                                ServerAttrListBean child = iterator.next();
                                                if (child.serverAttrList != null && child.serverAttrList.size() != 0) {
                                                    continue;
                                                }
                                                iterator.remove();
                                            }
                                        }
                                    }
                                }
                                serverAttrCache = new QueryAllServerAttrListResult();
                                serverAttrCache.imgRootPath = result.data.imgRootPath;
                                serverAttrCache.list = result.data.list;
                                prefs.putString("key_categorys", JsonUtils.toJson(serverAttrCache));
                                if (callback != null) {
                                    if (!isFrom) {
                                        List<ServerAttrListBean> list = new ArrayList<>();
                                        if (result.data.list.size() > 0) {
                                            list.addAll(result.data.list);
                                            if (result.data.list.get(0).isHotCategory()) {
                                                list.remove(0);
                                                result.data.list = list;
                                            }
                                        }
                                    }
                                    callback.onSuccess(result, headers, fromCache);
                                }
                            }
                        });
    }

    /**
     * 记录当前城市选择
     *
     * @param selectedCity
     */
    public void setSelectedCity(CityBean selectedCity) {
        this.selectedCity = selectedCity;
    }

    public void setLastVersion(String lastVersion) {
        SharedPrefs.getInstance(context).putString("lastVersion", lastVersion);
    }

    public void trackEvent(final String eventName, final String label, final String parameters) {
        BuriedDataPointsParam param = new BuriedDataPointsParam();
        param.eventName = eventName;
        param.label = label;
        param.parameters = parameters;
        new ApiClient(this).post("http://www.service.example/logger/app/", param, 0, null);
    }

    public void addUnreadListener(UnreadCountListener listener) {
        unreadListeners.add(listener);
    }

    /**
     * 加载服务类目
     *
     * @param callback callback
     */
    public void fetchServerAttrList(DataCallback<BaseResponse<QueryAllServerAttrListResult>> callback) {
        fetchServerAttrListCached(callback, false, false);
    }
    /**
     * 加载服务类目的子分类
     *
     * @param callback callback
     * @param isFirst  是否先读取本地缓存
     */
    public void fetchServerAttrListFor(final DataCallback<BaseResponse<QueryAllServerAttrListResult>> callback, boolean isFirst) {
        fetchServerAttrListCached(new DelegateCallback<BaseResponse<QueryAllServerAttrListResult>>(callback) {

            @Override
            public void onSuccess(BaseResponse<QueryAllServerAttrListResult> result, List<ResponseItem> headers,
                                  int fromCache) {

                if (callback != null) {
                    QueryAllServerAttrListResult attrListResult = new QueryAllServerAttrListResult();
                    attrListResult.imgRootPath = result.data.imgRootPath;
                    List<ServerAttrListBean> serverAttrList = new ArrayList<>();
                    for (ServerAttrListBean serverAttrListBean : result.data.list) {
                        if (serverAttrListBean.serverAttrList != null && serverAttrListBean.serverAttrList.size() > 0) {
                            serverAttrList.addAll(serverAttrListBean.serverAttrList);
                        }
                    }
                    attrListResult.list = serverAttrList;
                    result.data = attrListResult;
                    callback.onSuccess(result, headers, fromCache);
                }
            }

            @Override
            public void onError(ResponseException exception, int fromCache) {
                if (callback != null) {
                    callback.onError(exception, fromCache);
                }
            }

        }, false, isFirst);
    }

    /**
     * 加载服务分分类
     *
     * @param callback  callback
     * @param isFrom    是否需要热门Category
     * @param isNetFrom 是否先读取本地缓存
     */
    public void fetchServerAttrListCached(DataCallback<BaseResponse<QueryAllServerAttrListResult>> callback, boolean isFrom, boolean isNetFrom) {
        if (serverAttrCache != null) {
            if (callback != null) {
                BaseResponse<QueryAllServerAttrListResult> baseResponse = new BaseResponse<>();
                if (!isFrom) {
                    List<ServerAttrListBean> list = new ArrayList<>();
                    if (serverAttrCache.list.size() > 0) {
                        list.addAll(serverAttrCache.list);
                        if (serverAttrCache.list.get(0).isHotCategory()) {
                            list.remove(0);
                        }
                        baseResponse.data = new QueryAllServerAttrListResult();
                        baseResponse.data.imgRootPath = serverAttrCache.imgRootPath;
                        baseResponse.data.list = list;
                    }
                } else {
                    baseResponse.data = getServerAttrCache();
                }

                callback.onSuccess(baseResponse, null, 1);
            }

        } else {
            if (isNetFrom) {
                QueryAllServerAttrListResult attrListResult = readServerAttrCache();
                if (attrListResult != null) {
                    if (!isFrom) {
                        List<ServerAttrListBean> list = new ArrayList<>();
                        if (attrListResult.list.size() > 0) {
                            list.addAll(attrListResult.list);
                            if (attrListResult.list.get(0).isHotCategory()) {
                                list.remove(0);
                                attrListResult.list = list;
                            }
                        }
                    }

                    BaseResponse<QueryAllServerAttrListResult> queryAllServerAttrListResult = new BaseResponse<>();
                    queryAllServerAttrListResult.data = attrListResult;
                    callback.onSuccess(queryAllServerAttrListResult, null, 1);
                    callback = null;
                }
            }
            loadServerAttrList(callback, isFrom);
        }
    }

    public QueryAllServerAttrListResult getServerAttrCache() {
        return serverAttrCache;
    }

    /**
     * 忽略版本升级提示
     */
    public void setIgnoreVersion(String version) {
        SharedPrefs.getInstance(context).putString("key_ignore_version", version);
    }

    public void removeUnreadListener(UnreadCountListener listener) {
        unreadListeners.remove(listener);
    }

    /**
     * 获取管家服务
     */
    public void loadButlerService(DataCallback<BaseResponse<GetButlerServiceResult>> callback) {
        String buffer = prefs.getString("KEY_BUTLERSERVICE", "");
        if (callback != null && !TextUtils.isEmpty(buffer)) {
            GetButlerServiceResult result = JsonUtils.fromJson(buffer, GetButlerServiceResult.class);
            if (result != null) {
                BaseResponse<GetButlerServiceResult> result2 = new BaseResponse<>();
                result2.data = result;
                result2.code = 0;
                result2.msg = "本地数据";
                callback.onSuccess(result2, null, 0);
            }
        }

        new ApiClient(AppConfigManager.this)
                .post("http://www.service.example/mobile/get-butler-service", null, 0,
                        new DelegateCallback<BaseResponse<GetButlerServiceResult>>(callback) {
                            @Override
                            public void onSuccess(BaseResponse<GetButlerServiceResult> result, List<ResponseItem> headers, int fromCache) {
                                if (result.data != null) {
                                    prefs.putString("KEY_BUTLERSERVICE", JsonUtils.toJson(result.data));
                                }
                                super.onSuccess(result, headers, fromCache);
                            }
                        });
    }

    public QueryAllServerAttrListResult readServerAttrCache() {
        String l = prefs.getString("key_categorys", "");
        QueryAllServerAttrListResult queryAllServerAttrListResult = null;
        if (!TextUtils.isEmpty(l)) {
            queryAllServerAttrListResult = JsonUtils.fromJson(l, QueryAllServerAttrListResult.class);
        }
        return queryAllServerAttrListResult;
    }

    public String convertCityCode(String cityCode) {
        String convertedCode = "1100";
        if ("001".equals(cityCode)) {
            convertedCode = "1101";
        } else if ("002".equals(cityCode)) {
            convertedCode = "1102";
        } else if ("003".equals(cityCode)) {
            convertedCode = "1103";
        } else if ("004".equals(cityCode)) {
            convertedCode = "1104";
        } else if ("005".equals(cityCode)) {
            convertedCode = "1105";
        }
        return convertedCode;
    }

    /**
     * 获得APP版本升级信息
     */
    public void getAppVersionInfo(DataCallback<BaseResponse<AppVersionInfoResult>> callback) {
        ApiClient client = new ApiClient(this);
        GetAppVersionInfoParam param = new GetAppVersionInfoParam();
        param.version = "1.3.6";
        client.post("http://www.service.example/mobile/get-app-version-info", param, 1, new DelegateCallback<BaseResponse<AppVersionInfoResult>>(callback) {
            @Override
            public void onSuccess(BaseResponse<AppVersionInfoResult> result, List<ResponseItem> headers,
                                  int fromCache) {

                UserManager.getInstance().parseTokenFromCookies(headers);
                super.onSuccess(result, headers, fromCache);
            }
        });
    }

    /**
     * 获取城市列表
     */
    public void getCityList(final DataCallback<BaseResponse<CityListResult>> callback) {
        if (cityListCache != null) {
            if (callback != null) {
                BaseResponse<CityListResult> result2 = new BaseResponse<>();
                result2.data = cityListCache;
                callback.onSuccess(result2, null, 0);
            }
        } else {
            new ApiClient(this)
                    .post("http://www.service.example/serverlib/queryServerCityList", null, -1,
                            new DelegateCallback<BaseResponse<CityListResult>>(callback) {

                                @Override
                                public void onSuccess(BaseResponse<CityListResult> result, List<ResponseItem> headers,
                                                      int fromCache) {
                                    if (result.data != null) {
                                        cityListCache = result.data;
                                        prefs.putString("key_CityListResult",
                                                        JsonUtils.toJson(result.data));
                                    }

                                    super.onSuccess(result, headers, fromCache);
                                }

                                @Override
                                public void onError(ResponseException exception, int fromCache) {
                                    super.onError(exception, fromCache);
                                    String buffer = prefs.getString("key_CityListResult", "");
                                    if (callback != null && !TextUtils.isEmpty(buffer)) {
                                        BaseResponse<CityListResult> result2 = new BaseResponse<>();
                                        CityListResult result = JsonUtils.fromJson(buffer, CityListResult.class);
                                        result2.data = result;
                                        callback.onSuccess(result2, null, -2);
                                    }
                                }
                            });
        }
    }

    public boolean isSplashNeeded() {
        boolean c = SharedPrefs.getInstance(context).getBoolean("key_splash", true);
        int version = SharedPrefs.getInstance(context).getInt("key_version", 16);
        return c || 16 > version;

    }

    public void resetSplashFlag() {
        SharedPrefs.getInstance(context).putInt("key_version", 16);
        SharedPrefs.getInstance(context).putBoolean("key_splash", false);
    }

    public void getUnreadNumber(DataCallback callback) {
        new ApiClient(this).post("http://www.service.example/mobile/pushMsg/unreadNumber", null, 1, new DelegateCallback<BaseResponse<Integer>>(callback) {
            @Override
            public void onSuccess(BaseResponse<Integer> result, List<ResponseItem> headers, int fromCache) {
                for (UnreadCountListener listener : unreadListeners) {
                    listener.onUnreadCountChanged(result.data);
                }
            }
        });
    }

    public String getLastVersion() {
        return SharedPrefs.getInstance(context).getString("lastVersion", "");
    }

    public String getIgnoreVersion() {
        return SharedPrefs.getInstance(context).getString("key_ignore_version", "");
    }

    public String getCityId() {
        String cityId = "";
        CityBean selectedCity = getSelectedCity();
        if (selectedCity != null) {
            cityId = selectedCity.cityId;
        }
        return cityId;
    }

    public CityBean getSelectedCity() {
        if (selectedCity == null && cityListCache != null) {
            return cityListCache.select;
        } else {
            return selectedCity;
        }
    }

    public String getCityName() {
        String cityName = "全国";
        CityBean selectedCity = getSelectedCity();
        if (selectedCity != null) {
            cityName = selectedCity.cityName;
        }
        return cityName;
    }

    public List<CityBean> getCachedCityList() {
        List<CityBean> cachedCityList = null;
        if (cityListCache != null) {
            cachedCityList = cityListCache.cityList;
        } else {
            String buffer = prefs.getString("key_CityListResult", "");
            if (!TextUtils.isEmpty(buffer)) {
                CityListResult result = JsonUtils.fromJson(buffer, CityListResult.class);
                if (result != null) {
                    cachedCityList = result.cityList;
                }
            }
        }

        return cachedCityList;
    }

    /**
     * listener
     */
    public interface UpgradeListener {
        void onUpgradeSkipped();
    }

    public interface UnreadCountListener {
        void onUnreadCountChanged(int count);
    }
}
