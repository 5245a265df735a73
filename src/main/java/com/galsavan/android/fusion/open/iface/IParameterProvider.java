package com.galsavan.android.fusion.open.iface;

/**
 * type selects the parameter source and must be TYPE_FUSION or TYPE_PLATFORM.
 */
public interface IParameterProvider {
    int TYPE_FUSION = 1;
    int TYPE_PLATFORM = 2;

    /** 查询当前是否包含指定的键值. */
    public boolean containsParameter(int type, String key);

    /**
     * Returns the value associated with the specified key, or defaultValue if
     * no such key exists.
     *
     * @param key
     *            key of the value to return
     * @param defValue
     *            value to return if no such key exists
     **/
    public String getString(int type, String key, String defValue);

    /**
     * Returns the value associated with the specified key.
     *
     * @param key
     *            key of the value to return
     */
    public String getParameter(int type, String key);

    /**
     * Returns the value associated with the specified key, or defaultValue if
     * no such key exists.
     *
     * @param key
     *            key of the value to return
     * @param defValue
     *            value to return if no such key exists
     */
    public int getInteger(int type, String key, int defValue);


    /**
     * Returns a boxed Boolean, unlike getInteger, so the result type allows null.
     */
    public Boolean getBoolean(int type, String key, boolean defaultValue);
}
