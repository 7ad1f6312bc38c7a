/*
 * Signs a user in with name and password. logIn posts the credentials through HttpTool.volleyPost.
 * On a successful JSON reply it builds a UserInfoMode, makes it the current user in CommLayout,
 * saves its id under "useridpath", stores the previous login city in Const.LastAreaId and sets the
 * JPush alias to the id before telling the caller. A reply with success false calls NetFail(null)
 * and toasts the server message, and a network error shows a toast and passes the VolleyError to
 * NetFail.
 */
package com.http.manager;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.android.volley.VolleyError;
import com.http.HttpPath;
import com.http.HttpTool;
import com.school.mode.UserInfoMode;
import com.util.CommLayout;
import com.util.Const;
import com.util.MD5Tool;
import com.util.SharedPreferencesTool;
import com.xhttp.OnSucNetCallback;

import java.util.HashMap;
import java.util.Set;

import org.json.JSONObject;

/*
登入管理
 */
public class LogInManager {
    public void logIn(final Context con, String str_username,String str_passwd, final Callback callback) {
        boolean needdecrypt = false;
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("name", str_username);
        // Only the result of MD5Tool.getMD5 goes into the params, never the plain password.
        params.put("password", MD5Tool.getMD5(str_passwd));
        // The flag travels both as the text "false" in the params and as the last argument of
        // volleyPost.
        params.put("needdecrypt", needdecrypt + "");
        HttpTool.volleyPost(HttpPath.loginUrl + "?", params, new OnSucNetCallback<String>() {
            @Override
            public void onSuc(String t) {
                Log.e("LoginChoice", "Login_"+t);
                try {
                    JSONObject js = new JSONObject(t);
                    String methodCallStatus = js.optString("methodCallStatus");
                    boolean success = js.optBoolean("success");
                    String message = js.optString("message");
                    if (success) {
                        UserInfoMode user = null;
                        // getJSONObject throws when "object" is missing; the catch below only
                        // prints it, so the callback gets no call.
                        JSONObject userInfoResp = js.getJSONObject("object");
                        user = new UserInfoMode();
                        // optInt and optString yield 0 and an empty string for absent fields, so a
                        // sparse reply still builds a user.
                        user.setId(userInfoResp.optInt("id"));
                        user.setPublishCount(userInfoResp.optInt("publishCount"));
                        user.setFansCount(userInfoResp.optInt("fansCount"));
                        user.setFocusCount(userInfoResp.optInt("focusCount"));
                        user.setScore(userInfoResp.optInt("score"));
                        user.setContinueLoginDay(userInfoResp.optInt("continueLoginDay"));
                        user.setPublishListCredit(userInfoResp.optInt("publishListCredit"));
                        user.setReciveListCredit(userInfoResp.optInt("reciveListCredit"));
                        user.setSex(userInfoResp.optString("sex"));
                        user.setNickname(userInfoResp.optString("nickname"));
                        user.setDistance(userInfoResp.optInt("distance"));
                        user.setHeadImgUrl(userInfoResp.optString("headImgUrl"));
                        Const.LastAreaId=userInfoResp.optInt("prevLoginCity");
                        Log.e("LoginChoice",userInfoResp.toString());
                        CommLayout.getInstance().setUser(user);
                        SharedPreferencesTool.setIntValue(con, "useridpath",user.getId());
                        // The alias is the numeric id as text, so 42 becomes "42"; the alias
                        // result is ignored.
                        JPushInterface.setAlias(con, user.getId()+"", new TagAliasCallback() {
                            @Override
                            public void gotResult(int i, String s, Set<String> set) {
                            }
                        });
                        if (callback != null) {
                            // The user is passed as both arguments, whereas the third-party login
                            // passes its ThirdLoginMode as the second.
                            callback.Netcallback(user,user);
                        }

                    } else {
                        if (callback != null) {
                            callback.NetFail(null);
                        }
                        Toast.makeText(con, "" + message, Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void OnFail(VolleyError ve) {
                Log.e("LoginChoice", "onFail");
                Toast.makeText(con, "网络异常", Toast.LENGTH_SHORT).show();
                if (callback != null) {
                    callback.NetFail(ve);
                }
            }
        }, false, needdecrypt);
    }


}
