/*
 * Provides a home-screen widget whose button opens BPSplash when tapped. onUpdate attaches to the
 * button a broadcast aimed back at this class; that broadcast carries no action, so onReceive
 * recognizes it by a null action, starts BPSplash and pushes the same button views again.
 */
package drareno.fingerprint.blood.pressure;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

public class Widget extends AppWidgetProvider {

    private void updateWidget(Context context) throws InterruptedException {

        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0,
                new Intent(context, Widget.class), 0);

        RemoteViews remoteViews = new RemoteViews(context.getPackageName(),
                R.layout.widget_button_layout);

        remoteViews.setOnClickPendingIntent(R.id.widget_button, pendingIntent);
        Intent i = new Intent(context, BPSplash.class);
        // A receiver's context is not an Activity, so FLAG_ACTIVITY_NEW_TASK is needed to start
        // one from it.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
        AppWidgetManager appWidgetManager = AppWidgetManager
                .getInstance(context);
        appWidgetManager.updateAppWidget(new ComponentName(context,
                getClass()), remoteViews);

    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // System widget broadcasts carry an action and go straight to super, which dispatches them
        // to onUpdate; only the button's own intent arrives with none.
        if (intent.getAction() == null) {
            try {
                updateWidget(context);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        super.onReceive(context, intent);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager,
                         int[] appWidgetIds) {

        // The explicit component makes the tap deliver to this class, and request code 0 with the
        // same intent yields the same PendingIntent each time.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0,
                new Intent(context, Widget.class), 0);
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(),
                R.layout.widget_button_layout);

        remoteViews.setOnClickPendingIntent(R.id.widget_button, pendingIntent);

        appWidgetManager.updateAppWidget(appWidgetIds, remoteViews);
    }

}
