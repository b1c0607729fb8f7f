package com.prireno.function.menu.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Receives the push service's "notification opened" broadcast and opens the system messages page,
 * handing it the notification's extras (title, alert and the extra JSON) in the "bundle" extra.
 */
public class NotificationOpenReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras() == null ? new Bundle() : intent.getExtras();
        bundle.putInt("currFrgPage", 2);
        Intent open = new Intent(context, NotifactionMainAct.class);
        open.putExtra("bundle", bundle);
        open.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(open);
    }
}
