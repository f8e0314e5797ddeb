/*
 * status defaults to 0, so a new instance is treated as a server file until it is set.
 */
package com.synonia.cwzx.ui.main.legwork.prod.model

/**
 * 资料图片：status 0 服务器上的，1 本地待上传的
 */
class ImgFileData {
    var id: String? = null
    var name: String? = null
    var path: String? = null
    var status: Int = 0
}
