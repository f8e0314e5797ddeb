package com.synonia.cwzx.ui.main.customermanage.model

/**
 * 客户管理中的一个客户：保存（operate 107）时作为head的json提交，详情（operate 108）返回它
 */
class CustomerManageModel(
        var pk_gs: String? = null,
        var incode: String? = null,//客户编码
        var uname: String? = null,//企业名称
        var p1: String? = null,//老板电话
        var ccrecode: String? = null,//统一社会信用代码
        var bodycode: String? = null,//法定代表人
        var d9: String? = null,//注册资本
        var dcldate: String? = null,//成立日期
        var saleaddr: String? = null,//住所
        var buscope: String? = null,//经营范围
        var regans: String? = null,//登记机关
        var approdate: String? = null//核准日期
)
