/*
 * Handles accounts from third-party platforms. thirdLogin signs in by platform id and type,
 * thirdRegist sends a phone number, verification code and profile data for a platform identity,
 * and getSmsCode posts a phone number to the SMS-code endpoint. All three post through
 * HttpTool.volleyPost and parse a JSON reply whose success flag picks the branch. Successful login
 * and registration fill a UserInfoMode the same way LogInManager does, set it in CommLayout, save
 * the id and set the JPush alias, but they call the callback before saving the id.
 */
package com.http.manager;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.garmevan.tschool.wxapi.thirdlogin.ThirdLoginMode;
import com.android.volley.VolleyError;
import com.http.HttpPath;
import com.http.HttpTool;
import com.school.mode.UserInfoMode;
import com.util.CommLayout;
import com.util.Const;
import com.util.SharedPreferencesTool;
import com.xhttp.OnSucNetCallback;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Set;

import org.json.JSONObject;

public class ThirdLoginManager {
    /**
     * Maps ThirdLoginMode.loginType to the platform name: 1 is WEIXIN, 2 is QQ and 3 is
     * SINA_WEIBO, while 0 gives an empty string.
     */
    public static final String TYPE[] = {"", "WEIXIN", "QQ", "SINA_WEIBO"};

    public void thirdLogin(final Context con, final ThirdLoginMode mode, final Callback callback) {
        boolean needdecrypt = false;
        HashMap<String, String> params = new HashMap<String, String>();
        // Concatenation turns the value into text; a null reference here would be sent as "null".
        params.put("thirdPlatId", mode.uuid + "");
        try {
            // A loginType outside 0..3 throws ArrayIndexOutOfBoundsException; the catch leaves
            // thirdPlatType out of the params, and the request is still sent.
            params.put("thirdPlatType", TYPE[mode.loginType] + "");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        params.put("needdecrypt", needdecrypt + "");
        HttpTool.volleyPost(HttpPath.ThirdLogin + "?", params, new OnSucNetCallback<String>() {
            @Override
            public void onSuc(String t) {
                Log.e("thirdLogin", "thirdLogin" + t);
                try {
                    JSONObject js = new JSONObject(t);
                    String methodCallStatus = js.optString("methodCallStatus");
                    boolean success = js.optBoolean("success");
                    String message = js.optString("message");
                    if (success) {
                        UserInfoMode user = new UserInfoMode();
                        JSONObject userInfoResp = js.getJSONObject("object");
                        user = new UserInfoMode();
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
                        Const.LastAreaId = userInfoResp.optInt("prevLoginCity");
                        Log.e("LoginChoice", userInfoResp.toString());
                        CommLayout.getInstance().setUser(user);
                        if (callback != null) {
                            // The callback gets the user and the ThirdLoginMode that was sent. It
                            // runs before the id is saved and the alias is set, so a listener sees
                            // CommLayout updated but "useridpath" not yet written.
                            callback.Netcallback(user, mode);
                        }
                        SharedPreferencesTool.setIntValue(con, "useridpath", user.getId());
                        JPushInterface.setAlias(con, user.getId() + "", new TagAliasCallback() {
                            @Override
                            public void gotResult(int i, String s, Set<String> set) {
                            }
                        });
                    } else {
                        if (callback != null) {
                            callback.NetFail(null);
                        }
                        // A reply with success false reports NetFail(null) and toasts the server
                        // text, which optString makes empty if absent.
                        Toast.makeText(con, "" + message, Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    // Parse errors and a missing "object" reach the caller through NetFail with
                    // the exception.
                    e.printStackTrace();
                    if (callback != null) {
                        callback.NetFail(e);
                    }
                }
            }

            @Override
            public void OnFail(VolleyError ve) {
                // A network error is only logged and the VolleyError forwarded; no toast is shown
                // here.
                Log.e("thirdLogin", "onFail");
                if (callback != null) {
                    callback.NetFail(ve);
                }
            }
        }, false, needdecrypt);
    }


    /**
     * Posts phone, verification code, platform id, head image URL, type, sex and nickname; only
     * sex and nickname are URL-encoded in UTF-8, and the other values go in as given.
     */
    public void thirdRegist(final Context con, final ThirdLoginMode mode, String phonenum, String vcode, final Callback callback) {
        boolean needdecrypt = false;
        HashMap<String, String> params = new HashMap<String, String>();
        // With a null phonenum, the concatenation sends the text "null" rather than failing.
        params.put("phone", phonenum + "");
        params.put("requestVerifyCode", vcode + "");
        params.put("thirdPlatId", mode.uuid + "");
        params.put("headImageUrl", mode.headurl);
        try {
            params.put("thirdPlatType", TYPE[mode.loginType] + "");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Sex defaults to the female label, and only mode.sex == 1 gives the male label, so 0, 2
        // or any other value is sent as female.
        String sex = "女";
        if (mode.sex == 1) {
            sex = "男";
        }
        try {
            // encode takes a charset name, so it declares UnsupportedEncodingException and needs
            // the try.
            params.put("sex", URLEncoder.encode(sex, "UTF-8"));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        try {
            // A null nickname makes encode throw, and the catch leaves nickname out of the params.
            params.put("nickname", URLEncoder.encode(mode.nickname, "UTF-8") + "");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        params.put("needdecrypt", needdecrypt + "");
        HttpTool.volleyPost(HttpPath.ThirdRegist + "?", params, new OnSucNetCallback<String>() {
            @Override
            public void onSuc(String t) {
                Log.e("thirdRegist", "thirdRegist" + t);
                try {
                    JSONObject js = new JSONObject(t);
                    String methodCallStatus = js.optString("methodCallStatus");
                    boolean success = js.optBoolean("success");
                    String message = js.optString("message");
                    if (success) {
                        UserInfoMode user = new UserInfoMode();
                        JSONObject userInfoResp = js.getJSONObject("object");
                        user = new UserInfoMode();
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
                        Const.LastAreaId = userInfoResp.optInt("prevLoginCity");
                        Log.e("LoginChoice", userInfoResp.toString());
                        CommLayout.getInstance().setUser(user);
                        if (callback != null) {
                            // As in thirdLogin, the caller hears of success before the id is saved
                            // and the alias is set.
                            callback.Netcallback(user, mode);
                        }
                        SharedPreferencesTool.setIntValue(con, "useridpath", user.getId());
                        JPushInterface.setAlias(con, user.getId() + "", new TagAliasCallback() {
                            @Override
                            public void gotResult(int i, String s, Set<String> set) {
                            }
                        });
                    } else {
                        // A reply with success false only shows the server message; the callback
                        // is not called on this path, nor when parsing throws below.
                        Toast.makeText(con, "" + message, Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void OnFail(VolleyError ve) {
                Log.e("thirdRegist", "onFail");
                if (callback != null) {
                    callback.NetFail(ve);
                }
            }
        }, false, needdecrypt);
    }


    /**
     * Posts only the phone number; success calls Netcallback(null, null), which carries no data.
     */
    public void getSmsCode(final Context con, String phone, final Callback callback) {
        boolean needdecrypt = false;
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("phone", phone + "");
        params.put("needdecrypt", needdecrypt + "");
        HttpTool.volleyPost(HttpPath.ThirdGetSmsCode + "?", params, new OnSucNetCallback<String>() {
            @Override
            public void onSuc(String t) {
                Log.e("getSmsCode", "getSmsCode" + t);
                try {
                    JSONObject js = new JSONObject(t);
                    String methodCallStatus = js.optString("methodCallStatus");
                    boolean success = js.optBoolean("success");
                    String message = js.optString("message");
                    if (success) {
                        if (callback != null) {
                            callback.Netcallback(null, null);
                        }
                    } else {
                        if (callback != null) {
                            callback.NetFail(null);
                        }

                    }
                    // The server message is toasted on both branches, success and failure, with
                    // the longer duration.
                    Toast.makeText(con, "" + message, Toast.LENGTH_LONG).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void OnFail(VolleyError ve) {
                Log.e("getSmsCode", "onFail");
                if (callback != null) {
                    // NetFail gets null instead of the VolleyError, so callers receive the same
                    // argument as for a reply with success false.
                    callback.NetFail(null);
                }
            }
        }, false, needdecrypt);
    }
}
