/*
 * Static checks for user input: mobile number, verification code, password, username, nickname and
 * a contact string, each returning a boolean. When a check fails it may store a Chinese message in
 * the shared static errorMessage for the caller to show. A success never clears that message, so
 * it should be read right after a false result. Nickname checking also consults
 * SensitiveWordsManager, and checkContactAddress reuses mobileNumber.
 */
package com.health.fatfighter.utils;

import com.health.fatfighter.thirdmanager.SensitiveWordsManager;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MValidator {
    /**
     * Shared by every check and every thread; it holds the latest failure message and keeps it
     * through later successful checks.
     */
    public static String errorMessage;
    public final static boolean checkMobileNumber(String mobileNumber){
        return mobileNumber(mobileNumber,86);
    }
    /**
     * Only country 86 is handled; any other code returns false without setting errorMessage. The
     * pattern needs 11 digits: 1, then one of 3, 4, 5, 7 or 8, then nine more, so 13812345678
     * passes and 12812345678 fails.
     */
    public final static boolean mobileNumber(String s, int country)   {
        boolean ret;
        switch (country)
        {
            case 86:
                ret = Pattern.matches("^1[34578][0-9]\\d{8}$", s);
                if(!ret){
                    errorMessage = "手机号不合法";
                }
                break;
            default:
                ret = false;
                break;
        }
        return ret;
    }
    public static boolean checkAuthCode(String code){
        // Requires exactly five ASCII digits: 01234 passes, while 1234 and 123456 fail.
        boolean ret = Pattern.matches("^[0-9]{5}$", code);
        if(!ret){
            errorMessage = "验证码不合法";
        }
        return ret;
    }
    public static boolean checkPwd(String pwd){//只包含数字和字母
        // The two lookaheads reject strings made only of digits or only of letters, so abc123
        // passes while 123456 and abcdef fail. The length must be 6 to 18, using ASCII letters and
        // digits only.
        boolean ret = Pattern.matches("^(?![0-9]+$)(?![a-zA-Z]+$)[a-zA-Z0-9]{6,18}", pwd);

        if(!ret){
            errorMessage = "密码应为6-18位字母数字组合，请重新设置；";
        }
        return ret;
    }
    public static boolean checkUsername(String username){
        boolean ret = false;
        if(username.trim().isEmpty()){
            errorMessage = "用户名不能为空";
            ret = false;
        }else{
            // The first character must be a letter, and the rest may be letters, digits,
            // underscore or hyphen. Length is checked afterwards, so a1 fails as too short while
            // ab_1 passes.
            Pattern p = Pattern.compile("^[a-zA-Z][a-zA-Z0-9\\_\\-]*");
            Matcher m = p.matcher(username);
            if(!m.matches()){//首字不是字母，非数字字母下划线减号
                errorMessage = "用户名不合法";
                ret = false;
            }else{
                int len = username.length();
                MLog.v("username", "length:"+len);
                if(len<4){
                    errorMessage = "用户名太短了";
                    ret = false;
                }else if(len>16){
                    errorMessage = "用户名太长了";
                    ret = false;
                }else{
                    ret = true;
                }
            }
        }
        return ret;
    }
    public static boolean checkNickname(String nickname){
        boolean ret = false;
        if(nickname.trim().isEmpty()){
            errorMessage = "昵称不能为空";
        }else{
            // Whitespace is outside the allowed set, so a nickname containing spaces fails here
            // even though it passed the trim check.
            Pattern p = Pattern.compile("^[a-zA-Z0-9\\_\\-\u4e00-\u9fff]*");
            Matcher m = p.matcher(nickname);
            if(!m.matches()){//含有汉字、数字字母下划线减号以外的字符
                errorMessage = "昵称只能由汉字，字母和数字组成";
            }else if(SensitiveWordsManager.getInstance().hasSensitiveWords(nickname)){
                errorMessage = "昵称包含敏感词";
            }else{
                // Each CJK character counts as two, so 张三abc becomes length 7; under the limit of
                // 20, a name made only of CJK characters can have at most 10.
                String tmpString = nickname.replaceAll("[\u4e00-\u9fff]", "aa");
                int len = tmpString.length();
                MLog.v("nickname", "length:"+len);
                if(len>20){
                    errorMessage = "昵称不能超过20个字符";
                }else{
                    ret = true;
                }
            }
        }
        return ret;
    }
    public static boolean checkPassword(String password){
        boolean ret = false;
        if(password.trim().isEmpty()){
            errorMessage = "密码不能为空";
        }else{
            // Matches any string with no character in the U+4E00 to U+9FFF range; spaces and
            // symbols are allowed, and length is checked next.
            Pattern p = Pattern.compile("[^\u4e00-\u9fff]*");
            Matcher m = p.matcher(password);
            if(!m.matches()){//密码不能有汉字
                errorMessage = "密码不合法";
            }else{
                int len = password.length();
                if(len<6){
                    errorMessage = "密码太短了";
                }else if(len>16){
                    errorMessage = "密码太长了";
                }else{
                    ret = true;
                }
            }
        }
        return ret;
    }
    public static boolean checkContactAddress(String contactAddress){
        // Passes if any one of three forms matches: an email address, at least five ASCII letters,
        // digits or underscores, or a mobile number. An 11-digit number already meets the second
        // form, and the mobile check can still set errorMessage even when the overall result is
        // true.
        Pattern pat = Pattern.compile("^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$");
        Matcher mat = pat.matcher(contactAddress);
        boolean isMailright = mat.matches(); //检测邮箱

        Pattern pat2 = Pattern.compile("^[a-zA-Z\\d_]{5,}$");
        Matcher mat2 = pat2.matcher(contactAddress);
        boolean isWxright = mat2.matches(); //检测微信号
        boolean isphoneNumright = mobileNumber(contactAddress,86);
        return  isMailright || isWxright || isphoneNumright;
    }
}
