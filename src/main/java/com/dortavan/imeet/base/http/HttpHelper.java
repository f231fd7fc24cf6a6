/*
 * Wraps the app's backend endpoints as asynchronous EasyHttp calls, reached through one lazily
 * created shared instance. Each public method builds its parameters, sends a GET, POST or DELETE,
 * and gets the reply body back as a raw String. Most methods put their parameters in a map that
 * MapUtils.getAppendUrl combines with the path into the request URL; a few use EasyHttp params or
 * file parts instead. Apart from the download, each success handler parses the String into a
 * BaseResponse and hands it to the caller's HttpCallBack, and every error handler passes the
 * ApiException to callBack.onError. The only state shared outside a single call is the constant
 * base URL and CacheUtil, which supplies the cached user's language, stores failed chat messages
 * and receives the addresses returned by the version check.
 */
package com.dortavan.imeet.base.http;

import com.dortavan.imeet.base.app.BackendHost;
import android.os.Build;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dortavan.imeet.base.mvp.model.api.BasePagerResponse;
import com.dortavan.imeet.base.mvp.model.api.BaseResponse;
import com.dortavan.imeet.base.mvp.model.entity.ConsumeRecordResponse;
import com.dortavan.imeet.base.mvp.model.entity.ContactsResponse;
import com.dortavan.imeet.base.mvp.model.entity.CountryEntity;
import com.dortavan.imeet.base.mvp.model.entity.GenderResponse;
import com.dortavan.imeet.base.mvp.model.entity.GiftResponse;
import com.dortavan.imeet.base.mvp.model.entity.GiftTypeResponse;
import com.dortavan.imeet.base.mvp.model.entity.ImageResponse;
import com.dortavan.imeet.base.mvp.model.entity.LanguageEntity;
import com.dortavan.imeet.base.mvp.model.entity.LikeResponse;
import com.dortavan.imeet.base.mvp.model.entity.LoginResponse;
import com.dortavan.imeet.base.mvp.model.entity.MemberInfoResponse;
import com.dortavan.imeet.base.mvp.model.entity.MyGiftResponse;
import com.dortavan.imeet.base.mvp.model.entity.RechargeRecordResponse;
import com.dortavan.imeet.base.mvp.model.entity.ReportResponse;
import com.dortavan.imeet.base.mvp.model.entity.TranslateResponse;
import com.dortavan.imeet.base.mvp.model.entity.UpgradeResponse;
import com.dortavan.imeet.base.mvp.model.entity.UserInfoResponse;
import com.dortavan.imeet.base.mvp.model.entity.VersionResponse;
import com.dortavan.imeet.base.utils.AppUtils;
import com.dortavan.imeet.base.utils.CacheUtil;
import com.dortavan.imeet.base.utils.GsonUtils;
import com.dortavan.imeet.base.utils.JsonUtils;
import com.dortavan.imeet.base.utils.LanguageUtils;
import com.dortavan.imeet.base.utils.MapUtils;
import com.dortavan.imeet.base.utils.StringUtils;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.DownloadProgressCallBack;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.io.File;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * HttpHelper has no instance fields. Every method builds a fresh parameter map and a fresh
 * EasyHttp request, so concurrent calls from different screens share no request data. Code that
 * goes through getInstance shares one object; nothing here depends on which object handles a call.
 */
public class HttpHelper {

    /**
     * Computed once, when the class is initialized, by passing the literal host to
     * BackendHost.url. Every endpoint path is joined to this value by plain string concatenation.
     * Whatever this returns becomes the prefix of every request except downLoad, which takes a
     * full url from its caller.
     */
    private static final String BASE_URL = BackendHost.url("https://api.service.example/");

    /**
     * Returns the holder's instance. The first call triggers initialization of InnerHolder, and
     * the JVM runs a class initializer only once, so every later call returns the same object
     * without explicit locking.
     */
    public static HttpHelper getInstance() {
        return InnerHolder.INSTANCE;
    }

    /**
     * Holder for the lazy singleton. The HttpHelper is constructed only when InnerHolder is first
     * initialized, which happens on the first access to INSTANCE rather than when HttpHelper
     * itself is loaded.
     */
    private static class InnerHolder {
        public static HttpHelper INSTANCE = new HttpHelper();
    }

    /**
     * Posts the sign-up form to Member/Register and delivers the parsed LoginResponse wrapper. The
     * map carries the caller's fields plus two values taken from the device: SN from Build.MODEL,
     * and Language from the current locale. When imagePath is non-empty, the same map goes out
     * together with a file part named image; otherwise only the map is posted. Both branches parse
     * the reply the same way.
     */
    public void register(String name, String password, String birthday,
                         String gender, String email, String imagePath, final HttpCallBack<BaseResponse<LoginResponse>> callBack) {
        // The map is raw-typed. Every value placed in it is a String built from the arguments,
        // Build.MODEL or the locale.
        Map map = new HashMap<>();
        map.put("Name", name);
        map.put("password", password);
        map.put("Birthday", birthday);
        map.put("Gender", gender);
        map.put("Email", email);
        map.put("SN", Build.MODEL);
        // Joins language and country with a hyphen and lowercases the whole string, so a locale
        // with language en and country US gives en-us. If the locale has no country, getCountry
        // returns an empty string and the value becomes en- with a trailing hyphen.
        // getCurrentLocale is called twice, so the two halves come from separate calls.
        map.put("Language", (LanguageUtils.getCurrentLocale().getLanguage() + "-" + LanguageUtils.getCurrentLocale().getCountry()).toLowerCase());

        // TextUtils.isEmpty treats both null and an empty string as no image, so neither reaches
        // new File. A non-empty path is used as given, so it must name the file to upload.
        if (!TextUtils.isEmpty(imagePath)) {

            EasyHttp.post(BASE_URL + "/api/Member/Register")
                    .params(map)
                    .params("image", new File(imagePath), null).execute(new SimpleCallBack<String>() {
                @Override
                public void onError(ApiException e) {
                    callBack.onError(e);
                }

                @Override
                public void onSuccess(String json) {
                    // The anonymous TypeToken subclass keeps the full generic type
                    // BaseResponse<LoginResponse> at runtime, so Gson builds a LoginResponse for
                    // the payload instead of a generic map. A plain BaseResponse.class would lose
                    // that type argument to erasure.
                    Gson gson = new Gson();
                    Type baseType = new TypeToken<BaseResponse<LoginResponse>>() {
                    }.getType();
                    // The result is held in a raw BaseResponse variable and passed to onSuccess
                    // unchecked. Its payload type is whatever the TypeToken above named.
                    BaseResponse response = gson.fromJson(json, baseType);
                    callBack.onSuccess(response);

                }
            });
        } else {

            // Same endpoint and map as the image branch, with no file part. The reply handling
            // below repeats the parsing above.
            EasyHttp.post(BASE_URL + "/api/Member/Register")
                    .params(map).execute(new SimpleCallBack<String>() {
                @Override
                public void onError(ApiException e) {
                    callBack.onError(e);

                }

                @Override
                public void onSuccess(String json) {
                    Gson gson = new Gson();
                    Type baseType = new TypeToken<BaseResponse<LoginResponse>>() {
                    }.getType();
                    BaseResponse response = gson.fromJson(json, baseType);
                    callBack.onSuccess(response);
                }
            });
        }
    }

    /**
     * Asks DongTai/IsSend about content for targetMember. Both values are put in the map that
     * getAppendUrl folds into the URL, so this POST sends no separate form parameters. The reply
     * is passed on as a BaseResponse parsed from the raw class.
     */
    public void checkTranslate(String content, String targetMember, final HttpCallBack<BaseResponse<String>> callBack) {
        Map<String, Object> map = new HashMap<>();
        map.put("Content", content);
        map.put("TargetMember", targetMember);
        EasyHttp.post(MapUtils.getAppendUrl(BASE_URL + "/api/DongTai/IsSend", map)).execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                callBack.onError(e);

            }

