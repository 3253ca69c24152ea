/*
 * Holds key names and field positions shared by the SDK adapter: each to* helper prefixes a value
 * with its key and a colon, so toUid("42") returns "uid:42", and most int constants are indexes
 * into the '#'-split extendParam string.
 */
package com.sdk.base;

public class SDKUtil {
    public static final String UID_KEYNAME = "uid";

    public static final String TOKEN_KEYNAME = "token";

    public static final String TIME_KEYNAME = "time";

    public static final String EXTENDPARAM_KEYNAME = "extenparam";

    /**
     * A value, not an index: EntranceSDK compares the pay-type field against it.
     */
    public static final int switch_pay = 1;
    public static final int pay_type = 2;

    public static final int pay_ext_sdk_uid = 0;

    public static final int role_create_time = 1;
    public static final int notify_ext_silver=0;


    public static String toUid(String value){
        String uidStr = UID_KEYNAME+":"+value;
        return uidStr;
    }
    public static String toToken(String value){
        String tokenStr = TOKEN_KEYNAME+":"+value;
        return tokenStr;
    }

    public static String toTime(String value){
        return TIME_KEYNAME+":"+value;
    }
    public static String toExtendParam(String value){
        return EXTENDPARAM_KEYNAME+":"+value;
    }
}
