package kr.co.namee.permissiongen;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Working replacement for PermissionGen. request() checks each permission with
 * ContextCompat.checkSelfPermission: when all are granted it calls the activity's
 * {@link PermissionSuccess} method for the request code at once, else it asks the system for the
 * missing ones with the activity's own requestPermissions (ActivityCompat's would take request codes
 * below 256 only, and the app asks with 1000 and 1001). The activity hands the answer to
 * {@link #onRequestPermissionsResult}, which calls the {@link PermissionSuccess} method when every
 * permission was granted and the {@link PermissionFail} method otherwise. The annotated method is
 * looked up on the activity's class and its superclasses; one overridden in a subclass answers only
 * to the subclass's annotation.
 */
public class PermissionGen {
    private final Activity mActivity;
    private int mRequestCode;
    private String[] mPermissions;

    private PermissionGen(Activity activity) {
        mActivity = activity;
    }

    public static PermissionGen with(Activity activity) {
        return new PermissionGen(activity);
    }

    public PermissionGen addRequestCode(int requestCode) {
        mRequestCode = requestCode;
        return this;
    }

    public PermissionGen permissions(String... permissions) {
        mPermissions = permissions;
        return this;
    }

    public void request() {
        List<String> denied = new ArrayList<String>();
        for (String permission : mPermissions) {
            if (ContextCompat.checkSelfPermission(mActivity, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            call(mActivity, PermissionSuccess.class, mRequestCode);
        } else {
            mActivity.requestPermissions(denied.toArray(new String[denied.size()]), mRequestCode);
        }
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions,
                                                  int[] grantResults) {
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                call(activity, PermissionFail.class, requestCode);
                return;
            }
        }
        call(activity, grantResults.length > 0 ? PermissionSuccess.class : PermissionFail.class, requestCode);
    }

    private static void call(Object target, Class<? extends Annotation> type, int requestCode) {
        Set<String> seen = new HashSet<String>();
        for (Class<?> c = target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (m.getParameterTypes().length != 0 || !seen.add(m.getName())) {
                    continue;
                }
                Annotation a = m.getAnnotation(type);
                int code = a instanceof PermissionSuccess ? ((PermissionSuccess) a).requestCode()
                        : a instanceof PermissionFail ? ((PermissionFail) a).requestCode() : -1;
                if (a != null && code == requestCode) {
                    try {
                        m.setAccessible(true);
                        m.invoke(target);
                    } catch (InvocationTargetException e) {
                        throw new RuntimeException(e.getCause());
                    } catch (IllegalAccessException e) {
                        throw new RuntimeException(e);
                    }
                    return;
                }
            }
        }
    }
}
