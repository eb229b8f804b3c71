/*
 * Plays a looping alarm tone from a foreground service when the phone is moved. onCreate loads the
 * tone chosen by the "tone" preference and registers for either the proximity sensor or the
 * accelerometer according to the "mode" preference; onStartCommand posts the ongoing notification
 * on the start action or stops the service on the stop action; onSensorChanged starts the player
 * and raises the music stream to maximum. The last readings, timestamp, sampleCount and volumeStep
 * are fields kept between sensor callbacks, and onDestroy stops the player and unregisters the
 * listener.
 */
package com.dalsatro.touch.my.phone;

import a.b.g.a.e0;
import a.b.g.a.f0;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.RemoteInput;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import app.common.base.ui.helpers.AppPreferences;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

@SuppressLint({"StaticFieldLeak", "WrongConstant", "ResourceType"})
public class MyServices extends Service implements SensorEventListener {
    public static boolean sensorActive;
    public static boolean serviceRunning;
    public Sensor accelerometer;
    // Previous accelerometer reading used for the shake-speed difference; all three start at 0.
    public float lastX;
    public float lastY;
    public float lastZ;
    public MediaPlayer mediaPlayer;
    // Becomes true at the first proximity reading below the maximum range and stays true until
    // onDestroy; a far reading sounds the alarm only after it is set.
    public boolean proximityNear = false;
    public Sensor proximitySensor;
    // Accelerometer events since onCreate or the last onStartCommand; the first three are not
    // evaluated.
    public int sampleCount = 0;
    public SensorManager sensorManager;
    public AppPreferences settings;
    // Change of the x+y+z sum per ms, times 10000; above 100 it starts the alarm.
    public float shakeSpeed;
    // Time in ms of the last sample used for the speed test; 0 until the first one.
    public long lastUpdateTime = 0;
    // Indexed by the "tone" preference, so a stored value must be 0 to 7; anything else makes
    // onCreate throw ArrayIndexOutOfBoundsException.
    public int[] toneResIds = {R.raw.t1, R.raw.t2, R.raw.t3, R.raw.t4, R.raw.t5, R.raw.t6, R.raw.t7, R.raw.t8};
    // Shared by both sensor branches; when a qualifying event finds it at 3 or more, the volume is
    // raised and it restarts at 1.
    public int volumeStep = 0;

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service runs only through start intents.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        this.sampleCount = 0;
        this.settings = AppPreferences.getInstance(this);
        SharedPreferences tonePreferences = this.settings.prefs;
        this.mediaPlayer = MediaPlayer.create(this, this.toneResIds[tonePreferences != null ? tonePreferences.getInt("tone", 0) : 0]);
        // The string "sensor" is the value of Context.SENSOR_SERVICE.
        this.sensorManager = (SensorManager) getSystemService("sensor");
        this.accelerometer = this.sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        this.proximitySensor = this.sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
        SharedPreferences modePreferences = this.settings.prefs;
        // true selects the proximity sensor; false, or no preferences at all, the accelerometer.
        boolean pocketMode = modePreferences != null && modePreferences.getBoolean("mode", false);
        if (pocketMode) {
            // 2000000 is a sampling period in microseconds, asking for about one event every 2 s;
            // the system may deliver them faster.
            this.sensorManager.registerListener(this, this.proximitySensor, 2000000);
        } else if (!pocketMode) {
            this.sensorManager.registerListener(this, this.accelerometer, SensorManager.SENSOR_DELAY_UI);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The player is stopped, then the listener is removed, then the player is released and
        // nulled so the null checks in onSensorChanged skip it.
        this.mediaPlayer.stop();
        this.shakeSpeed = 0.0f;
        this.sensorManager.unregisterListener(this);
        this.mediaPlayer.release();
        this.mediaPlayer = null;
        this.lastUpdateTime = 0;
        this.shakeSpeed = 0.0f;
        // Removes the notification posted by startForeground in onStartCommand.
        stopForeground(true);
        stopSelf();
        this.proximityNear = false;
        Log.d("sssss", "Service stoped");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Every start command restarts the three-sample accelerometer warm-up.
        this.sampleCount = 0;
        // Only the exact start and stop action strings do anything more; a null intent, which
        // START_STICKY can deliver after the system restarts the service, only resets the counter.
        if (intent != null && intent.getAction().equals("com.exampledev.foregroundservice.action.startforeground")) {
            ArrayList<NotificationCompat.Action> invisibleActions = new ArrayList<>();
            ArrayList<NotificationCompat.Action> actions = new ArrayList<>();
            // A blank Notification only supplies defaults copied into the builder: its flags are
            // 0, so ongoing, only-alert-once and auto-cancel all come out false, and its null
            // fields leave ticker, vibration and delete intent unset.
            Notification notification = new Notification();
            notification.when = System.currentTimeMillis();
            notification.audioStreamType = Notification.STREAM_DEFAULT;
            ArrayList people = new ArrayList();
            notification.icon = R.drawable.alarm_icon;
            CharSequence title = e0.a("Protection Activated");
            CharSequence text = e0.a("Tap to stop the service");
            Intent mainIntent = new Intent(this, MainActivity.class);
            // Tapping the notification opens MainActivity.
            PendingIntent activity = PendingIntent.getActivity(this, 0, mainIntent, 0);
            List actionExtras = new ArrayList();
            Bundle bundle = new Bundle();
            // Channel id "2" must match the channel created just before startForeground; the
            // one-argument constructor serves releases below API 26.
            Notification.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? new Notification.Builder(this, "2") : new Notification.Builder(this);
            builder.setWhen(notification.when).setSmallIcon(notification.icon, notification.iconLevel).setContent(notification.contentView).setTicker(notification.tickerText, null).setVibrate(notification.vibrate).setLights(notification.ledARGB, notification.ledOnMS, notification.ledOffMS).setOngoing((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0).setOnlyAlertOnce((notification.flags & Notification.FLAG_ONLY_ALERT_ONCE) != 0).setAutoCancel((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0).setDefaults(notification.defaults).setContentTitle(title).setContentText(text).setContentInfo(null).setContentIntent(activity).setDeleteIntent(notification.deleteIntent).setFullScreenIntent(null, (notification.flags & Notification.FLAG_HIGH_PRIORITY) != 0).setLargeIcon((Bitmap) null).setNumber(0).setProgress(0, 0, false);
            // Below API 21 the sound is set with a stream type; from 21 it is set with audio
            // attributes in the block further down.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                builder.setSound(notification.sound, notification.audioStreamType);
            }
            boolean supportsShowWhen = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
            builder.setSubText(null).setUsesChronometer(false).setPriority(Notification.PRIORITY_DEFAULT);
            Iterator actionIterator = actions.iterator();
            while (actionIterator.hasNext()) {
                NotificationCompat.Action action = (NotificationCompat.Action) actionIterator.next();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
                    Notification.Action.Builder actionBuilder = new Notification.Action.Builder(action.icon, action.title, action.actionIntent);
                    android.support.v4.app.RemoteInput[] remoteInputs = action.getRemoteInputs();
                    if (remoteInputs != null) {
                        RemoteInput[] inputs = new RemoteInput[remoteInputs.length];
                        if (remoteInputs.length > 0) {
                            android.support.v4.app.RemoteInput firstInput = remoteInputs[0];
                            throw null;
                        }
                        for (RemoteInput input : inputs) {
                            actionBuilder.addRemoteInput(input);
                        }
                    }
                    Bundle actionBundle = action.getExtras() != null ? new Bundle(action.getExtras()) : new Bundle();
                    actionBundle.putBoolean("android.support.allowGeneratedReplies", action.getAllowGeneratedReplies());
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        actionBuilder.setAllowGeneratedReplies(action.getAllowGeneratedReplies());
                    }
                    actionBundle.putInt("android.support.action.semanticAction", action.getSemanticAction());
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        actionBuilder.setSemanticAction(action.getSemanticAction());
                    }
                    actionBundle.putBoolean("android.support.action.showsUserInterface", action.getShowsUserInterface());
                    actionBuilder.addExtras(actionBundle);
                    builder.addAction(actionBuilder.build());
                } else {
                    actionExtras.add(f0.a(builder, action));
                }
            }
            if (supportsShowWhen) {
                builder.setShowWhen(true);
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP && !people.isEmpty()) {
                    bundle.putStringArray("android.people", (String[]) people.toArray(new String[people.size()]));
                }
            }
            boolean supportsLocalOnly = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH;
            if (supportsLocalOnly) {
                builder.setLocalOnly(false).setGroup(null).setGroupSummary(false).setSortKey(null);
            }
            boolean supportsCategory = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
            Bundle builderExtras = null;
            if (supportsCategory) {
                // From API 21 the notification uses private lock-screen visibility with no public
                // version, so its content is hidden on a secure lock screen.
                builder.setCategory(null).setColor(Notification.COLOR_DEFAULT).setVisibility(Notification.VISIBILITY_PRIVATE).setPublicVersion(null).setSound(notification.sound, notification.audioAttributes);
                Iterator peopleIterator = people.iterator();
                while (peopleIterator.hasNext()) {
                    builder.addPerson((String) peopleIterator.next());
                }
                if (invisibleActions.size() > 0) {
                    Bundle extrasWithCar = new Bundle();
                    Bundle carExtensions = extrasWithCar.getBundle("android.car.EXTENSIONS");
                    if (carExtensions == null) {
                        carExtensions = new Bundle();
                    }
                    Bundle invisibleActionsBundle = new Bundle();
                    for (int index = 0; index < invisibleActions.size(); index++) {
                        invisibleActionsBundle.putBundle(Integer.toString(index), f0.a(invisibleActions.get(index)));
                    }
                    carExtensions.putBundle("invisible_actions", invisibleActionsBundle);
                    extrasWithCar.putBundle("android.car.EXTENSIONS", carExtensions);
                    bundle.putBundle("android.car.EXTENSIONS", carExtensions);
                    builderExtras = extrasWithCar;
                }
            }
            boolean supportsExtras = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
            if (supportsExtras) {
                builder.setExtras(builderExtras).setRemoteInputHistory((CharSequence[]) null);
            }
            boolean supportsChannels = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
            if (supportsChannels) {
                builder.setBadgeIconType(Notification.BADGE_ICON_NONE).setShortcutId(null).setTimeoutAfter(0).setGroupAlertBehavior(Notification.GROUP_ALERT_ALL);
                // The id "2" is never empty, so on API 26 and later sound, defaults, lights and
                // vibration are cleared on the builder and the channel's settings apply.
                if (!TextUtils.isEmpty("2")) {
                    builder.setSound(null).setDefaults(0).setLights(0, 0, 0).setVibrate(null);
                }
            }
            Notification serviceNotification;
            // The build path depends on the release: API 24 and up build directly, 20 to 23 attach
            // the extras bundle first, 19 also puts the action extras into that bundle, and below
            // 19 the extras are merged into the built notification afterwards.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O && Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT_WATCH) {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                        serviceNotification = builder.build();
                        // Copy only the extras the built notification does not have yet
                        Bundle notificationExtras = NotificationCompat.getExtras(serviceNotification);
                        Bundle missingExtras = new Bundle(bundle);
                        for (String key : bundle.keySet()) {
                            if (notificationExtras.containsKey(key)) {
                                missingExtras.remove(key);
                            }
                        }
                        notificationExtras.putAll(missingExtras);
                        SparseArray<Bundle> actionExtrasArray = f0.a(actionExtras);
                        if (actionExtrasArray != null) {
                            NotificationCompat.getExtras(serviceNotification).putSparseParcelableArray("android.support.actionExtras", actionExtrasArray);
                        }
                    } else {
                        SparseArray<Bundle> actionExtrasArray = f0.a(actionExtras);
                        if (actionExtrasArray != null) {
                            bundle.putSparseParcelableArray("android.support.actionExtras", actionExtrasArray);
                        }
                        builder.setExtras(bundle);
                        serviceNotification = builder.build();
                    }
                } else {
                    serviceNotification = builder.setExtras(bundle).build();
                }
            } else {
                serviceNotification = builder.build();
            }
            // The channel must exist before startForeground posts on API 26 and later.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Repeating this on each start is allowed: creating a channel whose id already
                // exists only updates its name and description.
                NotificationChannel notificationChannel = new NotificationChannel("2", "Phone Protected", NotificationManager.IMPORTANCE_DEFAULT);
                notificationChannel.setDescription("descp");
                ((NotificationManager) getSystemService("notification")).createNotificationChannel(notificationChannel);
            }
            // 101 is this notification's id; stopForeground(true) on the stop path and in
            // onDestroy removes it again.
            startForeground(101, serviceNotification);
            Log.d("sssss", "Service Started");
        } else if (intent != null && intent.getAction().equals("com.exampledev.foregroundservice.action.stopforeground")) {
            // stopSelf leads to onDestroy, which stops the player and unregisters the sensor
            // listener.
            stopForeground(true);
            stopSelf();
        }
        // The system recreates the service after killing it.
        return START_STICKY;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        // Which branch runs is fixed by the sensor registered in onCreate.
        if (sensorEvent.sensor.getType() == Sensor.TYPE_PROXIMITY) {
            // A reading at or above getMaximumRange() is treated as far.
            if (sensorEvent.values[0] < this.proximitySensor.getMaximumRange()) {
                this.proximityNear = true;
            } else if (this.proximityNear) {
                // The music stream is forced to maximum on the 4th, 7th, 10th call and so on,
                // since volumeStep counts 1 to 3 and then resets.
                if (this.volumeStep >= 3) {
                    AudioManager audioManager = (AudioManager) getSystemService("audio");
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC), 0);
                    this.volumeStep = 0;
                }
                this.volumeStep++;
                // start() on a player that is already playing leaves it playing, so repeated far
                // readings do not restart the tone; setLooping(true) keeps it going until
                // onDestroy stops it.
                if (this.mediaPlayer != null) {
                    this.mediaPlayer.start();
                    this.mediaPlayer.setLooping(true);
                }
            }
        } else {
            // The first few accelerometer samples are skipped
            if (this.sampleCount >= 3) {
                // Reached from the fourth sample on; every sample here advances volumeStep, and the
                // volume is raised only while the alarm is playing.
                float x = sensorEvent.values[0];
                float y = sensorEvent.values[1];
                float z = sensorEvent.values[2];
                // While the tone is silent volumeStep keeps climbing past 3, so the first sample
                // after the alarm starts raises the volume at once and resets the count.
                if (this.volumeStep >= 3 && this.mediaPlayer != null && this.mediaPlayer.isPlaying()) {
                    AudioManager audioManager = (AudioManager) getSystemService("audio");
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC), 0);
                    this.volumeStep = 0;
                }
                this.volumeStep++;
                Log.d("aaa", String.valueOf(x));
                long currentTimeMillis = System.currentTimeMillis();
                // On the first measured sample lastUpdateTime is still 0, so elapsed is the whole
                // epoch time in ms and shakeSpeed comes out near zero; that sample only seeds
                // lastX to lastZ.
                long elapsed = currentTimeMillis - this.lastUpdateTime;
                // Speed is measured at most once per 100 ms; samples in between advance the
                // counters but leave the stored reading alone, so each measurement compares
                // against the last measured one.
                if (elapsed > 100) {
                    this.lastUpdateTime = currentTimeMillis;
                    // Only the change of the component sum counts: a sum moving from 9.8 to 10.0
                    // over 150 ms gives 0.2 / 150 * 10000 ≈ 13.3, below the threshold, while a
                    // change of 2.0 over 150 ms gives ≈ 133 and starts the alarm. Opposite changes
                    // in x, y and z cancel out in the sum.
                    this.shakeSpeed = (Math.abs(x + y + z - this.lastX - this.lastY - this.lastZ) / elapsed) * 10000.0f;
                    Log.d("nnnkkll", String.valueOf(this.shakeSpeed));
                    if (this.shakeSpeed > 100.0f) {
                        if (this.mediaPlayer != null) {
                            this.mediaPlayer.start();
                            this.mediaPlayer.setLooping(true);
                        }
                        this.shakeSpeed = 0.0f;
                    }
                    // The reading is stored on every measured sample, whether or not the alarm
                    // fired.
                    this.lastX = x;
                    this.lastY = y;
                    this.lastZ = z;
                }
            }
            // Counted for every accelerometer event, including the skipped ones.
            this.sampleCount++;
        }
    }
}
