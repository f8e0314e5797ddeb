package com.synonia.cwzx.ui.main.datum.append.model;

import java.io.Serializable;

/**
 * 档案分类，整体缓存在datum_category
 */
public class DatumCategoryModel implements Serializable {
}
