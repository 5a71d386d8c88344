/*
 * Serves as a single object for four callback interfaces, and only extract reads its input. create
 * returns null, onSdkInitialized does nothing and then always yields -1. Small static helpers do
 * integer arithmetic and append values to a caller's StringBuilder.
 */
package androidx.activity;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.platforminfo.LibraryVersionComponent;

public final class b_2 implements LibraryVersionComponent.VersionExtractor<Context>, ComponentFactory, AppLovinSdk.SdkInitializationListener, Continuation {

    @Override
    public final String extract(Context context) {
        // A null ApplicationInfo yields the empty string instead of a number.
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        if (applicationInfo != null) {
            return String.valueOf(applicationInfo.minSdkVersion);
        }
        return "";
    }

    @Override
    public final Object create(ComponentContainer container) {
        return null;
    }

    @Override
    public final void onSdkInitialized(AppLovinSdkConfiguration appLovinSdkConfiguration) {
    }

    @Override
    public final Object then(Task task) {
        // The int is autoboxed to an Integer, whatever the task's outcome.
        return -1;
    }


    public static int b(int i, int i2, int i3) {
        // Integer.hashCode(i) equals i, so this computes (i + i2) * i3; for example (2, 3, 4)
        // gives 20.
        return (Integer.hashCode(i) + i2) * i3;
    }

    public static int c(int i, int i2, int i3, int i4) {
        // Integer division truncates toward zero, so (3, 4, 2, 5) gives 14 / 5 = 2, and i4 of 0
        // throws ArithmeticException.
        return ((i * i2) + i3) / i4;
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    /**
     * The returned string holds everything the builder held before, plus i and c.
     */
    public static String e(StringBuilder sb, int i, char c) {
        sb.append(i);
        sb.append(c);
        return sb.toString();
    }

    public static String f(StringBuilder sb, String a, String b, String c) {
        sb.append(a);
        sb.append(b);
        sb.append(c);
        return sb.toString();
    }

    /**
     * Unlike e and f, this returns nothing, so the caller reads the builder itself.
     */
    public static void g(StringBuilder sb, int a, String b, int c, String d) {
        sb.append(a);
        sb.append(b);
        sb.append(c);
        sb.append(d);
    }
}
