// Stand-in for RxPermissions (tbruyelle): headless fragment that asks the system for permissions and emits each answer to its subject.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.subjects.PublishSubject;

public class RxPermissionsFragment extends Fragment {
    static final int PERMISSIONS_REQUEST_CODE = 42;
    private final Map<String, PublishSubject<Permission>> mSubjects = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
    }

    PublishSubject<Permission> getSubjectByPermission(String permission) {
        return mSubjects.get(permission);
    }

    void setSubjectForPermission(String permission, PublishSubject<Permission> subject) {
        mSubjects.put(permission, subject);
    }

    void requestPermissions(String[] permissions) {
        requestPermissions(permissions, PERMISSIONS_REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != PERMISSIONS_REQUEST_CODE) return;
        // RxPermissions loops over an empty result and so emits nothing, which leaves its subjects
        // waiting. This stub completes each pending subject instead.
        if (permissions.length == 0) {
            // the request was interrupted: every pending permission counts as denied
            for (String p : new ArrayList<>(mSubjects.keySet())) emit(p, false);
            return;
        }
        for (int i = 0; i < permissions.length; i++) {
            emit(permissions[i], grantResults[i] == PackageManager.PERMISSION_GRANTED);
        }
    }

    private void emit(String permission, boolean granted) {
        PublishSubject<Permission> subject = mSubjects.remove(permission);
        if (subject == null) return;
        subject.onNext(new Permission(permission, granted, shouldShowRequestPermissionRationale(permission)));
        subject.onComplete();
    }
}
