/*
 * Runs on the IntentService worker thread. readContacts queries the phone entries, the list is
 * serialised to JSON and hashed, and the hash decides between posting to the upload endpoint and
 * just announcing the unchanged list. The hash is stored only after the server answers, so a
 * failed upload is tried again on the next start. A null list ends the work without any event.
 */
package com.health.fatfighter.service;

import android.app.IntentService;
import android.content.Intent;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.health.fatfighter.event.ContactFriendUpdateEvent;
import com.health.fatfighter.thirdmanager.HttpRequestManager;
import com.health.fatfighter.utils.CryptUtils;
import com.health.fatfighter.utils.MLog;
import com.health.fatfighter.utils.SPUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

/**
 * Uploads the names and phone numbers of the address book (after the user agreed), so the server
 * can tell which contacts use the app; then posts ContactFriendUpdateEvent so the contact lists
 * reload. An address book unchanged since the last upload (its digest is kept under
 * PREF_JY_PHONE_ADDR) is not sent again. Without the contacts permission nothing is read.
 */
public class UploadAddressBookService extends IntentService {

    private static final String TAG = "UploadAddressBookService";
    private static final String PREF_PHONE_ADDR = "PREF_JY_PHONE_ADDR";

    public UploadAddressBookService() {
        super(TAG);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // null means the query threw SecurityException; an empty list still goes on below.
        List<Map<String, String>> contacts = readContacts();
        if (contacts == null) {
            return;
        }
        // The MD5 covers names, numbers and their order as the query returned them, so a reordered
        // or renamed entry counts as a change.
        final String digest = CryptUtils.getMD5(JSON.toJSONString(contacts));
        // An empty address book never takes this shortcut: it is uploaded every time, even when
        // its digest matches the stored one.
        if (!contacts.isEmpty() && digest.equals(SPUtil.getString(PREF_PHONE_ADDR, ""))) {
            EventBus.getDefault().post(new ContactFriendUpdateEvent());
            return;
        }
        // The body is one field, contactList, holding the maps with name and phone built by
        // readContacts.
        Map<String, Object> map = new HashMap<>();
        map.put("contactList", contacts);
        HttpRequestManager.getInstance()
                .sendPostRequestJson("app/3000000/user/contact/upload.do", map, TAG)
                .subscribe(new Subscriber<JSONObject>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        MLog.e(TAG, "address book not uploaded: " + e.getMessage());
                    }

                    @Override
                    public void onNext(JSONObject jsonObject) {
                        // Stored only on success, so after an error the same list is sent again
                        // next time. uploadPhoneFlag records that an upload has gone through at
                        // least once.
                        SPUtil.putString(PREF_PHONE_ADDR, digest);
                        SPUtil.putBoolean("uploadPhoneFlag", true);
                        EventBus.getDefault().post(new ContactFriendUpdateEvent());
                    }
                });
    }

    /**
     * Name and number of every phone entry (numbers without spaces and dashes), or null when the
     * address book cannot be read.
     */
    private List<Map<String, String>> readContacts() {
        Cursor cursor = null;
        try {
            cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                            ContactsContract.CommonDataKinds.Phone.NUMBER},
                    null, null, null);
            // A null cursor gives an empty list rather than null, so the caller treats it as an
            // empty address book.
            List<Map<String, String>> list = new ArrayList<>();
            if (cursor == null) {
                return list;
            }
            while (cursor.moveToNext()) {
                String number = cursor.getString(1);
                // Entries without a number are skipped; the name may still be null.
                if (TextUtils.isEmpty(number)) {
                    continue;
                }
                Map<String, String> contact = new HashMap<>();
                contact.put("name", cursor.getString(0));
                // Spaces and dashes are removed, so "12 34-56" becomes "123456".
                contact.put("phone", number.replaceAll("[\\s-]", ""));
                list.add(contact);
            }
            return list;
        } catch (SecurityException e) {
            MLog.w(TAG, "no permission to read the address book");
            return null;
        } finally {
            // Closed on every path, including the early return and the SecurityException.
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
