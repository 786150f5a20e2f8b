/*
 * Holds the string pieces used to talk to a remote news API: the base URL, method names and
 * query-parameter fragments that are joined into request URLs, the JSON field names read from
 * responses, and the shared-preferences file name. The fragments carry their own "?", "=" and "&",
 * so they must be joined in a fixed order: base URL, then method name, then the first parameter
 * without "&", then each later one with it.
 */
package com.midefen.currentinshort.constant;

public class AppConstant
{
    /**
     * Method names are appended straight after this with no slash of their own, so it has to end
     * with "/".
     */
    public static final String TAG_BaseUrl="http://news-portal.example/api/";

    /**
     * Not final, unlike the other values here, so code can reassign it at runtime.
     */
    public static String TAG_PlayStore_Version="http://store-version.example/tools/android-store-version/?package=com.midefen.currentinshort";

    //*****************Register*******************//

    public static final String TAG_Method_Register="register?";

    /**
     * Register query: TAG_Method_Register, then this fragment and the name, then the "&" fragments
     * below, each followed by its value.
     */
    public static final String TAG_Method_Register_Full_Name="name=";

    public static final String TAG_Method_Register_Mobile_No="&mobileno=";

    public static final String TAG_Method_Register_Email="&email=";

    public static final String TAG_Method_Register_Password="&password=";

    /**
     * Holds both key and fixed value, so nothing is appended after it.
     */
    public static final String TAG_Method_Register_Device_Type="&devicetype=Android";

    public static final String TAG_Method_Register_DeviceId="&devicekey=";

    public static final String TAG_Method_Register_Language="&lang=";

    public static final String TAG_Method_Register_FbID="&fbid=";

    //*****************OTPGenerate*******************//

    public static final String TAG_Method_Otp_Generate="otpgenerate?";

    /**
     * Here the OTP fragment has no "&" and the mobile number one has, so "otp=" must come right
     * after "otpgenerate?".
     */
    public static final String TAG_Otp_Generate_Mobile_No="&mobileno=";

    public static final String TAG_Otp_Generate_OTP="otp=";

    public static final String TAG_Otp_Generate_Auth_Key="&authkey=";

    //********************Forget*********************//

    public static final String TAG_Method_Forget="forgetpassword?";

    public static final String TAG_Forget_Mobile_No="mobileno=";

    //*******************Login***********************//

    public static final String TAG_Method_Login="login?";

    /**
     * Example join: TAG_Method_Login + TAG_Login_Mobile_No + number + TAG_Login_Password +
     * password gives login?mobileno=<number>&password=<password>.
     */
    public static final String TAG_Login_Mobile_No="mobileno=";

    public static final String TAG_Login_Password="&password=";

    public static final String TAG_Login_DeviceType="&devicetype=Android";

    public static final String TAG_Login_Language="&lang=";

    //*********************Categoriyes********************//

    public static final String TAG_Method_Categories="getcategories?";

    public static final String TAG_Method_Categories_Language="&lang=";

    /**
     * Has no "?", so it is requested with no parameters.
     */
    public static final String TAG_Method_GetAllLanguage="getalllanguages";

    //****************Get all News*************//
    public static final String TAG_Method_GetAllNews_Language="lang=";
    //******************Notification**************//

    public static final String TAG_Method_Notification="notification?";

    /**
     * First notification parameter, hence no leading "&"; the flag fragment follows it.
     */
    public static final String TAG_Method_Notification_Authkey="authkey=";

    public static final String TAG_Method_Notification_Flag="&flag=";

    //******************Category List**************//

    public static final String TAG_Method_GetListFromCat="getlistfromcat?";

    /**
     * First parameter after "getlistfromcat?"; the id fragment follows it.
     */
    public static final String TAG_Method_GetListFromCat_Language="lang=";

    public static final String TAG_Method_GetListFromCat_ID="&id=";
    //*******************Getallads*****************//

    public static final String TAG_Method_Getallads="getallads";

    //**********************Shared Preference*************//

    public static final String MyPREFERENCES = "MyPrefs";

    //********************************Category***************//
    public static final String TAG_GetCategory_CategoryID="categoryid";
    /**
     * These keys, together with categoryid on the line above, name the fields of category objects
     * in JSON responses.
     */
    public static final String TAG_GetCategory_CategoryName="categoryname";
    public static final String TAG_GetCategory_CategoryLargeImage="categoryimage";
    public static final String TAG_GetCategory_CategorySmallImage="image";

    //********************************Cat List***************//

    public static final String TAG_GetListFromCat_Description="description";
    /**
     * Keys of each response_data item; NewsFragment reads description, month and date with them
     * and reuses the same strings as keys in its per-row maps.
     */
    public static final String TAG_GetListFromCat_Title="title";
    public static final String TAG_GetListFromCat_Date="date";
    public static final String TAG_GetListFromCat_Month="month";
    public static final String TAG_GetListFromCat_Publishby="publishby";



    //********************************Register***************//
    public static final String TAG_Register_Full_Name="name";
    /**
     * Bare field names matching the register query parameters above, without "=" or "&".
     */
    public static final String TAG_Register_Mobile_No="mobileno";
    public static final String TAG_Register_Email="email";
    public static final String TAG_Register_OTP="otp";
    public static final String TAG_Register_Language="lang";
    public static final String TAG_Register_AuthKey="authkey";

}
