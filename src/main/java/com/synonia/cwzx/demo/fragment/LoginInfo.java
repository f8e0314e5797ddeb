/*
 * Response type whose toString prints its datas list of LoginBean records. This class has no
 * getter or setter for datas.
 */
package com.synonia.cwzx.demo.fragment;

import com.frame.core.base.basehttp.ApiResponse;
import com.synonia.cwzx.ui.login.model.LoginBean;

import java.util.ArrayList;

public class LoginInfo extends ApiResponse<LoginBean> {

    private ArrayList<LoginBean> datas;

    @Override
    public String toString() {
        return "LoginInfo{" +
                "datas=" + datas +
                '}';
    }
}
