package com.aldatra.imquestion.conf;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.amap.api.services.core.PoiItem;
import com.aldatra.imquestion.item.KeyWordItem;
import com.aldatra.imquestion.item.KeyWordSortItem;
import com.aldatra.imquestion.item.QuestionItem;
import com.aldatra.imquestion.item.UserItem;
import com.aldatra.imquestion.util.JsonUtils;
import com.zalvotia.utils.StringUtils;

import io.rong.imkit.RongIM;
import io.rong.message.RichContentMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * The signed-in user and the app's session state. The user, password, sig, location and switches
 * live in the default SharedPreferences, which the 401 sign-out of ApiClient clears and which
 * PushReceiver reads for "isReceive". The pending chat card, the question on screen, the unread
 * count and the keyword groups are kept in memory only.
 */
public class UserSession {
    private static final long CACHE_TIME = 7L * 24 * 60 * 60 * 1000;
    private static UserSession instance;

    private final SharedPreferences prefs;
    private final SharedPreferences.Editor editor;
    private String userJson;
    private UserItem user;

    /** Tencent iLive is logged in for this run of the app. */
    public boolean iliveLoggedIn;
    public boolean needRefresh;

    private List<KeyWordSortItem> keyWordSorts = new ArrayList<>();
    private QuestionItem currentQuestion;
    private RichContentMessage richContentMessage;
    private String pendingTargetId;
    private int pendingMessageId;
    private int unreadMessageCount;
    private String lastUserId;
    private RongIM.LocationProvider.LocationCallback locationCallback;

    private UserSession(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        editor = prefs.edit();
    }

