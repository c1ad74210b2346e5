/*
 * Checks a set of runtime permissions for an activity and, when any are missing, asks the system
 * for only those, under the given request code. Returns true only when every permission is already
 * granted.
 */
package com.app.msergiofc.jogoforca;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtils {

    public static boolean validate(Activity activity, int requestCode, String... permissions) {

        List<String> list = new ArrayList<>();

        for(String permission : permissions){
            boolean ok = ContextCompat.checkSelfPermission(activity ,permission) == PackageManager.PERMISSION_GRANTED;
            if(!ok){
                list.add(permission);
            }
        }

        if(list.isEmpty()){
            return true;
        }

        String[] newPermissions = new String[list.size()];
        list.toArray(newPermissions);

        ActivityCompat.requestPermissions(activity, newPermissions, requestCode);

        // false means a request is pending; the answer arrives later through the activity's
        // permission-result callback carrying requestCode.
        return false;


    }
}
