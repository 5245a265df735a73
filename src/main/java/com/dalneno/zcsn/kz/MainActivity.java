/*
 * Bridges a Unity game to a Fusion/Gama platform SDK and to an OBB expansion-file helper, all
 * driven by public methods that Unity calls by name. Unity passes a method name as each callback,
 * and replies go back through UnityPlayer.UnitySendMessage to the game object held in
 * mUnityObject. Callback names, and the role data used on exit, are kept in fields so that later
 * listener calls can answer the right method. gameSDKInit must run first, because it sets the
 * target object and registers FusionSDKListener, which receives every asynchronous SDK result.
 * Activity lifecycle events are forwarded to FusionSDK, and the OBB methods check, download or
 * read the main expansion archive.
 */
package com.dalneno.zcsn.kz;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.android.vending.expansion.zipfile.APKExpansionSupport;
import com.android.vending.expansion.zipfile.ZipResourceFile;
import com.cclink.obbdownloader.ObbHelper;
import com.cclink.obbdownloader.ObbHelperListener;
import com.cclink.obbdownloader.ObbInfo;
import com.galsavan.android.fusion.FusionSDK;
import com.galsavan.android.fusion.FusionToken;
import com.galsavan.android.fusion.open.consts.FusionCode;
import com.galsavan.android.fusion.open.iface.IFusionSDKListener;
import com.galsavan.android.fusion.open.parameters.ExtraParameters;
import com.galsavan.android.fusion.open.parameters.PaymentParameters;
import com.galsavan.android.fusion.open.response.InitResponse;
import com.galsavan.android.fusion.platform.GamaSDK;
import com.prilevio.sdk.out.GamaOpenWebType;
import com.prilevio.sdk.out.GamaThirdPartyType;
import com.prilevio.sdk.out.ISdkCallBack;
import com.google.android.vending.expansion.downloader.Helpers;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Each public method is invoked from Unity with Object arguments and turns them into strings with
 * toString(), so a null argument throws NullPointerException unless the method checks it first.
 */
public class MainActivity extends UnityPlayerActivity { // Fusion SDK

    public static final String TAG = MainActivity.class.getSimpleName();

    /**
     * The fields from here to mExitCallBack hold Unity method names captured by the matching
     * gameSDK call. The listener reads them only when a response arrives, so a newer call replaces
     * the target of any reply still pending.
     */
    private String mInitCallBack = "";
    private String mLoginCallBack = "";
    private String mLogoutCallBack = "";
    private String mPayCallBack = "";
    private String mExitCallBack = "";

    /**
     * Default target object for UnitySendMessage. gameSDKInit replaces it, so replies sent before
     * init go to this name.
     */
    private String mUnityObject = "SDK"; //Unity中的游戏物体名字

    /**
     * Role snapshot stored by gameSDKExit and read by gameSDKExitGame once the SDK confirms the
     * exit. Balance and battle power start at "0", and the other fields start empty if gameSDKExit
     * never ran.
     */
    private String mServerID = "";
    private String mServerName = "";
    private String mGameRoleID = "";
    private String mGameRoleName = "";
    private String mGameRoleLevel = "";
    private String mGameRoleSociaty = "";
    private String mGameRoleBalance = "0";
    private String mRoleBattlePower = "0";

    // This is the main obb downloader helper
    private ObbHelper mObbHelper;
    /**
     * Unity methods that get the OBB result. They are replaced only by non-null arguments, so a
     * null argument keeps the earlier value.
     */
    private String mDownLoadOkCallBack = "";
    private String mUnZipOkCallBack = "";
    /**
     * Cached handle to the main expansion zip, opened lazily by GetObbFileByPath and reused on
     * later reads.
     */
    private ZipResourceFile expansionFile = null;
    private int unzipflag = 0;

