package com.synonia.cwzx.ui.main.index.model;

/**
 * 首页功能项的公共类型
 */
public class BaseMainModel {
}
