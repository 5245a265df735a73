/*
 * Carries every value of one pay-order request as a mutable bean. A caller creates it with the
 * no-argument constructor, fills it through setters, and hands it on for sending, as
 * PayManager.doPay does with FusionApi.requestPayData. Screen metrics, app and channel identity,
 * user key, product, role, server, zone and version fields sit side by side with no cross-field
 * checks. Strings start empty, numbers start at zero and currency starts as RMB, so any field left
 * unset keeps that default. Only getZoneDesc and getNotifyUrl turn a stored null back into an
 * empty string.
 */
package com.galsavan.android.fusion.order;

public class OrderRequest {
    public OrderRequest() {}

    /**
     * Display metrics start at zero; PayManager.doPay fills all five from LazyDevice before the
     * request goes out.
     */
    private int     screenWidth     = 0;
    private int     screenHeight    = 0;
    private float   density         = 0.0f;
    private int     densityDpi      = 0;
    private float   scaledDensity   = 0.0f;

    public int     getScreenWidth()     { return screenWidth;   }
    public int     getScreenHeight()    { return screenHeight;  }
    public float   getDensity()         { return density;       }
    public int     getDensityDpi()      { return densityDpi;    }
    public float   getScaledDensity()   { return scaledDensity; }

    /**
     * Every string field starts empty rather than null, so a getter can return null only after its
     * setter was given null.
     */
    private String  appId           = "";
    private String  appKey          = "";
    private String  channelId       = "";
    private long    serverTime      = 0;
    private String  userKey         = "";
    private String  cpOrderId       = "";
    /**
     * RMB is only the initial value; PayManager.doPay always overwrites it with the currency held
     * by PayManager.
     */
    private String  currency        = "RMB";
    /**
     * Price is a long with no range check; whatever PaymentParameters.getPrice returns is stored
     * unchanged.
     */
    private long    price           = 0;
    private String  roleId          = "";
    private String  roleName        = "";
    private String  roleLevel       = "";
    private String  reserved        = "";
    private String  serverId        = "";
    private String  serverName      = "";
    private String  notifyUrl       = "";
    private String  productId       = "";
    private String  productName     = "";
    private String  productDesc     = "";
    private String  productTitle    = "";
    private String  extension       = "";
    private String  sign            = "";
    private boolean fixedPayments   = false;
    private String  extraData       = "";
    /**
     * Zone id starts at 0; when FusionSDK.versionCode is below 1013, PayManager.doPay sets it to
     * -1 and the zone description to an empty string.
     */
    private int     zoneId          = 0;
    private String  zoneDesc        = "";
    /**
     * The version code is held as text; doPay builds it from the integer version, so 1013 is
     * stored as "1013".
     */
    private String  versionCode     = "";
    private String  accessSdkVersion= "";

    public String  getAppId()           { return appId;             }
    public String  getAppKey()          { return appKey;            }
    public String  getChannelId()       { return channelId;         }
    public long    getServerTime()      { return serverTime;        }
    public String  getUserKey()         { return userKey;           }
    public String  getCpOrderId()       { return cpOrderId;         }
    public String  getCurrency()        { return currency;          }
    public long    getPrice()           { return price;             }
    public String  getRoleId()          { return roleId;            }
    public String  getRoleName()        { return roleName;          }
    public String  getRoleLevel()       { return roleLevel;         }
    public String  getReserved()        { return reserved;          }
    public String  getServerId()        { return serverId;          }
    public String  getServerName()      { return serverName;        }
    public String  getProductId()       { return productId;         }
    public String  getProductName()     { return productName;       }
    public String  getProductDesc()     { return productDesc;       }
    public String  getProductTitle()    { return productTitle;      }
    public String  getExtension()       { return extension;         }
    public String  getSign()            { return sign;              }
    public boolean isFixedPayments()    { return fixedPayments;     }

    public String  getExtraData()       { return extraData;         }
    public int     getZoneId()          { return zoneId;            }
    /**
     * zoneDesc and notifyUrl are the only fields whose getters map a stored null to an empty
     * string; every other getter hands back null unchanged.
     */
    public String  getZoneDesc()        { return zoneDesc != null ? zoneDesc : "";  }
    public String  getNotifyUrl()       { return notifyUrl != null ? notifyUrl : "";}
    public String  getVersionCode()     { return versionCode;                       }
    public String  getAccessSdkVersion(){ return accessSdkVersion;                  }

    /**
     * Each setter stores its argument as given, with no validation, trimming or null check, and
     * the setters may be called in any order.
     */
    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    public void setScreenHeight(int screenHeight) {
        this.screenHeight = screenHeight;
    }

    public void setDensity(float density) {
        this.density = density;
    }

    public void setDensityDpi(int densityDpi) {
        this.densityDpi = densityDpi;
    }

    public void setScaledDensity(float scaledDensity) {
        this.scaledDensity = scaledDensity;
    }

    /**
     * doPay builds appId and channelId as "" + value, so these hold the text form of whatever
     * FusionSDK returns.
     */
    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setServerTime(long serverTime) {
        this.serverTime = serverTime;
    }

    public void setUserKey(String userKey) {
        this.userKey = userKey;
    }

    public void setCpOrderId(String cpOrderId) {
        this.cpOrderId = cpOrderId;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setPrice(long price) {
        this.price = price;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public void setProductTitle(String productTitle) {
        this.productTitle = productTitle;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    /**
     * Holds the sign content that doPay gets from the purchase helper delegate.
     */
    public void setSign(String sign) {
        this.sign = sign;
    }

    /**
     * Copied directly from PaymentParameters.isFixedPayments when doPay builds the order.
     */
    public void setFixedPayments(boolean fixedPayments) {
        this.fixedPayments = fixedPayments;
    }

    public void setZoneId(int zoneId) {
        this.zoneId = zoneId;
    }

    public void setZoneDesc(String zoneDesc) {
        this.zoneDesc = zoneDesc;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public void setAccessSdkVersion(String accessSdkVersion) {
        this.accessSdkVersion = accessSdkVersion;
    }
}