    /**
     * Initialize The SDK And Activity.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        // 设置全屏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Android accepts requestWindowFeature only before content is added to the window, so the
        // window setup comes ahead of super.onCreate.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(bundle);
        // FusionSDK gets onCreate after the Unity base activity has finished its own setup.
        FusionSDK.getInstance().onCreate(this, bundle);
        //Obb downloader
        mObbHelper = new ObbHelper(this, new ObbInfo() {
            @Override
            public long getMainObbFileSize() {
                // Main OBB size in bytes. HasObbFile compares it with free bytes and reports it in
                // whole megabytes.
                return 410545325L;
            }

            @Override
            public int getMainObbVersion() {
                // Main OBB version. It goes into the expansion file name and is used to open the
                // zip in GetObbFileByPath.
                return 4;
            }

            @Override
            public String getPublicKey() {
                // Public key string handed to ObbHelper as given.
                return "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAp2hAfnmkYIs11L9w0GFOQjEyj38Ce+59L3ECDn2AuWenQiangXu3CzpOkZP8VlMe1ZwyEtsqI4VH8L1wIS100DDhzQKByy6YzADFiG0eU4o5uMDLBwlpG7KZXBTf2r881AyPfUYASwrdrNR+EzaXNYmYNsDTYmSAGtpyIqSZMc0gXKjTGF9DPcdVgnGQO1fAMgczeOQI2+gMDT1ynfMF5U72iqmf8D6SA4O6U8f4r1MfGvsujSOeGvitxjL05n50iq0J0CGMkZOZofTBT68kFiUv1oD6kvQODuBM3juYWKnnq4wBM/oBDYYBi+X3zuoScCw+kizmn1XXfNNDXkBVLwIDAQAB";
            }
        });
    }

    /**
     * Sends Unity one of three replies. It sends "true" when the expansion file is present and
     * "false,<MB>" when free space is below the OBB size. Otherwise it sends
     * "<saveDir>,<fileName>" so the game can fetch the file itself. No reply is sent if callback
     * is null.
     */
    public void HasObbFile(Object callback) {

        if (mObbHelper.expansionFilesDelivered()) {
            if (callback != null){
                UnityPlayer.UnitySendMessage(mUnityObject, callback.toString(), "true");
            }
        } else {
            // Free space is measured on the internal data directory, in raw bytes, and compared
            // with the byte size from ObbInfo.
            if (getFreeDiskSpace(false) < mObbHelper.getObbInfo().getMainObbFileSize()) {
                if (callback != null){
                    // Size is shown in whole megabytes by integer division. For example, 3,145,728
                    // bytes gives 3145728/1024/1024 = 3 and the reply "false,3"; any remainder
                    // under 1 MB is dropped.
                    UnityPlayer.UnitySendMessage(mUnityObject, callback.toString(), "false," + mObbHelper.getObbInfo().getMainObbFileSize() / 1024 / 1024);
                }
            } else {
                // Ensures the expansion save directory exists before its path is reported. A
                // mkdirs failure is only logged, and the path is still sent.
                String extPath = Helpers.getSaveFilePath(this);
                File file = new File(extPath);
                if (!file.exists()) {
                    if (!file.mkdirs()) {
                        Log.w("getSaveFilePath", "create ObbFilePath dirs failed");
                    }
                }
                if (callback != null){
                    extPath += ",";
                    // Passing true selects the main (not patch) file name for the configured
                    // version. The name is appended after a comma to the directory path.
                    extPath += Helpers.getExpansionAPKFileName(this, true, mObbHelper.getObbInfo().getMainObbVersion());
                    UnityPlayer.UnitySendMessage(mUnityObject, callback.toString(), extPath);
                }
            }
        }
    }

    /**
     * Starts the expansion download when the file is missing. The download result is sent both to
     * the download callback and, unchanged, to the unzip callback. When the file is already
     * present, only the unzip callback is told "success" and the download callback gets nothing.
     */
    public void DownLoadAndUnZipObbFiles(final Object downloadCallBack, final Object unZipCallBack)
    {
        if (downloadCallBack != null)
        {
            mDownLoadOkCallBack = downloadCallBack.toString();
        }
        if (unZipCallBack != null)
        {
            mUnZipOkCallBack = unZipCallBack.toString();
        }
        if (!mObbHelper.expansionFilesDelivered()) {
            mObbHelper.downloadExpansionFiles(this, new ObbHelperListener() {
                @Override
                public void onSuccess() {
                    // Toasts appear only in debug mode. Unity is told through the callbacks either
                    // way.
                    if (FusionSDK.getInstance().isDebugMode()) {
                        Toast.makeText(MainActivity.this, "Download success.", Toast.LENGTH_SHORT).show();
                    }
                    if(!TextUtils.isEmpty(mDownLoadOkCallBack)){
                        UnityPlayer.UnitySendMessage(mUnityObject, mDownLoadOkCallBack, "success");
                    }
                    if(!TextUtils.isEmpty(mUnZipOkCallBack)){
                        UnityPlayer.UnitySendMessage(mUnityObject, mUnZipOkCallBack, "success");
                    }
                }

                @Override
                public void onFailed() {
                    if (FusionSDK.getInstance().isDebugMode()) {
                        Toast.makeText(MainActivity.this, "Download failed.", Toast.LENGTH_SHORT).show();
                    }
                    if(!TextUtils.isEmpty(mDownLoadOkCallBack)){
                        UnityPlayer.UnitySendMessage(mUnityObject, mDownLoadOkCallBack, "failed");
                    }
                    if(!TextUtils.isEmpty(mUnZipOkCallBack)){
                        UnityPlayer.UnitySendMessage(mUnityObject, mUnZipOkCallBack, "failed");
                    }
                }

                @Override
                public void onProgress(int progress) {
                    // Progress always goes to the fixed Unity method SetDownLoadObbProgress as a
                    // decimal string, whatever callback names were passed.
                    UnityPlayer.UnitySendMessage(mUnityObject, "SetDownLoadObbProgress", String.valueOf(progress));
                }
            });
        } else {
            // Expansion files are already delivered.
            if (FusionSDK.getInstance().isDebugMode()) {
                Toast.makeText(this, "Expansion files are already delivered.", Toast.LENGTH_SHORT).show();
            }
            if(!TextUtils.isEmpty(mUnZipOkCallBack)){
                UnityPlayer.UnitySendMessage(mUnityObject, mUnZipOkCallBack, "success");
            }
        }
    }

