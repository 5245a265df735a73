/*
 * Builds the shared form parameters for platform HTTP requests. The Context constructor copies
 * player, role and login data from PlatformManager's current PlatformData and device and app
 * details from ApkInfoUtil into String fields. Subclasses add their own request fields.
 * fieldValueToMap then reads each String, int and boolean field by reflection, from the runtime
 * subclass up to this class, into a name-to-text map used as the POST parameters. Field names are
 * the parameter names, so renaming a field changes what the server receives.
 */
package com.prilevio.plat.http.request;

import android.content.Context;

import com.core.base.utils.ApkInfoUtil;
import com.prilevio.plat.bean.PlatDataManager;
import com.prilevio.plat.bean.PlatformData;
import com.prilevio.plat.entrance.PlatformManager;
import com.prilevio.plat.utils.Lg;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public class PlatBaseRequest extends SRequest {

    private static final long serialVersionUID = 1L;

    /**
     * Sent like any int field, e.g. "0" when setReqType was never called.
     */
    private int reqType;

    private String userId;
    private String adId;

    // 服号
    private String serverCode;
    // 服名
    private String serverName;
    // 角色id
    private String roleId;
    // 角色名
    private String roleName;
    // 角色等级
    private String roleLevel;

    private String loginToken;
    private String accessToken;

    // 登入时间
    private String loginTimestamp;

    // 登入类型
    private String loginType;
    // 游戏码
    private String gameCode;
    // 国际化语言
    private String language;

    private String uname;

    /**
     * Set at declaration, so it is sent even from the no-argument constructor.
     */
    private String operatingSystem = "android";
    private String androidId = "";
    // 机器码
    private String imei = "";
    // 系统版本
    private String systemVersion = "";
    // 设备型号
    private String deviceType = "";
    // 硬件地址,可以在系统硬件里找
    private String mac = "";
    // 系统语言
    private String osLanguage = "";
    // 包名
    private String packageName = "";
    // 版本号
    private String versionCode = "";
    // 版本名称
    private String versionName = "";
    // 注册平台
    private String registPlatform = "";

    /**
     * Not a String, int or boolean, so fieldValueToMap leaves it out of the map; it is separate
     * from SRequest's own context, which this class never sets.
     */
    protected Context context;

    /**
     * Leaves platform and device fields at their defaults, so only operatingSystem, reqType and
     * subclass fields carry values.
     */
    public PlatBaseRequest() {
    }

    public PlatBaseRequest(Context context) {
        this.context = context;
        // Values are copied once here; later changes to PlatformData are not seen by an already
        // built request.
        PlatformData platformData = PlatformManager.getInstance().getPlatformData();
        if (null != platformData) {
            userId = platformData.getUserId();
            serverCode = platformData.getServerCode();
            serverName = platformData.getServerName();
            roleId = platformData.getRoleId();
            roleName = platformData.getRoleName();
            roleLevel = platformData.getRoleLevel();
            loginToken = platformData.getLoginToken();
            // The same token is sent under both loginToken and accessToken.
            accessToken = loginToken;
            loginTimestamp = platformData.getLoginTimestamp();
            loginType = platformData.getLoginType();
            gameCode = platformData.getGameCode();
            language = platformData.getLanguage();
            // registPlatform is filled only when both the user data and its user info exist;
            // otherwise it stays "".
            if (PlatDataManager.getInstanse().getUserData() != null && PlatDataManager.getInstanse().getUserData().getUserInfo() != null) {
                registPlatform = PlatDataManager.getInstanse().getUserData().getUserInfo().getRegistPlatform();
            }
        } else {
            // User, role and login fields then stay null and are sent as empty strings.
            Lg.e("PlatformData is null");
        }
        // These device values are read whether or not platform data or a context exist.
        systemVersion = ApkInfoUtil.getOsVersion();
        deviceType = ApkInfoUtil.getDeviceType();
        osLanguage = ApkInfoUtil.getOsLanguage();
        // Without a context the package, version and androidId fields stay "".
        if(null != context) {
            // imei and mac are always sent as empty strings.
            imei = "";
            mac = "";
            androidId = ApkInfoUtil.getAndroidId(context);
            packageName = context.getPackageName();
            versionCode = ApkInfoUtil.getVersionCode(context);
            versionName = ApkInfoUtil.getVersionName(context);
        }
    }

    public int getReqType() {
        return reqType;
    }

    public void setReqType(int reqType) {
        this.reqType = reqType;
    }

    /**
     * Returns the same map as fieldValueToMap, shaped by the runtime class of this object.
     */
    public Map<String, String> buildPostParamsAfter6(Class<? extends PlatBaseRequest> clazz) {
        return fieldValueToMap();
    }

    public Map<String, String> fieldValueToMap() {
        Map<String, String> map = new HashMap<String, String>();

        // Starts at the runtime class so subclass fields are seen first.
        Class<?> currentClass = this.getClass();
        // 从当前类向上取field，直到PlatBaseRequest（含）为止
        while (currentClass != null && currentClass != PlatBaseRequest.class.getSuperclass()) {
            Field fields[] = currentClass.getDeclaredFields();
            // Needed so get(this) can read the private fields of each class level.
            Field.setAccessible(fields, true);
            for (int i = 0; i < fields.length; i++) {
                // E.g. for UpLoadPicRequest its language "zh-TW" is stored first and the base
                // class's language is skipped.
                if (map.containsKey(fields[i].getName())) {
                    continue; // 子类同名字段优先
                }
                try {
                    Object object = fields[i].get(this);
                    // Fields of other types, such as the long serialVersionUID and context, match
                    // no branch and are not sent; a null String becomes "" so the key is still
                    // present.
                    if (fields[i].getType() == String.class) {
                        if (object != null) {
                            map.put(fields[i].getName(), (String) object);
                        } else {
                            map.put(fields[i].getName(),"");
                        }
                    } else if (fields[i].getType() == int.class) {
                        // get boxes a primitive int, so object is never null here; reqType 0
                        // becomes "0".
                        if (object != null) {
                            map.put(fields[i].getName(), String.valueOf(((Integer) object).intValue()));
                        }
                    } else if (fields[i].getType() == boolean.class) {
                        // Gives "true" or "false", e.g. crossdomain "false".
                        map.put(fields[i].getName(), String.valueOf(object));
                    }
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
            currentClass = currentClass.getSuperclass();
        }
        return map;
    }

    /**
     * Another name for fieldValueToMap.
     */
    public Map<String, String> buildPostMapInField() {
        return fieldValueToMap();
    }

    /**
     * Empty by default; subclasses can override it.
     */
    public void executeExtraTask() {

    }
}