            @Override
            public void onSuccess(String json) {
                // GsonUtils.fromJson receives only the raw BaseResponse class, so no type argument
                // for the payload reaches the parser, unlike the TypeToken calls used for list and
                // object replies. Callers declared with BaseResponse<String> receive the object
                // unchecked.
                BaseResponse response = GsonUtils.fromJson(json, BaseResponse.class);
                callBack.onSuccess(response);
            }
        });
    }

    /**
     * type 1文字 2语音 3礼物
     *
     * @param content     聊天内容
     * @param targetMember
     * @param letterLang
     * @param messageType
     * @param callBack
     */
    public void checkSendMsg(String content, String targetMember, String letterLang, String messageType, final HttpCallBack<BaseResponse<String>> callBack) {
        // Posts Letter/isSend with four values in the URL map. letterLang and targetMember are
        // forwarded unchanged. No argument is checked here; each one is put in the map as given.
        Map<String, Object> map = new HashMap<>();
        map.put("Content", content);
        map.put("TargetMember", targetMember);
        map.put("LetterLang", letterLang);
        map.put("MessageType", messageType);
        EasyHttp.post(MapUtils.getAppendUrl(BASE_URL + "/api/Letter/isSend", map)).execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                callBack.onError(e);

            }

            @Override
            public void onSuccess(String json) {
                BaseResponse response = GsonUtils.fromJson(json, BaseResponse.class);
                callBack.onSuccess(response);
            }
        });
    }

    /**
     * Posts Letter/TransContent with Content, ItemId, TransType and TargetMember in the URL map
     * and hands back the parsed BaseResponse. It differs from checkSendMsg only in path and keys;
     * both share the same success and error handling.
     */
    public void imTranslate(String content, String itemId, String transType, String targetMember, final HttpCallBack<BaseResponse<String>> callBack) {
        Map<String, Object> map = new HashMap<>();
        map.put("Content", content);
        map.put("ItemId", itemId);
        map.put("TransType", transType);
        map.put("TargetMember", targetMember);
        EasyHttp.post(MapUtils.getAppendUrl(BASE_URL + "/api/Letter/TransContent", map)).execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                callBack.onError(e);

            }

            @Override
            public void onSuccess(String json) {
                BaseResponse response = GsonUtils.fromJson(json, BaseResponse.class);
                callBack.onSuccess(response);

            }
        });
    }

    /**
     * @param itemId
     * @param gold
     * @param receiver  接收人
     * @param content
     * @param callBack
     */
    public void sendRedPacket(String itemId, String gold, String receiver, String content, final HttpCallBack<BaseResponse<String>> callBack) {
        // Gold travels as a String, not a number, so any formatting of the amount is the caller's.
        // The four values are placed in the URL map for Letter/SendRedEnvelope.
        Map<String, Object> map = new HashMap<>();
        map.put("ItemId", itemId);
        map.put("Gold", gold);
        map.put("Receiver", receiver);
        map.put("Content", content);
        EasyHttp.post(MapUtils.getAppendUrl(BASE_URL + "/api/Letter/SendRedEnvelope", map)).execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                callBack.onError(e);

            }

            @Override
            public void onSuccess(String json) {
                BaseResponse response = GsonUtils.fromJson(json, BaseResponse.class);
                callBack.onSuccess(response);
            }
        });
    }

    /**
     * The parameter order here is gold then itemId, the reverse of sendRedPacket, which takes
     * itemId first. Both values go in the URL map for DongTai/DaShang.
     */
    public void sendReward(String gold, String itemId, final HttpCallBack<BaseResponse<String>> callBack) {
        Map<String, Object> map = new HashMap<>();
        map.put("Gold", gold);
        map.put("ItemId", itemId);
        EasyHttp.post(MapUtils.getAppendUrl(BASE_URL + "/api/DongTai/DaShang", map)).execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                callBack.onError(e);
            }

            @Override
            public void onSuccess(String json) {
                BaseResponse response = GsonUtils.fromJson(json, BaseResponse.class);
                callBack.onSuccess(response);
            }
        });
    }

    /**
     * Here the language comes from the caller, whereas getJuBaoList and the country lists read it
     * from the cached user. All three values go in the URL map for Gift/SendGift.
     */
    public void sendGift(String itemId, String receiver, String language, final HttpCallBack<BaseResponse<String>> callBack) {
        Map<String, Object> map = new HashMap<>();
        map.put("ItemId", itemId);
        map.put("Receiver", receiver);
        map.put("Language", language);
        EasyHttp.post(MapUtils.getAppendUrl(BASE_URL + "/api/Gift/SendGift", map)).execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                callBack.onError(e);

            }

            @Override
            public void onSuccess(String json) {
                BaseResponse response = GsonUtils.fromJson(json, BaseResponse.class);
                callBack.onSuccess(response);
            }
        });
    }

    /**
     * Only ItemId is sent to Letter/isOpenRedEnvelope. The answer comes back inside the
     * BaseResponse for the caller to read.
     */
    public void isOpenRedEnvelope(String itemId, final HttpCallBack<BaseResponse<String>> callBack) {
        Map<String, Object> map = new HashMap<>();
        map.put("ItemId", itemId);
        EasyHttp.post(MapUtils.getAppendUrl(BASE_URL + "/api/Letter/isOpenRedEnvelope", map)).execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                callBack.onError(e);
            }

            @Override
            public void onSuccess(String json) {
                BaseResponse response = GsonUtils.fromJson(json, BaseResponse.class);
                callBack.onSuccess(response);
            }
        });
    }

    /**
     * @param itemId
     * @param sender  发送id
     * @param receiver 接收id
     * @param callBack
     */
    public void confirmRedEnvelope(String itemId, String sender, String receiver, final HttpCallBack<BaseResponse<String>> callBack) {
        // Posts Letter/ConfirmRedEnvelope with the item, sender and receiver ids in the URL map.
        // Nothing is cached on failure here: unlike imSave, a failed confirmation is reported
        // through callBack.onError only.
        Map<String, Object> map = new HashMap<>();
        map.put("ItemId", itemId);
        map.put("Sender", sender);
        map.put("Receiver", receiver);
        EasyHttp.post(MapUtils.getAppendUrl(BASE_URL + "/api/Letter/ConfirmRedEnvelope", map)).execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                callBack.onError(e);
            }

            @Override
            public void onSuccess(String json) {
                BaseResponse response = GsonUtils.fromJson(json, BaseResponse.class);
                callBack.onSuccess(response);
            }
        });
    }

    /**
     * @param content    聊天信息内容
     * @param itemId
     * @param transType
     * @param receiver
     * @param messageType
     * @param callBack
     */
    public void imSave(final String content, final String itemId, String transType, final String receiver, String overrideContent, String messageType, String ext, final HttpCallBack<BaseResponse<String>> callBack) {
        // Builds the message map in three passes, each of which may replace Content. First comes
        // content or an empty string, then overrideContent when it is non-empty, then the voice
        // URL when messageType is 2. The last writer wins, so for a voice message neither content
        // nor overrideContent is posted, unless ext cannot be parsed or has no remoteUrl.
        Map maps = new HashMap<>();
        // A null content becomes an empty string, so the Content key holds a String value even
        // before the overrides below.
        maps.put("Content", TextUtils.isEmpty(content) ? "" : content);
        maps.put("TransType", transType);
        maps.put("ItemId", itemId);
        maps.put("Receiver", receiver);
        maps.put("MessageType", messageType);

        // ext is stored as given for every message type. For type 2 it is also parsed below, so
        // the server receives both the JSON text and the fields taken out of it.
        maps.put("Ext", ext);

        // Example: for a text message with content hello and overrideContent hi, Content is posted
        // as hi. With overrideContent empty or null, the value stays hello.
        if(!TextUtils.isEmpty(overrideContent)){
            maps.put("Content", overrideContent);
        }

        // equals is called on messageType, so messageType must not be null. Only the exact string
        // 2 takes the voice path; any other code, such as 1 or 3, skips it.
        if(messageType.equals("2")){
            try {
                // ext must be JSON object text carrying remoteUrl, length and fileName. The puts
                // run in order, so if length or fileName is absent, getString throws after Content
                // and VoicePath are already set. The exception is only printed, and the partly
                // filled map is still posted. For ext
                // {"remoteUrl":"u","length":"7","fileName":"f"}, the map gains Content u,
                // VoicePath u, VoiceTime 7 and VoiceName f.
                JSONObject jsonObject = new JSONObject(ext);
                maps.put("Content",jsonObject.getString("remoteUrl"));
                maps.put("VoicePath",jsonObject.getString("remoteUrl"));
                maps.put("VoiceTime",jsonObject.getString("length"));
                maps.put("VoiceName",jsonObject.getString("fileName"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Unlike most methods here, the map is sent with params rather than through getAppendUrl.
        // The anonymous callback captures maps, so the variable must stay effectively final after
        // this point.
        EasyHttp.post(BASE_URL + "/api/Letter/SaveMessageNew")
                .params(maps).execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                callBack.onError(e);
                // The map is cached only after callBack.onError has returned. Code inside that
                // callback that reads the local message cache will not yet see this message. It is
                // stored as JSON under receiver, with the same keys that were posted.
                CacheUtil.INSTANCE.saveLocalMsg(JsonUtils.mapToJson(maps).toString(), receiver);
            }

            @Override
            public void onSuccess(String responseBody) {
                // On success the reply is only parsed and forwarded; this path does not touch the
                // local message cache.
                BaseResponse response = GsonUtils.fromJson(responseBody, BaseResponse.class);
                callBack.onSuccess(response);
            }
        });
    }

    /**
     * @param receiver  目标接收人
     * @param maps     消息保存需要的参数
     * @param callBack
     */
    public void saveNetMsg(final String receiver, final Map<String, String> maps, final HttpCallBack<BaseResponse<String>> callBack) {
        // Posts an already built parameter map to the same endpoint imSave uses, so a map in the
        // shape imSave caches can be passed back in here. On failure the map is cached again under
        // receiver, after callBack.onError, in the same way imSave does.
        EasyHttp.post(BASE_URL + "/api/Letter/SaveMessageNew")
                .params(maps).execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                callBack.onError(e);
                CacheUtil.INSTANCE.saveLocalMsg(JsonUtils.mapToJson(maps).toString(), receiver);
            }

            @Override
            public void onSuccess(String responseBody) {
                BaseResponse response = GsonUtils.fromJson(responseBody, BaseResponse.class);
                callBack.onSuccess(response);
            }
        });
    }

    /**
     * @param page     页码
     * @param callBack
     */
    public void getUserConnection(int page, final HttpCallBack<BaseResponse<BasePagerResponse<List<UserInfoResponse>>>> callBack) {
        // Page is sent with params as a String, made by concatenating the int onto an empty
        // string, so page 3 goes out as 3. This is the only paged list here that does not pass its
        // page through getAppendUrl. The reply is parsed into a page of UserInfoResponse.
        EasyHttp.get(BASE_URL + "/api/Letter/LikeLikeList").params("Page", "" + page)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        callBack.onError(e);
                    }

                    @Override
                    public void onSuccess(String response) {
                        Gson gson = new Gson();
                        Type baseType = new TypeToken<BaseResponse<BasePagerResponse<List<UserInfoResponse>>>>() {
                        }.getType();
                        BaseResponse baseResponse = gson.fromJson(response, baseType);
                        callBack.onSuccess(baseResponse);
                    }
                });
    }


    /**
     * @param callBack
     * @param language 语言
     */
    public void getGiftTypeList(String language, final HttpCallBack<BaseResponse<BasePagerResponse<List<GiftTypeResponse>>>> callBack) {
        // Fetches Gift/CategoryList as a GET, with the language in the URL map. The reply is typed
        // as a page of GiftTypeResponse through a TypeToken, in the same way as register.
        Map<String, Object> map = new HashMap<>();
        map.put("Language", language);
        EasyHttp.get(MapUtils.getAppendUrl(BASE_URL + "/api/Gift/CategoryList", map)).execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                callBack.onError(e);
            }

            @Override
            public void onSuccess(String json) {
                Gson gson = new Gson();
                Type baseType = new TypeToken<BaseResponse<BasePagerResponse<List<GiftTypeResponse>>>>() {
                }.getType();
                BaseResponse response = gson.fromJson(json, baseType);
                callBack.onSuccess(response);
            }
        });
    }

    /**
     * @param page
     * @param language
     * @param category
     * @param callBack
     */
    public void getGiftList(int page, String language, String category, final HttpCallBack<BaseResponse<BasePagerResponse<List<GiftResponse>>>> callBack) {
        // page is put in the map as a boxed Integer, while language and category stay Strings. The
        // map is declared with Object values, so these mixed types are allowed.
        Map<String, Object> map = new HashMap<>();
        map.put("Page", page);
        map.put("Language", language);
        map.put("Category", category);
        EasyHttp.get(MapUtils.getAppendUrl(BASE_URL + "/api/Gift/GiftList", map)).execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                callBack.onError(e);
            }

            @Override
            public void onSuccess(String json) {
                Gson gson = new Gson();
                Type baseType = new TypeToken<BaseResponse<BasePagerResponse<List<GiftResponse>>>>() {
                }.getType();
                BaseResponse response = gson.fromJson(json, baseType);
                callBack.onSuccess(response);
            }
        });
    }

    /**
     * @param page
     */
    public void getListByMe(int page, final HttpCallBack<BaseResponse<BasePagerResponse<List<GiftResponse>>>> callBack) {
        // Reads DongTai/ListByMe one page at a time and types the reply as a page of GiftResponse,
        // the same element type getGiftList uses. Only Page is sent.
        Map<String, Object> map = new HashMap<>();
        map.put("Page", page);
        EasyHttp.get(MapUtils.getAppendUrl(BASE_URL + "/api/DongTai/ListByMe", map)).execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                callBack.onError(e);
            }

            @Override
            public void onSuccess(String json) {
                Gson gson = new Gson();
                Type baseType = new TypeToken<BaseResponse<BasePagerResponse<List<GiftResponse>>>>() {
                }.getType();
                BaseResponse response = gson.fromJson(json, baseType);
                callBack.onSuccess(response);
            }
        });
    }

    /**
     * @param imagePath
     * @param callBack
     */
    public void updateHeadImg(String imagePath, final HttpCallBack<BaseResponse<String>> callBack) {
        // Posts only a file part named image to Member/UpdateHeadImg. Unlike register, there is no
        // empty check here, so imagePath must be non-null: new File with a null String throws
        // NullPointerException before any request is made.
        EasyHttp.post(BASE_URL + "/api/Member/UpdateHeadImg")
                .params("image", new File(imagePath), null).execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                callBack.onError(e);

            }

            @Override
            public void onSuccess(String json) {
                BaseResponse response = GsonUtils.fromJson(json, BaseResponse.class);
                callBack.onSuccess(response);
            }
        });
    }

    /**
     * @param language
     * @param callBack
     */
    public void updateLanguage(String language, final HttpCallBack<BaseResponse<String>> callBack) {

        // Posts the language to Member/UpdateLanguage through the URL map. This method changes
        // nothing in CacheUtil; only the server is told.
        Map<String, Object> map = new HashMap<>();
        map.put("Language", language);
        EasyHttp.post(MapUtils.getAppendUrl(BASE_URL + "/api/Member/UpdateLanguage", map)).execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                callBack.onError(e);

            }

            @Override
            public void onSuccess(String json) {
                BaseResponse response = GsonUtils.fromJson(json, BaseResponse.class);
                callBack.onSuccess(response);
            }
        });
    }


    public void updateBirthday(String birthday, final HttpCallBack<BaseResponse<String>> callBack) {

        // birthday is forwarded exactly as the caller formatted it. Nothing is parsed or checked
        // before it goes into the URL map for Member/UpdateBirthday.
        Map<String, Object> map = new HashMap<>();
        map.put("Birthday", birthday);
        EasyHttp.post(MapUtils.getAppendUrl(BASE_URL + "/api/Member/UpdateBirthday", map)).execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                callBack.onError(e);

            }

            @Override
            public void onSuccess(String json) {
                BaseResponse response = GsonUtils.fromJson(json, BaseResponse.class);
                callBack.onSuccess(response);
            }
        });
    }

    /**
     * 修改身高
     *
     * @param stature
     * @param callBack
     */
    public void updateHeight(int stature, final HttpCallBack<BaseResponse<String>> callBack) {

        // stature is an int, boxed to Integer when put in the map, so the map holds a number
        // rather than text.
        Map<String, Object> map = new HashMap<>();
        map.put("Stature", stature);
        EasyHttp.post(MapUtils.getAppendUrl(BASE_URL + "/api/Member/UpdateStature", map)).execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                callBack.onError(e);

            }

            @Override
            public void onSuccess(String json) {
                BaseResponse response = GsonUtils.fromJson(json, BaseResponse.class);
                callBack.onSuccess(response);
            }
        });
    }

    /**
     * 修改体重
     *
     * @param weight
     * @param callBack
     */
    public void updateWeight(int weight, final HttpCallBack<BaseResponse<String>> callBack) {

        // Same flow as updateHeight, with the weight int under the Weight key and
        // Member/UpdateWeight as the path.
        Map<String, Object> map = new HashMap<>();
        map.put("Weight", weight);
        EasyHttp.post(MapUtils.getAppendUrl(BASE_URL + "/api/Member/UpdateWeight", map)).execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                callBack.onError(e);

            }

            @Override
            public void onSuccess(String json) {
                BaseResponse response = GsonUtils.fromJson(json, BaseResponse.class);
                callBack.onSuccess(response);
            }
        });
    }

    /**
     * 修改婚姻状态
     *
     * @param appearance
     * @param callBack
     */
    public void updateMarriage(int appearance, final HttpCallBack<BaseResponse<String>> callBack) {

        // The appearance argument is sent under the key Appearance to Member/UpdateAppearance. The
        // int is passed through unchanged.
        Map<String, Object> map = new HashMap<>();
        map.put("Appearance", appearance);
        EasyHttp.post(MapUtils.getAppendUrl(BASE_URL + "/api/Member/UpdateAppearance", map)).execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                callBack.onError(e);

            }

            @Override
            public void onSuccess(String json) {
                BaseResponse response = GsonUtils.fromJson(json, BaseResponse.class);
                callBack.onSuccess(response);
            }
        });
    }

    /**
     * 修改签名
     *
     * @param autograph
     * @param callBack
     */
    public void updateAutograph(String autograph, final HttpCallBack<BaseResponse<String>> callBack) {

        // The autograph text goes under the key QianMing for Member/UpdateQianMing. An empty
        // string is put as is rather than skipped.
        Map<String, Object> map = new HashMap<>();
        map.put("QianMing", autograph);
        EasyHttp.post(MapUtils.getAppendUrl(BASE_URL + "/api/Member/UpdateQianMing", map)).execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                callBack.onError(e);

            }

            @Override
            public void onSuccess(String json) {
                BaseResponse response = GsonUtils.fromJson(json, BaseResponse.class);
                callBack.onSuccess(response);
            }
        });
    }

    /**
     * 购买消息包
     *
     * @param itemId
     * @param callBack
     */
    public void buyTransBag(String itemId, String receiver, final HttpCallBack<BaseResponse<String>> callBack) {
        // Posts Recharge/BuyTransBag with the chosen item and the receiver in the URL map. The
        // result is a plain BaseResponse, and no local state is touched.
        Map<String, Object> map = new HashMap<>();
        map.put("ItemId", itemId);
        map.put("Receiver", receiver);
        EasyHttp.post(MapUtils.getAppendUrl(BASE_URL + "/api/Recharge/BuyTransBag", map)).execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                callBack.onError(e);
            }

            @Override
            public void onSuccess(String json) {
                BaseResponse response = GsonUtils.fromJson(json, BaseResponse.class);
                callBack.onSuccess(response);
            }
        });
    }

    /**
     * 将充值订单信息上传到后台
     *
     * @param gold
     * @param callBack
     */
    public void upgradeProcess(String gold, String number, final HttpCallBack<BaseResponse<String>> callBack) {
        // The number argument is sent under the key Name, next to Gold. Both are Strings passed
        // through unchanged to Recharge/UpgradeProcess.
        Map<String, Object> map = new HashMap<>();
        map.put("Gold", gold);
        map.put("Name", number);
        EasyHttp.post(MapUtils.getAppendUrl(BASE_URL + "/api/Recharge/UpgradeProcess", map)).execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                callBack.onError(e);

            }

            @Override
            public void onSuccess(String json) {
                BaseResponse response = GsonUtils.fromJson(json, BaseResponse.class);
                callBack.onSuccess(response);
            }
        });
    }

    /**
     * 获取消息包列表
     *
     * @param callBack
     */
    public void getTransList(final HttpCallBack<BaseResponse<BasePagerResponse<List<TranslateResponse>>>> callBack) {
        // An empty map is still passed to getAppendUrl, so the URL is built the same way as for
        // calls with parameters. The reply is typed as a page of TranslateResponse.
        EasyHttp.get(MapUtils.getAppendUrl(BASE_URL + "/api/Gift/Translatebag", new HashMap<String, Object>())).execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                callBack.onError(e);

            }

            @Override
            public void onSuccess(String json) {
                Gson gson = new Gson();
                Type baseType = new TypeToken<BaseResponse<BasePagerResponse<List<TranslateResponse>>>>() {
                }.getType();
                BaseResponse response = gson.fromJson(json, baseType);
                callBack.onSuccess(response);
            }
        });
    }

    /**
     * 获取举报列表
     *
     * @param callBack
     */
    public void getJuBaoList(final HttpCallBack<BaseResponse<BasePagerResponse<List<ReportResponse>>>> callBack) {
        Map<String, Object> map = new HashMap<>();
        // The language is read from the cached user when the method runs, not passed in. getUser()
        // is dereferenced directly, so if it returned null, getLanguage would throw a
        // NullPointerException before any request was sent.
        map.put("Language", CacheUtil.INSTANCE.getUser().getLanguage());
        EasyHttp.get(MapUtils.getAppendUrl(BASE_URL + "/api/Content/GetJuBaoList", map)).execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                callBack.onError(e);
            }

            @Override
            public void onSuccess(String json) {
                Gson gson = new Gson();
                Type baseType = new TypeToken<BaseResponse<BasePagerResponse<List<ReportResponse>>>>() {
                }.getType();
                BaseResponse response = gson.fromJson(json, baseType);
                callBack.onSuccess(response);
            }
        });
    }

    /**
     * 举报对方
     *
     * @param itemId
     * @param name
     * @param callBack
     */
    public void toReport(String itemId, String name, final HttpCallBack<BaseResponse<String>> callBack) {
        Map<String, Object> map = new HashMap<>();
        map.put("ItemId", itemId);
        map.put("Name", name);
        EasyHttp.post(MapUtils.getAppendUrl(BASE_URL + "/api/Member/MemberJuBao", map)).execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                callBack.onError(e);
            }

            @Override
            public void onSuccess(String json) {
                BaseResponse response = GsonUtils.fromJson(json, BaseResponse.class);
                callBack.onSuccess(response);
            }
        });
    }

    public void getCountryList(final HttpCallBack<BaseResponse<BasePagerResponse<List<CountryEntity>>>> callBack) {
        Map<String, Object> map = new HashMap<>();
        // Reads the same cached-user language as getJuBaoList, at the time of the call. The
        // country page is parsed into CountryEntity items.
        map.put("Language", CacheUtil.INSTANCE.getUser().getLanguage());
        EasyHttp.get(MapUtils.getAppendUrl(BASE_URL + "/api/Content/GetCountryList", map)).execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                callBack.onError(e);
            }

            @Override
            public void onSuccess(String json) {
                Gson gson = new Gson();
                Type baseType = new TypeToken<BaseResponse<BasePagerResponse<List<CountryEntity>>>>() {
                }.getType();
                BaseResponse response = gson.fromJson(json, baseType);
                callBack.onSuccess(response);
            }
        });
    }

    /**
     * 搜索国家列表
     *
     * @param callBack
     */
    public void getSearchCountryList(final HttpCallBack<BaseResponse<BasePagerResponse<List<CountryEntity>>>> callBack) {
        Map<String, Object> map = new HashMap<>();
        // Differs from getCountryList only in the path, GetCountryListBySearch. No search text is
        // sent, only the cached user's language, and the reply has the same CountryEntity page
        // type.
        map.put("Language", CacheUtil.INSTANCE.getUser().getLanguage());
        EasyHttp.get(MapUtils.getAppendUrl(BASE_URL + "/api/Content/GetCountryListBySearch", map)).execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                callBack.onError(e);
            }

            @Override
            public void onSuccess(String json) {
                Gson gson = new Gson();
                Type baseType = new TypeToken<BaseResponse<BasePagerResponse<List<CountryEntity>>>>() {
                }.getType();
                BaseResponse response = gson.fromJson(json, baseType);
                callBack.onSuccess(response);
            }
        });
    }

    /**
     * 修改国家
     *
     * @param country
     * @param callBack
     */
    public void updateCountry(String country, final HttpCallBack<BaseResponse<String>> callBack) {
        // country is posted as given under the Country key to Member/UpdateCountry.
        Map<String, Object> map = new HashMap<>();
        map.put("Country", country);
        EasyHttp.post(MapUtils.getAppendUrl(BASE_URL + "/api/Member/UpdateCountry", map)).execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                callBack.onError(e);
            }

            @Override
            public void onSuccess(String json) {
                BaseResponse response = GsonUtils.fromJson(json, BaseResponse.class);
                callBack.onSuccess(response);
            }
        });
    }

    /**
     * @param type
     * @param language
     * @param callBack
     */
    public void getUpgradeList(String type, String language, final HttpCallBack<BaseResponse<BasePagerResponse<List<UpgradeResponse>>>> callBack) {
        Map<String, Object> map = new HashMap<>();
        map.put("Type", type);
        map.put("Language", language);
        // Type and Language are both sent as strings, and the result is a page of UpgradeResponse.
        EasyHttp.get(MapUtils.getAppendUrl(BASE_URL + "/api/Content/getQuanXian", map)).execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                callBack.onError(e);
            }

            @Override
            public void onSuccess(String json) {
                Gson gson = new Gson();
                // The TypeToken names UpgradeResponse as the element type inside the page, so each
                // list element is built as that type.
                Type baseType = new TypeToken<BaseResponse<BasePagerResponse<List<UpgradeResponse>>>>() {
                }.getType();
                BaseResponse response = gson.fromJson(json, baseType);
                callBack.onSuccess(response);
            }
        });
    }

    public void getMyVisitorsList(int page, final HttpCallBack<BaseResponse<BasePagerResponse<List<LikeResponse>>>> callBack) {
        // Reads VisitorRecord/GetList page by page. The entries share the LikeResponse type with
        // getMyLikeList and getLikeMyList.
        Map<String, Object> map = new HashMap<>();
        map.put("Page", page);
        EasyHttp.get(MapUtils.getAppendUrl(BASE_URL + "/api/VisitorRecord/GetList", map)).execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                callBack.onError(e);
            }

            @Override
            public void onSuccess(String json) {
                Gson gson = new Gson();
                Type baseType = new TypeToken<BaseResponse<BasePagerResponse<List<LikeResponse>>>>() {
                }.getType();
                BaseResponse response = gson.fromJson(json, baseType);
                callBack.onSuccess(response);
            }
        });
    }

    public void getMyLikeList(int page, final HttpCallBack<BaseResponse<BasePagerResponse<List<LikeResponse>>>> callBack) {
        // GET to Member/GetMyLikeList with Page only. It has the same reply type as
        // getMyVisitorsList and getLikeMyList.
        Map<String, Object> map = new HashMap<>();
        map.put("Page", page);
        EasyHttp.get(MapUtils.getAppendUrl(BASE_URL + "/api/Member/GetMyLikeList", map)).execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                callBack.onError(e);
            }

            @Override
            public void onSuccess(String json) {
                Gson gson = new Gson();
                Type baseType = new TypeToken<BaseResponse<BasePagerResponse<List<LikeResponse>>>>() {
                }.getType();
                BaseResponse response = gson.fromJson(json, baseType);
                callBack.onSuccess(response);
            }
        });
    }

    /**
     * 浏览他人相册
     *
     * @param page
     * @param name
     * @param callBack
     */
    public void getMemberImgList(int page, String name, final HttpCallBack<BaseResponse<BasePagerResponse<List<ImageResponse>>>> callBack) {
        // Although it only reads a list, this call is a POST; Page and Name still travel through
        // the URL map. Replies are typed as pages of ImageResponse.
        Map<String, Object> map = new HashMap<>();
        map.put("Page", page);
        map.put("Name", name);
        EasyHttp.post(MapUtils.getAppendUrl(BASE_URL + "/api/Member/GetMemberImgList", map)).execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                callBack.onError(e);

            }

            @Override
            public void onSuccess(String json) {
                Gson gson = new Gson();
                Type baseType = new TypeToken<BaseResponse<BasePagerResponse<List<ImageResponse>>>>() {
                }.getType();
                BaseResponse response = gson.fromJson(json, baseType);
                callBack.onSuccess(response);
            }
        });
    }

    /**
     * 喜欢我的人列表
     *
     * @param page
     * @param callBack
     */
    public void getLikeMyList(int page, final HttpCallBack<BaseResponse<BasePagerResponse<List<LikeResponse>>>> callBack) {
        // Same request shape and reply type as getMyLikeList, with the path Member/GetLikeMyList.
        Map<String, Object> map = new HashMap<>();
        map.put("Page", page);
        EasyHttp.get(MapUtils.getAppendUrl(BASE_URL + "/api/Member/GetLikeMyList", map)).execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                callBack.onError(e);
            }

            @Override
            public void onSuccess(String json) {
                Gson gson = new Gson();
                Type baseType = new TypeToken<BaseResponse<BasePagerResponse<List<LikeResponse>>>>() {
                }.getType();
                BaseResponse response = gson.fromJson(json, baseType);
                callBack.onSuccess(response);
            }
        });
    }

    /**
     * 收到礼物列表
     *
     * @param page
     * @param callBack
     */
    public void shouGiftList(int page, String language, final HttpCallBack<BaseResponse<BasePagerResponse<List<MyGiftResponse>>>> callBack) {
        // Page and language go in the URL map. The reply is a page of MyGiftResponse, the same
        // type songGiftList uses; the two calls differ only in path.
        Map<String, Object> map = new HashMap<>();
        map.put("Page", page);
        map.put("Language", language);
        EasyHttp.get(MapUtils.getAppendUrl(BASE_URL + "/api/Gift/ShouGiftList", map)).execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                callBack.onError(e);
            }

            @Override
            public void onSuccess(String json) {
                Gson gson = new Gson();
                Type baseType = new TypeToken<BaseResponse<BasePagerResponse<List<MyGiftResponse>>>>() {
                }.getType();
                BaseResponse response = gson.fromJson(json, baseType);
                callBack.onSuccess(response);
            }
        });
    }

    /**
     * 赠送礼物列表
     *
     * @param page
     * @param callBack
     */
    public void songGiftList(int page, String language, final HttpCallBack<BaseResponse<BasePagerResponse<List<MyGiftResponse>>>> callBack) {
        // Same as shouGiftList, with the path Gift/SongGiftList.
        Map<String, Object> map = new HashMap<>();
        map.put("Page", page);
        map.put("Language", language);
        EasyHttp.get(MapUtils.getAppendUrl(BASE_URL + "/api/Gift/SongGiftList", map)).execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                callBack.onError(e);
            }

            @Override
            public void onSuccess(String json) {
                Gson gson = new Gson();
                Type baseType = new TypeToken<BaseResponse<BasePagerResponse<List<MyGiftResponse>>>>() {
                }.getType();
                BaseResponse response = gson.fromJson(json, baseType);
                callBack.onSuccess(response);
            }
        });
    }

    /**
     * 获取会员首页数据
     *
     * @param name
     * @param callBack
     */
    public void getMemberHome(String name, final HttpCallBack<BaseResponse<MemberInfoResponse>> callBack) {
        // Fetches one member by name and parses a single MemberInfoResponse rather than a page, so
        // the TypeToken has no BasePagerResponse layer.
        Map<String, Object> map = new HashMap<>();
        map.put("Name", name);
        EasyHttp.get(MapUtils.getAppendUrl(BASE_URL + "/api/Member/GetMemberHome", map)).execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                callBack.onError(e);
            }

            @Override
            public void onSuccess(String json) {
                Gson gson = new Gson();
                Type baseType = new TypeToken<BaseResponse<MemberInfoResponse>>() {
                }.getType();
                BaseResponse response = gson.fromJson(json, baseType);
                callBack.onSuccess(response);
            }
        });
    }

    /**
     * 点赞
     *
     * @param tmember
     * @param callBack
     */
    public void praise(String tmember, final HttpCallBack<BaseResponse<String>> callBack) {
        // Posts Index/CreateRedHeart with the target under the key Tmember. unPraise sends the
        // same key to DeleteRedHeart.
        Map<String, Object> map = new HashMap<>();
        map.put("Tmember", tmember);
        EasyHttp.post(MapUtils.getAppendUrl(BASE_URL + "/api/Index/CreateRedHeart", map)).execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                callBack.onError(e);

            }

            @Override
            public void onSuccess(String json) {
                BaseResponse response = GsonUtils.fromJson(json, BaseResponse.class);
                callBack.onSuccess(response);
            }
        });
    }

    /**
     * 取消点赞
     *
     * @param tmember
     * @param callBack
     */
    public void unPraise(String tmember, final HttpCallBack<BaseResponse<String>> callBack) {
        // Counterpart of praise. Neither method keeps any local record of the state.
        Map<String, Object> map = new HashMap<>();
        map.put("Tmember", tmember);
        EasyHttp.post(MapUtils.getAppendUrl(BASE_URL + "/api/Index/DeleteRedHeart", map)).execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                callBack.onError(e);

            }

            @Override
            public void onSuccess(String json) {
                BaseResponse response = GsonUtils.fromJson(json, BaseResponse.class);
                callBack.onSuccess(response);
            }
        });
    }

    /**
     * 取消屏蔽
     *
     * @param toShieldMember
     * @param callBack
     */
    public void unBlock(String toShieldMember, final HttpCallBack<BaseResponse<String>> callBack) {
        // Sends the member under the key ToShieldMember to Member/PingBiAdd and returns the parsed
        // reply.
        Map<String, Object> map = new HashMap<>();
        map.put("ToShieldMember", toShieldMember);
        EasyHttp.post(MapUtils.getAppendUrl(BASE_URL + "api/Member/PingBiAdd", map)).execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                callBack.onError(e);

            }

            @Override
            public void onSuccess(String json) {
                BaseResponse response = GsonUtils.fromJson(json, BaseResponse.class);
                callBack.onSuccess(response);
            }
        });
    }


    public void deleteMyLike(String id, final HttpCallBack<BaseResponse<String>> callBack) {
        // Posts the record id under the key Id to Member/DeleteMyLike. The id is a String and is
        // not checked.
        Map<String, Object> map = new HashMap<>();
        map.put("Id", id);
        EasyHttp.post(MapUtils.getAppendUrl(BASE_URL + "//api/Member/DeleteMyLike", map)).execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                callBack.onError(e);
            }

            @Override
            public void onSuccess(String json) {
                BaseResponse response = GsonUtils.fromJson(json, BaseResponse.class);
                callBack.onSuccess(response);
            }
        });
    }

    public void deleteMyVisitors(String id, final HttpCallBack<BaseResponse<String>> callBack) {
        // Same shape as deleteMyLike, posting Id to VisitorRecord/Delete.
        Map<String, Object> map = new HashMap<>();
        map.put("Id", id);
        EasyHttp.post(MapUtils.getAppendUrl(BASE_URL + "/api/VisitorRecord/Delete", map)).execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                callBack.onError(e);
            }

            @Override
            public void onSuccess(String json) {
                BaseResponse response = GsonUtils.fromJson(json, BaseResponse.class);
                callBack.onSuccess(response);
            }
        });
    }

    /**
     * 删除我的动态
     *
     * @param itemId
     * @param callBack
     */
    public void deleteMyCircle(String itemId, final HttpCallBack<BaseResponse<String>> callBack) {
        // Uses an HTTP DELETE, with ItemId carried in the URL built by getAppendUrl. The reply is
        // parsed the same way as for the POST calls.
        Map<String, Object> map = new HashMap<>();
        map.put("ItemId", itemId);
        EasyHttp.delete(MapUtils.getAppendUrl(BASE_URL + "/api/DongTai/Delete", map)).execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                callBack.onError(e);
            }

            @Override
            public void onSuccess(String json) {
                BaseResponse response = GsonUtils.fromJson(json, BaseResponse.class);
                callBack.onSuccess(response);
            }
        });
    }

    /**
     * 删除我的动态评论
     *
     * @param itemId
     * @param callBack
     */
    public void deletePingLun(String itemId, final HttpCallBack<BaseResponse<String>> callBack) {
        // Also a DELETE; ItemId is sent to DongTai/DeletePingLun through the URL map.
        Map<String, Object> map = new HashMap<>();
        map.put("ItemId", itemId);
        EasyHttp.delete(MapUtils.getAppendUrl(BASE_URL + "/api/DongTai/DeletePingLun", map)).execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                callBack.onError(e);
            }

            @Override
            public void onSuccess(String json) {
                BaseResponse response = GsonUtils.fromJson(json, BaseResponse.class);
                callBack.onSuccess(response);
            }
        });
    }

    /**
     * 消费记录
     *
     * @param page
     * @param callBack
     */
    public void consumptionDetailDataList(int page, final HttpCallBack<BaseResponse<BasePagerResponse<List<ConsumeRecordResponse>>>> callBack) {
        // Pages through Recharge/ConsumptionDetailDataList. The TypeToken types each element as
        // ConsumeRecordResponse.
        Map<String, Object> map = new HashMap<>();
        map.put("Page", page);
        EasyHttp.get(MapUtils.getAppendUrl(BASE_URL + "/api/Recharge/ConsumptionDetailDataList", map)).execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                callBack.onError(e);
            }

            @Override
            public void onSuccess(String json) {
                Gson gson = new Gson();
                Type baseType = new TypeToken<BaseResponse<BasePagerResponse<List<ConsumeRecordResponse>>>>() {
                }.getType();
                BaseResponse response = gson.fromJson(json, baseType);
                callBack.onSuccess(response);
            }
        });
    }

    /**
     * 充值记录
     *
     * @param page
     * @param callBack
     */
    public void rechargeDetailDataList(int page, final HttpCallBack<BaseResponse<BasePagerResponse<List<RechargeRecordResponse>>>> callBack) {
        // Same paging as consumptionDetailDataList, with RechargeRecordResponse items from
        // Recharge/RechargeDetailDataList.
        Map<String, Object> map = new HashMap<>();
        map.put("Page", page);
        EasyHttp.get(MapUtils.getAppendUrl(BASE_URL + "/api/Recharge/RechargeDetailDataList", map)).execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                callBack.onError(e);
            }

            @Override
            public void onSuccess(String json) {
                Gson gson = new Gson();
                Type baseType = new TypeToken<BaseResponse<BasePagerResponse<List<RechargeRecordResponse>>>>() {
                }.getType();
                BaseResponse response = gson.fromJson(json, baseType);
                callBack.onSuccess(response);
            }
        });
    }

    /**
     * 将订单提交到后台
     *
     * @param targetMember
     * @param gold
     * @param paymentMethod
     * @param callBack
     */
    public void payOrder(String targetMember, String gold, String paymentMethod, final HttpCallBack<BaseResponse<String>> callBack) {
        // Posts the target member, the Gold amount as a String and the payment method to
        // Recharge/Submit. The reply is parsed with the raw BaseResponse class, so any order data
        // in it reaches the caller without a declared payload type.
        Map<String, Object> map = new HashMap<>();
        map.put("TargetMember", targetMember);
        map.put("Gold", gold);
        map.put("PaymentMethod", paymentMethod);
        EasyHttp.post(MapUtils.getAppendUrl(BASE_URL + "/api/Recharge/Submit", map)).execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                callBack.onError(e);
            }

            @Override
            public void onSuccess(String json) {
                BaseResponse response = GsonUtils.fromJson(json, BaseResponse.class);
                callBack.onSuccess(response);
            }
        });
    }

    /**
     * 点评
     *
     * @param itemId
     * @param content
     * @param pid
     * @param callBack
     */
    public void addTalk(String itemId, String content, String pid, final HttpCallBack<BaseResponse<String>> callBack) {
        // Pid is put in the map as given, even when null or empty, alongside ItemId and Content.
        Map<String, Object> map = new HashMap<>();
        map.put("ItemId", itemId);
        map.put("Content", content);
        map.put("Pid", pid);
        EasyHttp.post(MapUtils.getAppendUrl(BASE_URL + "/api/DongTai/AddPingLun", map)).execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                callBack.onError(e);
            }

            @Override
            public void onSuccess(String json) {
                BaseResponse response = GsonUtils.fromJson(json, BaseResponse.class);
                callBack.onSuccess(response);
            }
        });
    }

    /**
     * 获取指定会员的等级
     *
     * @param members
     * @param callBack
     */
    public void getUserLevel(String members, final HttpCallBack<BaseResponse<BasePagerResponse<List<UserInfoResponse>>>> callBack) {
        // members is a single String, sent under the key Members. The reply is typed as a page of
        // UserInfoResponse, the same type getUserConnection uses.
        Map<String, Object> map = new HashMap<>();
        map.put("Members", members);
        EasyHttp.get(MapUtils.getAppendUrl(BASE_URL + "/api/Member/GetMembersLevel", map)).execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                callBack.onError(e);
            }

            @Override
            public void onSuccess(String json) {
                Gson gson = new Gson();
                Type baseType = new TypeToken<BaseResponse<BasePagerResponse<List<UserInfoResponse>>>>() {
                }.getType();
                BaseResponse response = gson.fromJson(json, baseType);
                callBack.onSuccess(response);
            }
        });
    }
    /**
     * The TypeToken asks for BaseResponse<Integer>, so Gson converts the payload to an Integer.
     * Here the response keeps its generic type instead of passing through a raw variable.
     */
    public void isShowAddress(final HttpCallBack<BaseResponse<Integer>> callBack) {
        EasyHttp.get(MapUtils.getAppendUrl(BASE_URL + "/api/Member/IsShowDongTaiInput",new HashMap<>())).execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                callBack.onError(e);
            }

            @Override
            public void onSuccess(String json) {
                Gson gson = new Gson();
                Type baseType = new TypeToken<BaseResponse<Integer>>() {
                }.getType();
                BaseResponse<Integer> response = gson.fromJson(json, baseType);
                callBack.onSuccess(response);
            }
        });
    }
    /**
     * 检查版本更新，并缓存商城和订单列表地址
     *
     * @param callBack
     */
    public void updateVersion(String language, final HttpCallBack<BaseResponse<VersionResponse>> callBack) {
        // Sends the language in the URL and the installed version code as a Version header. It
        // then caches the mall and order-list addresses before notifying the caller, so
        // callBack.onSuccess can already read them from CacheUtil.
        Map map = new HashMap<>();
        map.put("Language", language);
        // headers is given text, so the numeric version code is concatenated onto an empty string.
        EasyHttp.get(MapUtils.getAppendUrl(BASE_URL + "/api/SysUpdate/getVersion", map)).
                headers("Version", "" + AppUtils.getAppVersionCode()).execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                callBack.onError(e);
            }

            @Override
            public void onSuccess(String json) {
                Gson gson = new Gson();
                Type baseType = new TypeToken<BaseResponse<VersionResponse>>() {
                }.getType();
                BaseResponse<VersionResponse> response = gson.fromJson(json, baseType);
                // The reply must carry obj, since getObj() is dereferenced here. An empty Malls
                // value leaves the earlier cached address in place instead of overwriting it.
                if (!StringUtils.isEmpty(response.getObj().getMalls())) {
                    CacheUtil.INSTANCE.setMallAddress(response.getObj().getMalls());
                }
                // The order-list address follows the same rule: it is stored only when non-empty
                // and independently of the mall address, so one may change while the other keeps
                // its old value.
                if (!StringUtils.isEmpty(response.getObj().getOrderList())) {
                    CacheUtil.INSTANCE.setOrderListAddress(response.getObj().getOrderList());
                }
                // This runs after both cache writes, so a listener that reads CacheUtil sees the
                // new addresses.
                callBack.onSuccess(response);
            }
        });
    }

    /**
     * @param language 语言
     * @param callBack
     */
    public void pingBiContent(String language, final HttpCallBack<BaseResponse<BasePagerResponse<List<String>>>> callBack) {
        // Fetches a page of plain strings for the language. The TypeToken uses List<String>, so
        // each item arrives as text rather than as an object.
        Map<String, Object> map = new HashMap<>();
        map.put("Language", language);
        EasyHttp.get(MapUtils.getAppendUrl(BASE_URL + "/api/Content/GetPingBiContent", map)).execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                callBack.onError(e);
            }

            @Override
            public void onSuccess(String json) {
                Gson gson = new Gson();
                Type baseType = new TypeToken<BaseResponse<BasePagerResponse<List<String>>>>() {
                }.getType();
                BaseResponse response = gson.fromJson(json, baseType);
                callBack.onSuccess(response);

            }
        });
    }

    /**
     * @param page     页面
     * @param callBack
     */
    public void getChatList(int page, final HttpCallBack<BaseResponse<BasePagerResponse<List<ContactsResponse>>>> callBack) {
        // Returns a page of recent chats from Letter/GetZuiJinChatList, typed as ContactsResponse
        // items.
        Map<String, Object> map = new HashMap<>();
        map.put("Page", page);
        EasyHttp.get(MapUtils.getAppendUrl(BASE_URL + "/api/Letter/GetZuiJinChatList", map)).execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                callBack.onError(e);
            }

            @Override
            public void onSuccess(String json) {
                Gson gson = new Gson();
                Type baseType = new TypeToken<BaseResponse<BasePagerResponse<List<ContactsResponse>>>>() {
                }.getType();
                BaseResponse response = gson.fromJson(json, baseType);
                callBack.onSuccess(response);

            }
        });
    }

    public void getChatDetailList(long addTime, String groupId, String targetMember, final HttpCallBack<BaseResponse<BasePagerResponse<List<ContactsResponse>>>> callBack) {
        // Unlike the page-number lists, this request is keyed by addTime, a long put in the map as
        // a boxed Long, together with the target member.
        Map<String, Object> map = new HashMap<>();
        map.put("AddTime", addTime);
        map.put("TargetMember", targetMember);
        // GroupId is always put: the given id when it is non-empty, otherwise an empty string. A
        // null groupId is therefore sent as empty text rather than as null, so groupId null and
        // groupId "" produce the same request.
        if (!TextUtils.isEmpty(groupId)) {
            map.put("GroupId", groupId);
        } else {
            map.put("GroupId", "");
        }

        EasyHttp.get(MapUtils.getAppendUrl(BASE_URL + "/api/Letter/GetChatDetail", map)).execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                callBack.onError(e);
            }

            @Override
            public void onSuccess(String json) {
                Gson gson = new Gson();
                Type baseType = new TypeToken<BaseResponse<BasePagerResponse<List<ContactsResponse>>>>() {
                }.getType();
                BaseResponse response = gson.fromJson(json, baseType);
                callBack.onSuccess(response);

            }
        });
    }


    public void deleteMyChat(String sender, String receive, String groupId, final HttpCallBack<BaseResponse<String>> callBack) {
        // Posts Sender, Receive and GroupId to Letter/Delete; the key is Receive, not Receiver as
        // in the red-packet calls. groupId is put as given, without the empty-string substitution
        // that getChatDetailList applies, so null stays null in the map.
        Map<String, Object> map = new HashMap<>();
        map.put("Sender", sender);
        map.put("Receive", receive);
        map.put("GroupId", groupId);
        EasyHttp.post(MapUtils.getAppendUrl(BASE_URL + "/api/Letter/Delete", map)).execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                callBack.onError(e);
            }

            @Override
            public void onSuccess(String json) {
                BaseResponse response = GsonUtils.fromJson(json, BaseResponse.class);
                callBack.onSuccess(response);
            }
        });
    }
    /**
     * Downloads url into savePath under saveName. callBack receives the path reported on
     * completion, or the error.
     */
    public void downLoad(String url,String savePath,String saveName,final HttpCallBack<String> callBack){
        // The url is used as given, without BASE_URL, so it may point to any host. Of the progress
        // callbacks, only completion and errors reach callBack, which is typed with String because
        // the saved path is the result.
        EasyHttp.downLoad(url)
                .savePath(savePath)
                .saveName(saveName)
                .execute(new DownloadProgressCallBack<String>() {
                    @Override
                    public void update(long bytesRead, long contentLength, boolean done) {
                        long value = bytesRead * 100 / contentLength;
                    }

                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onComplete(String path) {
                        // The path reported by EasyHttp is passed through unchanged. It is the
                        // only result the caller gets, since downloads have no BaseResponse
                        // wrapper.
                        callBack.onSuccess(path);
                    }

                    @Override
                    public void onError(ApiException e) {
                        callBack.onError(e);
                    }
                });
    }
    public void getLanguageList(final HttpCallBack<BaseResponse<BasePagerResponse<List<LanguageEntity>>>> callBack) {
        // An empty map is built and passed to getAppendUrl, so no parameters are added. The reply
        // is a page of LanguageEntity, and unlike getCountryList this call needs no cached user.
        Map<String, Object> map = new HashMap<>();

        EasyHttp.get(MapUtils.getAppendUrl(BASE_URL + "/api/Content/GetLanguageList", map)).execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                callBack.onError(e);
            }

            @Override
            public void onSuccess(String json) {
                Gson gson = new Gson();
                Type baseType = new TypeToken<BaseResponse<BasePagerResponse<List<LanguageEntity>>>>() {
                }.getType();
                BaseResponse response = gson.fromJson(json, baseType);
                callBack.onSuccess(response);
            }
        });
    }

    /**
     * 获取会员的性别
     *
     * @param name
     * @param callBack
     */
    public void getMemberGender(String name, final HttpCallBack<BaseResponse<GenderResponse>> callBack) {
        // Single-object reply: as in getMemberHome, the TypeToken names
        // BaseResponse<GenderResponse> directly, with no page layer.
        Map<String, Object> map = new HashMap<>();
        map.put("Name", name);
        EasyHttp.get(MapUtils.getAppendUrl(BASE_URL + "/api/Member/GetMemberGender", map)).execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                callBack.onError(e);
            }

            @Override
            public void onSuccess(String json) {
                Gson gson = new Gson();
                Type baseType = new TypeToken<BaseResponse<GenderResponse>>() {
                }.getType();
                BaseResponse response = gson.fromJson(json, baseType);
                callBack.onSuccess(response);
            }
        });
    }

    public void deleteMessage(String letterId, final HttpCallBack<BaseResponse<String>> callBack) {
        // A DELETE request, with the message id under LetterId in the URL map; deleteMyChat, by
        // contrast, is a POST.
        Map<String, Object> map = new HashMap<>();
        map.put("LetterId", letterId);
        EasyHttp.delete(MapUtils.getAppendUrl(BASE_URL + "/api/Letter/DeleteDetail", map)).execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                callBack.onError(e);
            }

            @Override
            public void onSuccess(String json) {
                BaseResponse response = GsonUtils.fromJson(json, BaseResponse.class);
                callBack.onSuccess(response);
            }
        });
    }

    /**
     * 权限设置
     *
     * @param callBack
     */
    public void messageCommentSettings(String accessType, final HttpCallBack<BaseResponse<String>> callBack) {
        // The key is the lower-case accessType, unlike the capitalised keys used elsewhere. The
        // value is whatever String the caller passes.
        Map<String, Object> map = new HashMap<>();
        map.put("accessType", accessType);
        EasyHttp.post(MapUtils.getAppendUrl(BASE_URL + "/api/Member/MessageCommentSettings", map)).execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                callBack.onError(e);
            }

            @Override
            public void onSuccess(String json) {
                BaseResponse response = GsonUtils.fromJson(json, BaseResponse.class);
                callBack.onSuccess(response);
            }
        });
    }

    /**
     * 获取权限
     *
     * @param callBack
     */

    public void getCommentSettings(final HttpCallBack<BaseResponse<String>> callBack) {
        // GET with an empty map. The setting comes back in the raw-parsed BaseResponse, declared
        // for callers as BaseResponse<String>.
        EasyHttp.get(MapUtils.getAppendUrl(BASE_URL + "/api/Member/GetCommentSettings", new HashMap<>())).execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                callBack.onError(e);
            }

            @Override
            public void onSuccess(String json) {
                BaseResponse response = GsonUtils.fromJson(json, BaseResponse.class);
                callBack.onSuccess(response);
            }
        });
    }
    public void startupLog(final HttpCallBack<BaseResponse<String>> callBack){
        // POST with an empty map to Content/StartupLog, so the call sends no parameters of its
        // own. The reply is parsed and forwarded like the other raw BaseResponse calls.
        EasyHttp.post(MapUtils.getAppendUrl(BASE_URL + "/api/Content/StartupLog", new HashMap<>())).execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                callBack.onError(e);
            }

            @Override
            public void onSuccess(String json) {
                BaseResponse response = GsonUtils.fromJson(json, BaseResponse.class);
                callBack.onSuccess(response);
            }
        });
    }


}