    /**
     * Unpacks the main OBB into the app's external files directory and reports to
     * mUnZipOkCallBack, with progress sent to SetUnZipProgress. getExternalFilesDir returns null
     * when shared storage is unavailable, and toString on that throws.
     */
    private void UnZipObbFiles(){
        String externalPath = this.getExternalFilesDir(null).toString();
        mObbHelper.unzipMainobbToFolder(externalPath, new ObbHelperListener() {
            @Override
            public void onSuccess() {
                if (FusionSDK.getInstance().isDebugMode()) {
                    Toast.makeText(MainActivity.this, "Unzip main obb file success.", Toast.LENGTH_SHORT).show();
                }
                if(!TextUtils.isEmpty(mUnZipOkCallBack)){
                    UnityPlayer.UnitySendMessage(mUnityObject, mUnZipOkCallBack, "success");
                }
            }

            @Override
            public void onFailed() {
                if (FusionSDK.getInstance().isDebugMode()) {
                    Toast.makeText(MainActivity.this, "Unzip main obb file failed.", Toast.LENGTH_SHORT).show();
                }
                if(!TextUtils.isEmpty(mUnZipOkCallBack)){
                    UnityPlayer.UnitySendMessage(mUnityObject, mUnZipOkCallBack, "failed");
                }
            }

            @Override
            public void onProgress(int progress) { UnityPlayer.UnitySendMessage(mUnityObject, "SetUnZipProgress", String.valueOf(progress)); }
        });
    }

