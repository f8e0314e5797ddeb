package com.synonia.cwzx.ui.main.visit.model

import java.io.Serializable

/** 拜访关联的签到 */
class VisitSignModel(var bodys: ArrayList<String>? = null, var memo: String? = null, var qdwz: String? = null,
                     var dateTime: String? = null) : Serializable
