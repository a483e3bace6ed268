// Stand-in for com.google.firebase.messaging.FirebaseMessaging. There is no push server: the token is made
// on this machine (a random UUID kept in the app's preferences), and topic subscriptions are recorded in
// the set `topics`, which a test or run can read.
package com.google.firebase.messaging;

import android.app.ActivityThread;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import tasks.PendingTask;

public class FirebaseMessaging {
    private static FirebaseMessaging instance;

    public final Context context;
    /** Background executor (initExecutor). */
    public final Executor f = Executors.newSingleThreadExecutor();
    /** The topics subscriber task; its result is this instance. */
    public final PendingTask h = new PendingTask();
    public final Set<String> topics = Collections.synchronizedSet(new LinkedHashSet<>());

    FirebaseMessaging(Context context) {
        this.context = context;
        h.setResult(this);
    }

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging(ActivityThread.currentApplication());
        }
        return instance;
    }

    public static FirebaseMessaging c() {
        return getInstance();
    }

    /** The registration token of this install; made once and kept. */
    public synchronized String blockingGetToken() {
        SharedPreferences prefs = context.getSharedPreferences("com.google.firebase.messaging", Context.MODE_PRIVATE);
        String token = prefs.getString("token", null);
        if (token == null) {
            token = UUID.randomUUID().toString();
            prefs.edit().putString("token", token).apply();
        }
        return token;
    }

    /**
     * Records the topic and hands back a task that is already complete, whereas the library's task
     * completes only after the server answers.
     */
    public PendingTask subscribe(String topic) {
        topics.add(topic);
        PendingTask task = new PendingTask();
        task.setResult(null);
        return task;
    }

    public PendingTask unsubscribe(String topic) {
        topics.remove(topic);
        PendingTask task = new PendingTask();
        task.setResult(null);
        return task;
    }
}
