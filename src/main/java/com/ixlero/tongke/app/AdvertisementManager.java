/*
 * Caches ad data for each ad position in two tiers: a map in memory, and a map kept in shared
 * preferences that is loaded once when the singleton is built. requestAd answers from memory
 * without any network call when it can. Otherwise it may first replay the disk copy through the
 * callback, then asks the server, stores the fresh result on disk or in memory according to its
 * flags, and passes it on. getAd reads only the memory tier. imageCallback is a shared callback
 * that preloads the cover image of every ad in a response.
 */
package com.ixlero.tongke.app;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.common.core.http.bean.ResponseItem;
import com.common.core.utils.ImageLoader;
import com.common.core.utils.JsonUtils;
import com.common.core.utils.SharedPrefs;
import com.ixlero.tongke.application.TkApplication;
import com.ixlero.tongke.http.callback.DataCallback;
import com.ixlero.tongke.http.callback.DelegateCallback;
import com.ixlero.tongke.http.callback.SimpleCallback;
import com.ixlero.tongke.http.request.ApiClient;
import com.ixlero.tongke.model.BaseResponse;
import com.ixlero.tongke.model.response.AdInformationResult;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdvertisementManager {

    /**
     * Can be passed as the callback to any load method so that each returned ad's cover goes into
     * the image loader's cache; it does nothing if the response, its data or its list is null.
     */
    public static DataCallback<BaseResponse<AdInformationResult>> imageCallback = new SimpleCallback<BaseResponse<AdInformationResult>>() {
        @Override
        public void onSuccess(BaseResponse<AdInformationResult> responseBase, List<ResponseItem> responseItems, int status) {
            if (responseBase != null && responseBase.data != null && responseBase.data.list != null) {
                for (AdInformationResult.AdInformationBean bean : responseBase.data.list) {
                    // The root path and cover path are joined by plain concatenation with no
                    // separator added, so one of them must supply it.
                    ImageLoader.loadImage(responseBase.data.imgRootPath  + bean.cover_url, ImageLoader.defaultOptions);
                }
            }
        }
    };

    /**
     * Created on the first getInstance call and reused after that.
     */
    private static AdvertisementManager instance;
    /**
     * Maps positionId to the JSON text of an AdInformationResult; it is lost when the process
     * ends.
     */
    private JSONObject memoryAds = new JSONObject();
    /**
     * Mirrors the preference value: on each disk save the whole map is serialized and written back
     * under the one key.
     */
    private JSONObject savedAds;
    private SharedPrefs prefs = SharedPrefs.open(TkApplication.getInstance(), "advertisement");

    private AdvertisementManager() {
        String data = prefs.getString("key_advertisements", "");
        // An empty or missing preference gives an empty map rather than a parse of an empty
        // string.
        if (!TextUtils.isEmpty(data)) {
            savedAds = JSON.parseObject(data);
        } else {
            savedAds = new JSONObject();
        }
    }

    public static AdvertisementManager getInstance() {
        if (instance == null) {
            instance = new AdvertisementManager();
        }
        return instance;
    }

    /**
     * Returns null when the position has no memory entry; the disk tier is not checked here.
     */
    public AdInformationResult getAd(String positionId) {
        String data = (String) memoryAds.get(positionId);
        return !TextUtils.isEmpty(data) ? JsonUtils.fromJson(data, AdInformationResult.class) : null;
    }

    /**
     * 加载广告
     * @param positionId
     */
    public void loadAd(String positionId, DataCallback<BaseResponse<AdInformationResult>> callback) {
        // With saveInDisk true the else-if in requestAd never reaches the memory branch, so these
        // results go only to disk.
        requestAd(positionId, AppConfigManager.getInstance().getCityId(), true, true, callback);
    }

    /**
     * 加载广告
     * @param positionId 广告位置
     * @param callback 回调
     */
    public void loadAdWithCache(String positionId, boolean saveInDisk, DataCallback<BaseResponse<AdInformationResult>> callback) {
        // When saveInDisk is false, the result is kept in memory, so later calls for the same
        // position are answered locally without a request.
        requestAd(positionId, AppConfigManager.getInstance().getCityId(), saveInDisk, true, callback);
    }

    /**
     * 加载广告
     * @param positionId 广告位置
     * @param cityId 城市ID
     * @param saveInDisk 是否保存在磁盘中
     * @param callback 回调
     */
    public void requestAd(final String positionId, String cityId, final boolean saveInDisk, final boolean saveInMemory, DataCallback<BaseResponse<AdInformationResult>> callback) {
        // A memory hit ends the call here with no network request.
        String data = (String) memoryAds.get(positionId);
        if (!TextUtils.isEmpty(data)) {
            BaseResponse<AdInformationResult> adInfo = new BaseResponse<>();
            adInfo.data = JsonUtils.fromJson(data, AdInformationResult.class);
            // Code -200 and status 0 mark a response built from local data rather than received
            // from the server.
            adInfo.code = -200;
            adInfo.msg = "本地数据";
            // All three callback stages run synchronously before requestAd returns.
            callback.onStart(0);
            callback.onSuccess(adInfo, null, 0);
            callback.onFinish(0);
        } else {
            String localData = (String) savedAds.get(positionId);
            if (!TextUtils.isEmpty(localData)) {
                // The disk copy is replayed only when disk saving is requested, and the request
                // still follows, so the callback can get onSuccess twice: first cached, then
                // fresh.
                if (callback != null && saveInDisk) {
                    AdInformationResult adInformationResults = JsonUtils.fromJson(localData, AdInformationResult.class);
                    if (adInformationResults != null) {
                        BaseResponse<AdInformationResult> adInfo = new BaseResponse<>();
                        adInfo.data = adInformationResults;
                        adInfo.code = -200;
                        adInfo.msg = "本地数据";
                        callback.onSuccess(adInfo, null, 0);
                    }
                }
            }
            ApiClient client = new ApiClient(this);
            Map<String, String> params = new HashMap<>();
            params.put("positionId", positionId);
            params.put("cityId", cityId);
            // The delegate forwards to the caller's callback; only onSuccess is overridden, to
            // store the data before forwarding it.
            client.postJson("http://www.sampleapp.example/mobile/get-ad-information", params, 0, new DelegateCallback<BaseResponse<AdInformationResult>>(callback) {
                @Override
                public void onSuccess(BaseResponse<AdInformationResult> responseBase, List<ResponseItem> responseItems, int status) {
                    // Disk takes priority: a result saved to disk is not put in memory, so later
                    // calls still go to the network, with the disk copy replayed first.
                    if (saveInDisk) {
                        AdvertisementManager.this.savedAds.put(positionId, JsonUtils.toJson(responseBase.data));
                        // The whole map is re-serialized and written on every save, not just the
                        // changed entry.
                        AdvertisementManager.this.prefs.putString("key_advertisements", AdvertisementManager.this.savedAds.toJSONString());
                    } else if (saveInMemory) {
                        AdvertisementManager.this.memoryAds.put(positionId, JsonUtils.toJson(responseBase.data));
                    }
                    super.onSuccess(responseBase, responseItems, status);
                }
            });
        }
    }
}
