/*
 * Converts an ad request into an xz by copying its fields, turning a null date into -1 and an
 * empty request.d into null, and adding the name of the class that called loadAd. That caller name
 * comes from walking the current thread's stack and is kept only when it lies outside the app's
 * own package prefix.
 */
package c.e.b.a.e.a;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

import com.google.ads.mediation.admob.AdMobAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.StringTokenizer;

@c2
public final class zz {
    public static final zz a = new zz();

    public static xz a(Context context, b20 request) {
        Date date = request.a;
        long time = date != null ? date.getTime() : -1;
        String stringValue = request.b;
        int number = request.c;
        // Empty gives null rather than an empty list; a non-empty list is copied, so later changes
        // to request.d do not reach the result.
        List unmodifiableList = !request.d.isEmpty() ? Collections.unmodifiableList(new ArrayList(request.d)) : null;
        l00.b();
        boolean contains = request.l.contains(xa.a(context));
        int secondNumber = request.k;
        Location location = request.e;
        Bundle bundle = request.g.getBundle(AdMobAdapter.class.getName());
        boolean flag = request.f;
        String secondString = request.i;
        String callerClassName = null;
        Context applicationContext = context.getApplicationContext();
        if (applicationContext != null) {
            String packageName = applicationContext.getPackageName();
            l00.b();
            StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
            int index = 0;
            // Find the class that called loadAd on one of the known ad classes
            while (true) {
                // The frame at index is tested and the next array entry, its caller, is taken on a
                // match; the last frame is never tested, and a stack with no match leaves
                // callerClassName null.
                int next = index + 1;
                if (next >= stackTrace.length) {
                    break;
                }
                StackTraceElement stackTraceElement = stackTrace[index];
                String className = stackTraceElement.getClassName();
                if ("loadAd".equalsIgnoreCase(stackTraceElement.getMethodName()) && (xa.b.equalsIgnoreCase(className)
                        || xa.c_4.equalsIgnoreCase(className) || xa.d.equalsIgnoreCase(className)
                        || xa.e.equalsIgnoreCase(className) || xa.f_2.equalsIgnoreCase(className)
                        || xa.g.equalsIgnoreCase(className))) {
                    callerClassName = stackTrace[next].getClassName();
                    break;
                }
                index = next;
            }
            if (packageName != null) {
                // Keeps at most three dot-separated parts, e.g. "com.dalsatro.touch.my.phone" becomes
                // "com.dalsatro.touch".
                StringTokenizer stringTokenizer = new StringTokenizer(packageName, ".");
                StringBuilder stringBuilder = new StringBuilder();
                if (stringTokenizer.hasMoreElements()) {
                    stringBuilder.append(stringTokenizer.nextToken());
                    int count = 0;
                    while (count < 2 && stringTokenizer.hasMoreElements()) {
                        stringBuilder.append(".");
                        stringBuilder.append(stringTokenizer.nextToken());
                        count++;
                    }
                    packageName = stringBuilder.toString();
                }
                // This is a substring test: with package org.example.app.debug cut to
                // org.example.app, a caller org.example.app.ui.Home is dropped while one from
                // another package is kept.
                if (callerClassName != null && callerClassName.contains(packageName)) {
                    callerClassName = null;
                }
            } else {
                // A null package name discards any caller found above.
                callerClassName = null;
            }
        }
        // Unlike request.d, request.n is always copied into an unmodifiable list, even when empty.
        return new xz(7, time, bundle, number, unmodifiableList, contains, secondNumber, flag, secondString, null, location, stringValue, request.g, request.m, Collections.unmodifiableList(new ArrayList(request.n)), request.j, callerClassName, request.o);
    }
}
