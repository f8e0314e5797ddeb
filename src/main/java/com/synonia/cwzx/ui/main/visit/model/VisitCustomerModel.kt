package com.synonia.cwzx.ui.main.visit.model

import java.io.Serializable

/** 可拜访客户 (1806) */
class VisitCustomerModel(var corpk_id: String? = null, var cptype: Int = 0, var uname: String? = null,
                         var p1: String? = null, var l2: String? = null, var postadd: String? = null,
                         var custype: ArrayList<CustomerCategoryModel>? = null) : Serializable
