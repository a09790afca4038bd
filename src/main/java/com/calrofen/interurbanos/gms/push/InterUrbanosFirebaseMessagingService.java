/*
 * Receives Firebase Cloud Messaging pushes and token refreshes and hands them to one
 * PushNotificationHandler, built in the constructor with the service as its context. Data messages
 * are passed on only when the data map is non-empty and has a notification_type entry; others are
 * dropped.
 */
package com.calrofen.interurbanos.gms.push;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import push.PushNotificationHandler;

public class InterUrbanosFirebaseMessagingService extends FirebaseMessagingService {

    private PushNotificationHandler pushHandler;

    public InterUrbanosFirebaseMessagingService(){
        pushHandler = new PushNotificationHandler(this);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        Map<String, String> dataMap = remoteMessage.getData();
        if(!dataMap.isEmpty()){

            if(dataMap.get("notification_type") == null){
                return;
            }
            pushHandler.handleMessage(dataMap);
        }
    }

    @Override
    public void onNewToken(String token) {
        pushHandler.handleToken(token);
    }
}
