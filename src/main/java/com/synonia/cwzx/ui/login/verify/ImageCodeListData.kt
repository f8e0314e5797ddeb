/*
 * Helpers for the list of points tapped on the image check: one decides whether enough points were
 * tapped, the other turns them into an "x:y,x:y" string from their scaled coordinates.
 */
package com.synonia.cwzx.ui.login.verify

class ImageCodeListData{

    companion object {
        /**
         * 检查图案点的数据
         *
         * @return 结果
         */
        fun dataCheck(arrayList: ArrayList<ClickPoint>): Boolean {
            // True once the list holds at least CodeLayout.maxPointCount points, so extra taps
            // beyond that count still pass.
            return arrayList.size >= CodeLayout.maxPointCount
        }

        /**
         * 获取位置点字符串，格式为 "x:y,x:y"
         *
         * @return 字符串
         */
        fun getPointListString(arrayList: ArrayList<ClickPoint>): String {
            val sb = StringBuilder()
            var point: ClickPoint
            for (i in arrayList.indices) {
                point = arrayList[i]
                // toInt() cuts off the fraction, so scaled points (10.7, 20.2) and (3.0, 4.9) give
                // "10:20,3:4".
                sb.append(point.scaledX.toInt())
                sb.append(":")
                sb.append(point.scaledY.toInt())
                sb.append(",")
            }
            // Removes the comma after the last point, so the list must not be empty: with no
            // points the end index becomes -1.
            return sb.toString().substring(0, sb.toString().length - 1)
        }
    }

}
