/*
 * Shows an alert dialog built from the dialog_home layout with two buttons. The positive button
 * starts MyInfomationActivity through IntentTool, and the negative button posts a follow request
 * through HttpTool.volleyPost, where only a failure is shown to the user. The stored context
 * serves the inflater, both click handlers and the failure toast. Each showDialogView call builds
 * and shows a new dialog.
 */
package com.ui.base.activity.widgets;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.widget.Toast;

import com.garmevan.tschool.R;
import com.android.volley.VolleyError;
import com.http.HttpPath;
import com.http.HttpTool;
import com.ui.activity.profile.MyInfomationActivity;
import com.util.IntentTool;
import com.util.LogHelper;
import com.xhttp.OnSucNetCallback;

import java.util.HashMap;

public class HeaderDialog {
    private LayoutInflater inflater;
    private Context context;
    /**
     * The inflater is created once here and reused by every showDialogView call.
     */
    public HeaderDialog(Context context){
       this.context = context;
       inflater = LayoutInflater.from(context);
    }

    public void showDialogView(){
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setView(inflater.inflate(R.layout.dialog_home, null))
                .setPositiveButton("个人信息", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,int which) {
                        Intent it = new Intent(context, MyInfomationActivity.class);
                        IntentTool.startActivity(context, it);
                    }
                })
                .setNegativeButton("关注Ta", new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which)
                    {
                        // The request body holds two fixed ids under focusId and beFocusId. A "?"
                        // is appended to HttpPath.toFocus before the post.
                        HashMap<String, String> param = new HashMap<String, String>();
                        param.put("focusId","1");
                        param.put("beFocusId","2");
                        HttpTool.volleyPost(HttpPath.toFocus + "?",param, new OnSucNetCallback<String>() {
                            @Override
                            public void onSuc(String s) {
                                  // A successful response is only logged, so the user gets no
                                  // feedback on success.
                                  LogHelper.i(s);
                            }
                            @Override
                            public void OnFail(VolleyError e) {
                                // A failure shows a short toast and then logs the error text.
                                Toast.makeText(context,"网络异常",Toast.LENGTH_SHORT).show();
                                LogHelper.i(e.toString());
                            }
                        },false,true);
                    }
                }).create();
        // A tap outside the dialog closes it, as the two buttons also do.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }
}
