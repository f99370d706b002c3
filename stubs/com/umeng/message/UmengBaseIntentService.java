package com.umeng.message;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

/**
 * Plain stand-in for Umeng's UmengBaseIntentService: the IntentService a push reaches, started by
 * {@link PushAgent#deliverMessage} with the message JSON in the intent's "body" extra. Each intent
 * is handed to onMessage on the service's worker thread.
 */
public abstract class UmengBaseIntentService extends IntentService {

    public UmengBaseIntentService() {
        super("UmengBaseIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        onMessage(this, intent);
    }

    protected void onMessage(Context context, Intent intent) {
    }
}
