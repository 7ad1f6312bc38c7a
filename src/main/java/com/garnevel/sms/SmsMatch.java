/*
 * Pulls a registration code out of SMS text: only when both keyword strings appear does it return
 * the first run of ASCII digits, otherwise an empty string.
 */
package com.garnevel.sms;

public class SmsMatch {
    public int Start = 48;
    public int End = 57;


    /*
    匹配出短信 注册验证码
     */
    public static String matchRegistCode(String content) {
        String code = "";
        StringBuilder sb = new StringBuilder();
        try {
            //模糊匹配
            if (content.indexOf("青春派") >= 0 && content.indexOf("注册") >= 0) {
                char[] charray = content.toCharArray();
                for (int i = 0; i < charray.length; i++) {
                    //0-9的ascll码  模糊匹配
                    if (charray[i] >= 48 && charray[i] <= 57) {
                        sb.append(charray[i]);
                    } else {
                        if (sb.toString().length() > 0) {
                            // With both keywords present, "...code 123x45" collects 1, 2, 3, then
                            // 'x' ends the run and "123" is returned; later digits are never read.
                            return sb.toString();
                        }
                    }
                }
                // digits running up to the end of the message
                if (sb.length() > 0) {
                    code = sb.toString();
                }
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
        // Missing keywords or no digits give the empty string; null content throws inside the try
        // and also ends here with the empty string.
        return code;
    }
}
