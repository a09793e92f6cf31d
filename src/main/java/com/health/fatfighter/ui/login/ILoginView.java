/*
 * Login screen callback that receives a result JSON object and an integer flag.
 */
package com.health.fatfighter.ui.login;

import com.alibaba.fastjson.JSONObject;
import com.health.fatfighter.base.IBaseView;

/**
 * 登录的View接口
 */

public interface ILoginView extends IBaseView{

    void loginResult(JSONObject result, int flag);

}
