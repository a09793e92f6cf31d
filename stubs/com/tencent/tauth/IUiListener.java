// Stand-in for the QQ connect SDK (not served by any registry): QQ is never installed here, so sign-in and sharing answer cancelled.
package com.tencent.tauth;

public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
