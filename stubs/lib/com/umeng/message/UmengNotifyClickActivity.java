// Stand-in for Umeng push vendor-channel click activity (com.umeng.message): the notification data
// arrives as the starting intent's extras.
package com.umeng.message;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Opened when a push notification is tapped; hands the starting intent to onMessage.
 */
public class UmengNotifyClickActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onMessage(getIntent());
    }

    /**
     * Receives the intent carrying the notification (its "body" extra holds the message JSON).
     */
    public void onMessage(Intent intent) {
    }
}
