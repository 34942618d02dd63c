package com.vellatro.callrecorder.service;

import android.service.notification.NotificationListenerService;

/**
 * The notification listener the intro asks the user to enable; it reacts to no notification.
 */
public class RecorderNotificationListener extends NotificationListenerService {
}