    /**
     * Reads one entry of the main expansion zip fully into memory and sends its text to Unity.
     * filePath is the entry path inside the zip. IOException from opening or reading goes to the
     * caller.
     */
    public void GetObbFileByPath(final Object callback, final Object filePath) throws IOException {
        //访问当前APP的OBB
        if(expansionFile == null)
            expansionFile = APKExpansionSupport.getAPKExpansionZipFile(this, mObbHelper.getObbInfo().getMainObbVersion(), 0);
        // If the archive cannot be opened, a toast is posted on the UI thread and the method
        // returns without any Unity reply, so the game must not wait for one.
        if (expansionFile == null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(MainActivity.this, "get main obb file failed.", Toast.LENGTH_SHORT).show();
                }
            });
            return;
        }

        InputStream inputStream = expansionFile.getInputStream(filePath.toString());
        //inputStream转换为数据
        String strContent = "";
        try {
            ByteArrayOutputStream content = new ByteArrayOutputStream();
            byte[] inputByte = new byte[8192];
            // If getInputStream returned null (no such entry), the loop is skipped and Unity
            // receives an empty string. Reading uses 8192-byte chunks until read returns -1.
            for (int n; inputStream != null && (n = inputStream.read(inputByte)) != -1; ) {
                content.write(inputByte, 0, n);
            }
            // Bytes are decoded with the platform default charset, so binary entries would not
            // arrive intact as a string.
            strContent = content.toString();
        } finally {
            // The stream is closed even when reading throws, but the exception still propagates
            // and no reply is sent.
            if (inputStream != null) {
                inputStream.close();
            }
        }

        UnityPlayer.UnitySendMessage(mUnityObject, callback.toString(), strContent);
    }

    /**
     * Launch cycle 生命周期
     */

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // FusionSDK receives the bundle after the base class has written its own state into it.
        FusionSDK.getInstance().onSaveInstanceState(this, outState);
    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        FusionSDK.getInstance().onRestoreInstanceState(this, savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // From here down, most callbacks notify FusionSDK before calling super.
        // onSaveInstanceState, onRestoreInstanceState, onWindowFocusChanged and
        // onRequestPermissionsResult call super first.
        FusionSDK.getInstance().onDestroy(this);
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        FusionSDK.getInstance().onStart(this);
        super.onStart();
    }

    @Override
    protected void onStop() {
        FusionSDK.getInstance().onStop(this);
        super.onStop();
    }

    @Override
    protected void onPause() {
        FusionSDK.getInstance().onPause(this);
        super.onPause();
    }

    @Override
    protected void onResume() {
        FusionSDK.getInstance().onResume(this);
        super.onResume();
    }

    @Override
    protected void onRestart() {
        FusionSDK.getInstance().onRestart(this);
        super.onRestart();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        FusionSDK.getInstance().onNewIntent(this, intent);
        super.onNewIntent(intent);
    }

    /**
     * Back presses go only to FusionSDK and super is not called, so the default finish does not
     * happen here. Any exit comes through the SDK's exit flow and onExitResponse.
     */
    @Override
    public void onBackPressed() {

        FusionSDK.getInstance().onBackPressed(this);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        FusionSDK.getInstance().onWindowFocusChanged(this, hasFocus);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent ) {
        FusionSDK.getInstance().onActivityResult(this, requestCode, resultCode, intent);
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        FusionSDK.getInstance().onConfigurationChanged(this, newConfig);
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        FusionSDK.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * Returns available bytes on the data partition, or whole megabytes when convertToMB is true.
     * For example, 5,242,880 bytes / 1,048,576 = 5, and 1,000,000 bytes gives 0.
     */
    private long getFreeDiskSpace(boolean convertToMB) {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        long freeSpace = stat.getAvailableBytes();
        return convertToMB ? freeSpace / 1048576L : freeSpace;
    }

    /**
     * Builds a device id from the ANDROID_ID setting followed by Build.SERIAL and hashes it to 32
     * hex characters. If MD5 is unavailable, the exception is printed and the raw concatenation is
     * returned instead.
     */
    private String getUniqueId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        // String concatenation turns a null ANDROID_ID into the text "null", so hashing still gets
        // a value.
        String uniqueId =  androidId + Build.SERIAL;
        try {
            uniqueId = toMD5(uniqueId);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return uniqueId;
    }

    private String toMD5(String text) throws NoSuchAlgorithmException {
        MessageDigest digest = MessageDigest.getInstance("MD5");
        // getBytes() uses the platform default charset, so the hash depends on that encoding for
        // non-ASCII input.
        byte[] b = digest.digest(text.getBytes());
        StringBuilder sb = new StringBuilder();
        for (int offset = 0; offset < b.length; offset++) {
            // Masking with 0xff maps a signed byte to 0..255, so -1 becomes 255 and prints "ff".
            int i = b[offset] & 0xff;
            // Values under 16 need a leading zero to keep two hex digits per byte. For example, 10
            // appends "0" then "a", giving "0a" and not "a".
            if (i < 16)
                sb.append(0);
            sb.append(Integer.toHexString(i));
        }
        return sb.toString();
    }

    /**
     * Fusion SDK Method
     */

    public void gameSDKInit(Object _strGameObject, Object _strCallBack)
    {
        mUnityObject = _strGameObject.toString();
        mInitCallBack = _strCallBack.toString();
        if (!FusionSDK.getInstance().initialized()) {
            FusionSDK.getInstance().setSDKListener(new FusionSDKListener());  // 设置 SDK监听器
            FusionSDK.getInstance().init(this);  // 初始化 SDK
        } // if end
        else
            UnityPlayer.UnitySendMessage(mUnityObject, mInitCallBack, "success");

    }

    /**
     * The login callback receives both "login,1"/"login,0" from onLoginResponse and
     * "auth,<uKey>,<token>" from onAuthResponse, so Unity must branch on the first field.
     */
    public void gameSDKLogin(Object _strCallBack)
    {
        mLoginCallBack = _strCallBack.toString();
        FusionSDK.getInstance().login(this);
    }

    public void gameSDKLogout(Object _strCallBack)
    {
        mLogoutCallBack = _strCallBack.toString();
        FusionSDK.getInstance().logout(this);
    }

    /**
     * Saves the server and role data for later and asks the SDK to exit. Nothing is submitted yet:
     * gameSDKExitGame uses these fields only if onExitResponse returns CODE_EXIT_CONTINUE.
     */
    public void gameSDKExit(Object _strCallBack,
                            Object _ID,
                            Object _Name,
                            Object _RoleID,
                            Object _RoleName,
                            Object _RoleLevel,
                            Object _RoleSociaty,
                            Object _RoleBalance,
                            Object _RoleBattlePower
    )
    {
        mExitCallBack = _strCallBack.toString();
        mServerID = _ID.toString();
        mServerName = _Name.toString();
        mGameRoleID = _RoleID.toString();
        mGameRoleName = _RoleName.toString();
        mGameRoleLevel = _RoleLevel.toString();
        mGameRoleSociaty = _RoleSociaty.toString();
        mGameRoleBalance = _RoleBalance.toString();
        mRoleBattlePower = _RoleBattlePower.toString();
        if (FusionSDK.getInstance().isDebugMode())
        {
            UnityPlayer.UnitySendMessage(mUnityObject, "SDKToUnityMessage",
                    "mExitCallBack:"   + mExitCallBack +
                            ",区服ID:"     + _ID +
                            ",角色名:"     + _RoleName);
        }
        FusionSDK.getInstance().exit(this);
    }

    /**
     * Runs only after the SDK confirms the exit. It submits the cached role data as an exit-game
     * event and then tells Unity "success". The caller finishes the activity and kills the process
     * right after, so Unity has little time to act on the message.
     */
    private void gameSDKExitGame()
    {
        //可以在这里退出你的游戏了
        // 提交退出游戏角色数据
        ExtraParameters extraParameters = new ExtraParameters();
        extraParameters.setDataType(ExtraParameters.TYPE_EXIT_GAME);

        extraParameters.setServerId(mServerID);
        extraParameters.setServerName(mServerName);
        extraParameters.setRoleId(mGameRoleID);
        extraParameters.setRoleName(mGameRoleName);
        extraParameters.setRoleLevel(mGameRoleLevel);
        extraParameters.setRoleSociaty(mGameRoleSociaty);
        // VIP level is always reported as "0" here and in the other submit methods.
        extraParameters.setRoleVip("0");
        extraParameters.setRoleBalance(mGameRoleBalance);
        extraParameters.setRoleBattlePower(mRoleBattlePower);

        FusionSDK.getInstance().submitExtraData(this, extraParameters);

        // Falls back to the SDK_ExitCallBack method name when no exit callback was stored, for
        // example when the exit came from a back press without gameSDKExit.
        if ("".equals(mExitCallBack)) { mExitCallBack = "SDK_ExitCallBack"; }
        UnityPlayer.UnitySendMessage(mUnityObject, mExitCallBack, "success");
    }

    /**
     * Builds payment parameters from Unity strings and starts payment on the SDK main thread. The
     * result arrives in onPayResponse as "success,<msg>" or "fail,<msg>" on mPayCallBack.
     */
    public void gameSDKPay(Object _strCallBack,
                           Object _ServerID,
                           Object _ServerName,
                           Object _RoleID,
                           Object _RoleName,
                           Object _ProductDesc,
                           Object _ProductName,
                           Object _Extension,
                           Object _Price,
                           Object _RoleLevel,
                           Object _ProductId,
                           Object _CpOrderId,
                           Object _RoleBalance,
                           Object _RoleBattlePower
    )
    {
        final PaymentParameters payParameters = new PaymentParameters();

        // The callback is stored before any parsing. If the price below fails to parse, the field
        // is already replaced but pay is never called.
        mPayCallBack = _strCallBack.toString();

        payParameters.setServerId(_ServerID.toString());
        payParameters.setServerName(_ServerName.toString());
        payParameters.setRoleId(_RoleID.toString());
        payParameters.setRoleName(_RoleName.toString());
        payParameters.setProductDesc(_ProductDesc.toString());
        payParameters.setProductName(_ProductName.toString());
        payParameters.setExtension(_Extension.toString());
        // Price must be a plain integer string. "600" parses, while "6.00" or an empty string
        // throws NumberFormatException before the SDK is called.
        payParameters.setPrice(Long.parseLong(_Price.toString()));

        payParameters.setRoleLevel(_RoleLevel.toString());
        payParameters.setProductId(_ProductId.toString());
        payParameters.setCpOrderId(_CpOrderId.toString());
        payParameters.setFixedPayments(true);
            payParameters.setRoleVip("0");
        payParameters.setRoleBalance(_RoleBalance.toString());
        payParameters.setRoleBattlePower(_RoleBattlePower.toString());
        if (FusionSDK.getInstance().isDebugMode())
        {
            UnityPlayer.UnitySendMessage(mUnityObject, "SDKToUnityMessage", "mPayCallBack:"+_strCallBack+",区服ID:"+_ServerID+",Cp订单号:"+_CpOrderId);
        }
        // The parameters object is final so the Runnable can capture it. pay runs when FusionSDK
        // posts it to the main thread.
        FusionSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                FusionSDK.getInstance().pay(MainActivity.this, payParameters);
            }
        });
    }

    /**
     * Reports a server selection with only the server id and name set.
     */
    private void gameSDKSelectServer(Object _ServerID,Object _ServerName)
    {
        ExtraParameters extraParameters = new ExtraParameters();
        extraParameters.setDataType(ExtraParameters.TYPE_SELECT_SERVER);

        extraParameters.setServerId(_ServerID.toString());
        extraParameters.setServerName(_ServerName.toString());
        FusionSDK.getInstance().submitExtraData(this, extraParameters);
    }

    /**
     * Reports role creation. Level "1", empty guild, VIP "0" and zero balance and power are fixed
     * here, and only the ids, names and creation time come from Unity.
     */
    public void gameSDKCreateRole(Object _ServerID,
                                  Object _ServerName,
                                  Object _RoleID,
                                  Object _RoleName,
                                  Object _RoleCreateTime
    )
    {
        ExtraParameters extraParameters = new ExtraParameters();
        extraParameters.setDataType(ExtraParameters.TYPE_CREATE_ROLE);

        extraParameters.setServerId(_ServerID.toString());
        extraParameters.setServerName(_ServerName.toString());
        extraParameters.setRoleId(_RoleID.toString());
        extraParameters.setRoleName(_RoleName.toString());
        extraParameters.setRoleLevel("1");
        extraParameters.setRoleSociaty("");
        extraParameters.setRoleVip("0");
        extraParameters.setRoleBalance("0");
        extraParameters.setRoleBattlePower("0");
        // Creation time must be an integer string. Its unit is whatever Unity sends, and it is
        // passed through unchanged.
        extraParameters.setRoleCreateTime(Long.parseLong(_RoleCreateTime.toString()));

        if (FusionSDK.getInstance().isDebugMode()) {
            UnityPlayer.UnitySendMessage(mUnityObject, "SDKToUnityMessage", "创建角色--"+",区服ID:"+_ServerID+",角色名:"+_ServerName+",创建时间:"+_RoleCreateTime);
        }
        FusionSDK.getInstance().submitExtraData(this, extraParameters);
    }

    /**
     * Reports entry into the game with the role's current stats. The creation time must parse as a
     * long, or NumberFormatException is thrown before submitting.
     */
    public void gameSDKEnterGame(Object _ServerID,
                                 Object _ServerName,
                                 Object _RoleID,
                                 Object _RoleName,
                                 Object _RoleLevel,
                                 Object _RoleSociaty,
                                 Object _RoleCreateTime,
                                 Object _RoleBalance,
                                 Object _RoleBattlePower
    )
    {
        ExtraParameters extraParameters = new ExtraParameters();
        extraParameters.setDataType(ExtraParameters.TYPE_ENTER_GAME);

        extraParameters.setServerId(_ServerID.toString());
        extraParameters.setServerName(_ServerName.toString());
        extraParameters.setRoleId(_RoleID.toString());
        extraParameters.setRoleName(_RoleName.toString());
        extraParameters.setRoleLevel(_RoleLevel.toString());
        extraParameters.setRoleSociaty(_RoleSociaty.toString());
        extraParameters.setRoleVip("0");
        extraParameters.setRoleBalance(_RoleBalance.toString());
        extraParameters.setRoleBattlePower(_RoleBattlePower.toString());
        extraParameters.setRoleCreateTime(Long.parseLong(_RoleCreateTime.toString()));

        if (FusionSDK.getInstance().isDebugMode()) {
            UnityPlayer.UnitySendMessage(mUnityObject, "SDKToUnityMessage", "进入游戏--"+",区服ID:"+_ServerID+",角色名:"+_RoleName+",创建角色:"+_RoleCreateTime);
        }
        FusionSDK.getInstance().submitExtraData(this, extraParameters);
    }

    /**
     * Reports a level-up with the role's new stats and the time of the level-up. That time must
     * parse as a long, as in the creation events.
     */
    public void gameSDKRoleLevelUp(Object _ServerID,
                                   Object _ServerName,
                                   Object _RoleID,
                                   Object _RoleName,
                                   Object _RoleLevel,
                                   Object _RoleSociaty,
                                   Object _RoleLevelUpTime,
                                   Object _RoleBalance,
                                   Object _RoleBattlePower
    )
    {
        ExtraParameters extraParameters = new ExtraParameters();
        extraParameters.setDataType(ExtraParameters.TYPE_LEVEL_UP);

        extraParameters.setServerId(_ServerID.toString());
        extraParameters.setServerName(_ServerName.toString());
        extraParameters.setRoleId(_RoleID.toString());
        extraParameters.setRoleName(_RoleName.toString());
        extraParameters.setRoleLevel(_RoleLevel.toString());
        extraParameters.setRoleSociaty(_RoleSociaty.toString());
        extraParameters.setRoleVip("0");
        extraParameters.setRoleBalance(_RoleBalance.toString());
        extraParameters.setRoleBattlePower(_RoleBattlePower.toString());
        extraParameters.setRoleLevelUpTime(Long.parseLong(_RoleLevelUpTime.toString()));

        if (FusionSDK.getInstance().isDebugMode()) {
            UnityPlayer.UnitySendMessage(mUnityObject, "SDKToUnityMessage", "角色升级--" + ",区服ID:" + _ServerID + ",角色名:" + _RoleName + ",等级:" + _RoleLevel);
        }
        FusionSDK.getInstance().submitExtraData(this, extraParameters);
    }

    /**
     * Sends one comma-separated string of alternating keys and values. For example, it has the
     * form "ret,channel,7,uniqueid,<hash>,diskspace,2048,appid,...,appkey,...", ending with fixed
     * literal pairs. Any value that contains a comma would shift the pairs Unity splits out.
     */
    public void getSdkData(Object _strCallBack){
        String sdkData = "ret,";
        sdkData += "channel,";
        sdkData += FusionSDK.getInstance().getChannelId();
        sdkData += ",uniqueid,";
        sdkData += getUniqueId(FusionSDK.getInstance().getMainContext());
        sdkData += ",diskspace,";
        // Disk space is the free space on the data partition in whole megabytes.
        sdkData += getFreeDiskSpace(true);
        sdkData += ",appid,";
        sdkData += FusionSDK.getInstance().getAppId();
        sdkData += ",appkey,";
        sdkData += FusionSDK.getInstance().getAppKey();
        sdkData += ",netmsgpw,PASSWORD_PLACEHOLDER,abpw,PASSWORD_PLACEHOLDER,luahead,$_#dec#_$";
        UnityPlayer.UnitySendMessage(mUnityObject, _strCallBack.toString(), sdkData);
    }

    public void trackEvent(Object eventName){
        // The event is sent with only its name; the third argument is null.
        GamaSDK.getInstance().trackEvent(this, eventName.toString(), null);
    }

    /**
     * Shares through the Gama SDK. platformIndex is the ordinal of GamaThirdPartyType and picks
     * which share call runs. On success Unity receives the shareType text back, and on failure it
     * receives "fail".
     */
    public  void gameShare(final Object callback, final Object shareType, final Object platformIndex, final Object content, final Object bmpPath, final Object title){
        // The parsed value is discarded, but a non-integer shareType still throws
        // NumberFormatException before any share starts.
        Integer.parseInt(shareType.toString());
        int platform = Integer.parseInt(platformIndex.toString());
        // The index is used directly as an enum ordinal, so a negative or too-large index throws
        // ArrayIndexOutOfBoundsException.
        GamaThirdPartyType thirdPartyType = GamaThirdPartyType.values()[platform];
        ISdkCallBack iSdkCallBack = new ISdkCallBack() {
            @Override
            public void success() {
                Log.i("share", "success");
                if(callback != null){
                    UnityPlayer.UnitySendMessage(mUnityObject, callback.toString(), shareType.toString());
                }
            }

            @Override
            public void failure() {
                Log.i("facebook", "failure");
                if(callback != null){
                    UnityPlayer.UnitySendMessage(mUnityObject, callback.toString(), "fail");
                }
            }
        };
        // Facebook and LINE use a picture share without the title. WhatsApp and Twitter send
        // content, title and image. Every other type shares content and title as a URL with no
        // image.
        if(thirdPartyType == GamaThirdPartyType.FACEBOOK || thirdPartyType == GamaThirdPartyType.LINE) {
            GamaSDK.getInstance().sharePic(this, 0, thirdPartyType, content.toString(), bmpPath.toString(), iSdkCallBack);
        } else if(thirdPartyType == GamaThirdPartyType.WHATSAPP || thirdPartyType == GamaThirdPartyType.TWITTER) {
            GamaSDK.getInstance().gamaShare(this, 0, thirdPartyType, content.toString(), title.toString(), bmpPath.toString(), iSdkCallBack);
        } else {
            GamaSDK.getInstance().shareUrl(this, 0, thirdPartyType, content.toString(), title.toString(), iSdkCallBack);
        }
    }

    /**
     * Opens customer service, the announcement page or a web page, depending on the ordinal of
     * GamaOpenWebType. Results reach Unity as "success" or "fail".
     */
    public void openUrl(final Object callback, final Object openType, final Object url){
        ISdkCallBack iSdkCallBack = new ISdkCallBack() {
            @Override
            public void success() {
                Log.i("share", "success");
                if(callback != null){
                    UnityPlayer.UnitySendMessage(mUnityObject, callback.toString(), "success");
                }
            }

            @Override
            public void failure() {
                Log.i("facebook", "failure");
                if(callback != null){
                    UnityPlayer.UnitySendMessage(mUnityObject, callback.toString(), "fail");
                }
            }
        };
        // The ordinal is used directly, so an index outside the enum throws
        // ArrayIndexOutOfBoundsException.
        GamaOpenWebType gamaOpenWebType = GamaOpenWebType.values()[Integer.parseInt(openType.toString())];

        if(gamaOpenWebType == GamaOpenWebType.SERVICE){
            GamaSDK.getInstance().openCustomerService(this, iSdkCallBack);
        } else if(gamaOpenWebType == GamaOpenWebType.ANNOUNCEMENT){
            GamaSDK.getInstance().openAnnouncement(this, iSdkCallBack);
        } else if(url != null){
            GamaSDK.getInstance().openWebPage(this, url.toString(), iSdkCallBack);
        }
    }

    /**
     * Inner (non-static) class, so each handler reads the activity's current callback fields and
     * mUnityObject when the SDK responds, not when the request was made.
     */
    public class FusionSDKListener implements IFusionSDKListener {

        @Override
        public void onInitResponse(int ret_code, InitResponse _response) {

            String strResult = "";
            // Any code other than CODE_INIT_SUCCESS counts as failure.
            switch (ret_code) {
                case FusionCode.CODE_INIT_SUCCESS:
                    strResult = "success";
                    if (FusionSDK.getInstance().isDebugMode()) {
                        Log.i(TAG, "# II: SDK 初始化成功");
                        Toast.makeText(MainActivity.this, "初始化成功", Toast.LENGTH_SHORT).show();
                    }
                    // init 初始化成功
                    break;
                default:
                    strResult = "fail";
                    if (FusionSDK.getInstance().isDebugMode()) {
                        Log.e(TAG, "# EE: SDK 初始化失败");
                        Toast.makeText(MainActivity.this, "初始化失败", Toast.LENGTH_SHORT).show();
                    }
                    // init 初始化失败
                    break;
            }
            UnityPlayer.UnitySendMessage(mUnityObject, mInitCallBack, strResult);
        }

        @Override
        public void onLoginResponse(int ret_code, String msg) {
            String strResult = "";
            // Only the success and fail codes set a result. Any other code still sends "login,"
            // with an empty second field.
            switch (ret_code) {
                case FusionCode.CODE_LOGIN_SUCCESS:
                    strResult = "1";
                    if (FusionSDK.getInstance().isDebugMode()) {
                        Log.i(TAG, "# II: 登录成功: " + msg);
                        Toast.makeText(MainActivity.this, "登录成功", Toast.LENGTH_SHORT).show();
                    }
                    //login success 登录成功
                    break;
                case FusionCode.CODE_LOGIN_FAIL:
                    strResult = "0";
                    if (FusionSDK.getInstance().isDebugMode()) {
                        Log.w(TAG, "#* WW: 登录失败，错误描述: " + msg);
                        Toast.makeText(MainActivity.this, "登录失败", Toast.LENGTH_SHORT).show();
                    }
                    //login fail 登录失败
                    break;
            }
            UnityPlayer.UnitySendMessage(mUnityObject, mLoginCallBack, "login," + strResult);
        }

        @Override
        public void onAuthResponse(FusionToken fusionToken) {

            // On success the uKey and token go to the login callback. On failure only an error log
            // is written and Unity gets no reply, so the game must not wait on auth.
            if (fusionToken.isSuccess()) {
                String uKey = fusionToken.getUKey();
                String token = fusionToken.getToken();
                String strResult = "auth,";
                strResult += uKey + ",";
                strResult += token;
                if (FusionSDK.getInstance().isDebugMode()) {
                    Log.i(TAG, "# II: 登录认证的数据获取成功");
                    Log.i(TAG, "# II: 登录认证的数据 uKey: " + uKey);
                    // The token itself is masked in the debug log, while the uKey is printed.
                    Log.i(TAG, "# II: 登录认证的数据 Token: ***");
                }
                UnityPlayer.UnitySendMessage(mUnityObject, mLoginCallBack, strResult);
                // auth result 返回认证的数据

            } else {

                Log.e(TAG, "# EE: 登录认证的数据获取失败！");
                // fusionToken 获取失败
            }
        }

        @Override
        public void onLogoutResponse(int ret_code, String msg) {
            String strResult = "";
            switch (ret_code) {
                case FusionCode.CODE_LOGOUT_SUCCESS:
                    strResult = "success";
                    if (FusionSDK.getInstance().isDebugMode()) {
                        Log.i(TAG, "# II: 注销账号成功: " + msg);
                        Toast.makeText(MainActivity.this, "注销账号成功", Toast.LENGTH_SHORT).show();
                    }
                    // logout success 注销登录账号成功
                    break;
                default:
                    strResult = "fail";
                    if (FusionSDK.getInstance().isDebugMode()) {
                        Log.i(TAG, "# II: 注销账号失败， 错误描述: " + msg);
                    }
                    // logout failed 注销账号失败
                    break;
            }
            // Falls back to SDK_LoginOutCallBack when gameSDKLogout was never called, for example
            // when the SDK starts the logout itself.
            if ("".equals(mLogoutCallBack)) { mLogoutCallBack = "SDK_LoginOutCallBack"; }
            UnityPlayer.UnitySendMessage(mUnityObject, mLogoutCallBack, strResult);
        }

        @Override
        public void onSwitchAccount() {

            if (FusionSDK.getInstance().isDebugMode()) {
                Log.i(TAG, "# II: 切换账号");
                Toast.makeText(MainActivity.this, "切换账号", Toast.LENGTH_SHORT).show();
            }
            // The SDK's account switch is handled by starting a fresh login. Its result goes to
            // whatever mLoginCallBack holds from the last gameSDKLogin.
            FusionSDK.getInstance().login(MainActivity.this);
            // switch account 切换账号
        }

        @Override
        public void onPayResponse(int ret_code, String msg) {
            String strResult = "";
            switch (ret_code) {
                // "success" here means the client-side payment flow completed. The debug message
                // states that the final result comes from the server's asynchronous notice.
                case FusionCode.CODE_PAY_COMPLETE:
                    strResult = "success";
                    if (FusionSDK.getInstance().isDebugMode()) {
                        Log.i(TAG, "# II: 已经支付，支付结果以服务端异步通知为准" + msg);
                        Toast.makeText(MainActivity.this,
                                "已经支付，支付结果以服务端异步通知为准",
                                Toast.LENGTH_SHORT).show();
                    }
                    // pay success 支付成功
                    break;
                default:
                    strResult = "fail";
                    if (FusionSDK.getInstance().isDebugMode()) {
                        Log.i(TAG, "# II: 支付失败: " + msg);
                        Toast.makeText(MainActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    // pay fail 支付失败
                    break;
            }
            // The SDK message is appended after a comma. A msg that contains commas will split
            // into extra fields on the Unity side.
            UnityPlayer.UnitySendMessage(mUnityObject, mPayCallBack, strResult + "," + msg);
        }

        @Override
        public void onExitResponse(int ret_code, String msg) {

            Log.i(TAG, "# II: onExitResult: " + msg);
            switch (ret_code) {
                case FusionCode.CODE_EXIT_CONTINUE:
                    // Exit data is submitted and Unity told before finish and killProcess.
                    // killProcess ends the process immediately, so nothing after it in this flow
                    // runs.
                    gameSDKExitGame();
                    finish();
                    android.os.Process.killProcess(android.os.Process.myPid());
                    break;
                case FusionCode.CODE_EXIT_CANCEL:
                    // On cancel, no default method name is substituted. If gameSDKExit never set
                    // mExitCallBack, the message goes to an empty method name. Other exit codes do
                    // nothing.
                    UnityPlayer.UnitySendMessage(mUnityObject, mExitCallBack, "fail");
                    break;
            }
            // exit success 退出成功, 游戏自行接入自己的游戏退出逻辑
            // exit fail 退出失败
        }

    } // Fusion SDK end

} // class end