    /**
     * A null context returns the instance made before, or null when there is none yet.
     */
    public static synchronized UserSession getInstance(Context context) {
        if (instance == null && context != null) {
            instance = new UserSession(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * The stored user, parsed again whenever the stored JSON changed (or was cleared by a sign-out).
     * A guest (nobody signed in) gets an empty user, kept until a user is stored.
     */
    public UserItem getUser() {
        String json = prefs.getString("user", null);
        if (json == null) {
            if (user == null || userJson != null) {
                user = new UserItem();
            }
        } else if (!json.equals(userJson)) {
            user = JsonUtils.gson.fromJson(json, UserItem.class);
        }
        userJson = json;
        return user;
    }

    public int getUserId() {
        return isLoggedIn() ? getUser().id : 0;
    }

    public boolean isLoggedIn() {
        return prefs.getString("user", null) != null;
    }

    /** Replaces the stored user and keeps the stored password. */
    public void setUserInfo(String userJson) {
        editor.putString("user", userJson).apply();
    }

    private void storeUser() {
        editor.putString("user", JsonUtils.gson.toJson(user)).apply();
        userJson = prefs.getString("user", null);
    }

    /** The user of a phone sign-in and its password; the phone is taken from the user. */
    public void saveCredentials(String userJson, String password) {
        UserItem item = JsonUtils.gson.fromJson(userJson, UserItem.class);
        editor.putString("user", userJson)
                .putString("phone", item.phone)
                .putString("password", password)
                .remove("third_type")
                .apply();
    }

    /** Phone and password for the next phone sign-in (LoginActions.phoneLogin). */
    public void saveLogin(String phone, String password) {
        editor.putString("phone", phone)
                .putString("password", password)
                .remove("third_type")
                .apply();
    }

    public String getPhone() {
        return prefs.getString("phone", "");
    }

    public String getPassword() {
        return prefs.getString("password", "");
    }

    /** The WeChat ("weixin_id") or QQ ("qq_id") identity, to sign in again with json/third_login. */
    public void saveThirdPartyLogin(String type, String id, String name, String avatar) {
        editor.putString("third_type", type)
                .putString("third_id", id)
                .putString("third_name", name)
                .putString("third_avatar", avatar)
                .apply();
    }

    public boolean isThirdPartyLogin() {
        return prefs.getString("third_type", null) != null;
    }

    public String getThirdPartyType() {
        return prefs.getString("third_type", "");
    }

    public String getThirdPartyId() {
        return prefs.getString("third_id", "");
    }

    public String getThirdPartyName() {
        return prefs.getString("third_name", "");
    }

    public String getThirdPartyAvatar() {
        return prefs.getString("third_avatar", "");
    }

    /** Writes what the setters stored to disk now. */
    public void save() {
        editor.commit();
    }

    /** Sign-out: forgets the user, the password, the third-party identity and the sig. */
    public void clearUser() {
        editor.remove("user").remove("phone").remove("password").remove("third_type")
                .remove("third_id").remove("third_name").remove("third_avatar").remove("sig")
                .apply();
        iliveLoggedIn = false;
    }

    public void markRefreshed() {
        editor.putLong("refresh_time", System.currentTimeMillis()).apply();
    }

    public boolean isCacheExpired() {
        return System.currentTimeMillis() - prefs.getLong("refresh_time", 0) > CACHE_TIME;
    }

    /** The Tencent iLive user sig from wx/sig, stored under "sig". */
    public void setUrlSig(String sig) {
        editor.putString("sig", sig).apply();
    }

    public String getString(String key) {
        return prefs.getString(key, "");
    }

    public boolean isPhoneEditable() {
        return StringUtils.isEmpty(getUser().phone);
    }

    public double getLatitude() {
        return Double.parseDouble(prefs.getString("lat", "0"));
    }

    public double getLongitude() {
        return Double.parseDouble(prefs.getString("lon", "0"));
    }

    public String getAddr() {
        return prefs.getString("addr", "");
    }

    /** lonLat is AMap's "longitude,latitude". */
    public void saveLocation(String addr, String lonLat) {
        String[] parts = lonLat.split(",");
        editor.putString("addr", addr)
                .putString("lon", parts[0].trim())
                .putString("lat", parts[1].trim())
                .apply();
    }

    public void setLocation(PoiItem poiItem) {
        editor.putString("addr", poiItem.getTitle())
                .putString("lat", String.valueOf(poiItem.getLatLonPoint().getLatitude()))
                .putString("lon", String.valueOf(poiItem.getLatLonPoint().getLongitude()))
                .apply();
    }

    /** The user's own keywords; a live list, so additions stay until the user is stored again. */
    public List<KeyWordItem> getKeyWords() {
        UserItem item = getUser();
        if (item.key_word_list == null) {
            item.key_word_list = new ArrayList<>();
        }
        return item.key_word_list;
    }

    /** The user's own keywords as the server last gave them; a guest has none to keep. */
    public void setKeyWords(List<KeyWordItem> keyWords) {
        if (isLoggedIn() && keyWords != null) {
            getUser().key_word_list = keyWords;
        }
    }

    public KeyWordItem findKeyWordById(int id) {
        for (KeyWordItem item : getKeyWords()) {
            if (item.id == id) {
                return item;
            }
        }
        return null;
    }

    public KeyWordItem findKeyWord(String keyWord) {
        for (KeyWordItem item : getKeyWords()) {
            if (keyWord.equals(item.key_word)) {
                return item;
            }
        }
        return null;
    }

    public List<KeyWordSortItem> getKeyWordSorts() {
        return keyWordSorts;
    }

    public void setKeyWordSorts(List<KeyWordSortItem> keyWordSorts) {
        this.keyWordSorts = keyWordSorts;
    }

    public String getAlipayAccount() {
        return isLoggedIn() ? getUser().getAlipay_id() : "";
    }

    public void saveAlipayAccount(String alipayAccount) {
        getUser().alipay_id = alipayAccount;
        storeUser();
    }

    public double getBalance() {
        return isLoggedIn() ? getUser().getBalance() : 0;
    }

    /** The body of user/me: the balance as a number. */
    public void saveBalance(String balance) {
        getUser().balance = Double.parseDouble(balance.trim());
        storeUser();
    }

    public String getIdNumber() {
        return isLoggedIn() ? getUser().getId_number() : "";
    }

    public String getTrueName() {
        return isLoggedIn() ? getUser().getTrue_name() : "";
    }

    /** The Zhima real-name check passed: keeps the name and id number on the user. */
    public void save(String message, String trueName, String idNumber) {
        getUser().true_name = trueName;
        getUser().id_number = idNumber;
        storeUser();
    }

    public boolean getOrderState() {
        return prefs.getBoolean("orderState", false);
    }

    public void setOrderState(boolean hasNewOrder) {
        editor.putBoolean("orderState", hasNewOrder).apply();
    }

    public boolean getOrderStateSeller() {
        return prefs.getBoolean("orderStateSeller", false);
    }

    public void setOrderStateSeller(boolean hasNewOrder) {
        editor.putBoolean("orderStateSeller", hasNewOrder).apply();
    }

    /** Whether the seller takes new demands; PushReceiver reads the same key. */
    public boolean isReceive() {
        return prefs.getBoolean("isReceive", true);
    }

    public void setReceive(boolean receive) {
        editor.putBoolean("isReceive", receive).apply();
    }

    public boolean isGameSquareEnabled() {
        return prefs.getBoolean("gameSquare", false);
    }

    public void setGameSquareEnabled(boolean enabled) {
        editor.putBoolean("gameSquare", enabled).apply();
    }

    public int getUnreadMessageCount() {
        return unreadMessageCount;
    }

    public void setUnreadMessageCount(int count) {
        unreadMessageCount = count;
    }

    /** The card sent along with the next chat message. */
    public RichContentMessage getRichContentMessage() {
        return richContentMessage;
    }

    public void setRichContentMessage(RichContentMessage message) {
        richContentMessage = message;
    }

    /** The id of the user the pending card goes to. */
    public String getPendingTargetId() {
        return pendingTargetId;
    }

    public void setPendingTargetId(String targetUserId) {
        pendingTargetId = targetUserId;
    }

    /** The id of the chat message to delete when the chat is left; 0 for none. */
    public int getPendingMessageId() {
        return pendingMessageId;
    }

    public void setPendingMessageId(int messageId) {
        pendingMessageId = messageId;
    }

    /** The question on screen, whose pushes need no notification; null when none. */
    public QuestionItem getCurrentQuestion() {
        return currentQuestion;
    }

    public void setCurrentQuestion(QuestionItem question) {
        currentQuestion = question;
    }

    public void setLastUserId(String userId) {
        lastUserId = userId;
    }

    public RongIM.LocationProvider.LocationCallback getLocationCallback() {
        return locationCallback;
    }

    public void setLocationCallback(RongIM.LocationProvider.LocationCallback callback) {
        locationCallback = callback;
    }
}
