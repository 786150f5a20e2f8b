/*
 * Gson fills success by its field name and authKey from the key named in AppConstant; either stays
 * null when the reply lacks it.
 */
package com.midefen.currentinshort.authentication;

import com.google.gson.annotations.SerializedName;
import com.midefen.currentinshort.constant.AppConstant;

/** The portal's reply to loginwithgplus, read by Gson. */
public class LoginCallBackUrl {

    private String success;

    @SerializedName(AppConstant.TAG_Register_AuthKey)
    private String authKey;

    public String getSuccess() {
        return success;
    }

    public String getAuthKey() {
        return authKey;
    }
}
