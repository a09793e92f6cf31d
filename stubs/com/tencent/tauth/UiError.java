// Stand-in for the QQ connect SDK (not served by any registry): QQ is never installed here, so sign-in and sharing answer cancelled.
package com.tencent.tauth;

public class UiError {

    public String errorDetail;
}
