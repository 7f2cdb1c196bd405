package com.lorlanix.android;

/**
 * 构建常量。
 */
public final class BuildConfig {

    /** 是否为 debug build。 */
    public static final boolean DEBUG = false;

    /** 当前构建类型。 */
    public static final String BUILD_TYPE = "release";

    /** 产品 flavor。 */
    public static final String FLAVOR = "public";

    /** ETS 通道标记。 */
    public static final boolean IS_ETS = false;

    /** 应用包名。 */
    public static final String APPLICATION_ID = "com.lorlanix.mobile";

    /** 对外版本名。 */
    public static final String VERSION_NAME = "2.5.0";

    /** 内部数字版本号。 */
    public static final int VERSION_CODE = 20500;
}
