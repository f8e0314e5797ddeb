package com.synonia.cwzx.ui.main.visit.model

import java.io.Serializable

/** 拜访记录 (1802 historyinfo, 1805) */
class VisitRecordModel(var visitnm: String? = null, var vtime: String? = null, var vismodenm: String? = null,
                       var vfback: String? = null, var address: String? = null, var vaddr: String? = null,
                       var signinfo: ArrayList<VisitSignModel>? = null) : Serializable
