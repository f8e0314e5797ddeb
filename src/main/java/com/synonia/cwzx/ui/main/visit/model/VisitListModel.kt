package com.synonia.cwzx.ui.main.visit.model

import java.io.Serializable

/** 拜访列表行 (1801) */
class VisitListModel(var id: String? = null, var corpk_id: String? = null, var cptype: String? = null,
                     var followcount: Int = 0, var uname: String? = null, var p1: String? = null,
                     var l2: String? = null, var vfback: String? = null, var vtime: String? = null,
                     var ptime: String? = null) : Serializable
