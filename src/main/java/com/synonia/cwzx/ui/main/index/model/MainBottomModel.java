/*
 * Home-screen row data that can also navigate: startActivity opens the stored target class with a
 * plain explicit Intent that carries no extras.
 */
package com.synonia.cwzx.ui.main.index.model;

import android.app.Activity;
import android.content.Intent;

/**
 * 首页下方的一行：今日已完成和未完成的数量，点击打开对应页面
 */
public class MainBottomModel {
    private String name;
    /**
     * The constructor does not set these texts, so they stay null until their setters are called.
     */
    private String doneText;
    private String nodoText;
    private int count_done;
    private int count_nodo;
    private Class<?> target;

    public MainBottomModel(String name, int count_done, int count_nodo, Class<?> target) {
        this.name = name;
        this.count_done = count_done;
        this.count_nodo = count_nodo;
        this.target = target;
    }

    /**
     * Calls startActivity on the given Activity. target must be an Activity declared in the
     * manifest, or Android throws when starting it.
     */
    public void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, target));
    }

    public String getName() {
        return name;
    }

    public String getDoneText() {
        return doneText;
    }

    public void setDoneText(String doneText) {
        this.doneText = doneText;
    }

    public String getNodoText() {
        return nodoText;
    }

    public void setNodoText(String nodoText) {
        this.nodoText = nodoText;
    }

    public int getCount_done() {
        return count_done;
    }

    public void setCount_done(int count_done) {
        this.count_done = count_done;
    }

    public int getCount_nodo() {
        return count_nodo;
    }

    public void setCount_nodo(int count_nodo) {
        this.count_nodo = count_nodo;
    }
}
