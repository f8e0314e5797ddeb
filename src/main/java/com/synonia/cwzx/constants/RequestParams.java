/*
 * Holds the string keys that name parameters in network request payloads. Each value is the
 * literal key sent on the wire, and the trailing note gives its meaning.
 */
package com.synonia.cwzx.constants;

/**
 * 网络请求参数
 */
public class RequestParams {

    /**
     * Only the values reach the server, so renaming a constant is harmless, but editing a value
     * changes the key every caller sends.
     */
    public static final String operateKey="operate";//操作字段
    public static final String idKey="id";//接口的id
    public static final String queryTypeKey="qrytype";//查询方式
    public static final String corpIdKey="corpk_id";//公司id
    public static final String yearKey="year";//年份
    public static final String monthKey="month";//月份
    public static final String chargeIdKey="charge_id";//收费主键
    public static final String businessTypeKey="btype";//业务类型
    public static final String groupKey="groupkey";//分组
    public static final String libsKey="libs";//分组信息
    public static final String messageKey="message";//自由群发信息
    public static final String logDateKey="l_date";//时间
    public static final String rowsKey="rows";//行数
    public static final String fileIdsKey="fileids";//文件id
    public static final String imageStateKey="img_state";//图片状态
    public static final String userNameKey="uname";//姓名键值对

}
