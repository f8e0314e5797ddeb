/*
 * Holds endpoint path constants for the app's requests; each value is a relative path with no
 * host.
 */
package com.synonia.cwzx.preprocess.request;

/**
 * 请求url和后缀
 */
public class ApiUrls {
    /**系统相关**/
    public static final String LOGIN_APP = "auth/loginApp"; //登录
    public static final String UPDATE_PASSWORD = "auth/updatePassword"; //修改密码

    /**公共转发接口**/
    public static final String BUSI_DATA = "app/xwwy_app/busidata"; //公共转发接口
    public static final String UPLOAD = "app/xwwy_app/upload";
    public static final String DOWNLOAD_FILES = "app/file/downLoadFiles";

    //cust
    public static final String CUST_SERV_QUERY = "custServAct!query.action";


}
