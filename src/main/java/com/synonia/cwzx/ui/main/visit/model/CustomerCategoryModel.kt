package com.synonia.cwzx.ui.main.visit.model

import java.io.Serializable

/** 客户类型 (拜访分类) */
class CustomerCategoryModel(var id: String? = null, var name: String? = null, var checkStatus: Int = 0) : Serializable
