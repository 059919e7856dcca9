package org.solvavia.fw.core;

import android.support.v4.app.NotificationCompat;

/**
 * Core Zoo Notification
 */
public class ZooNotification extends NotificationCompat {

}
