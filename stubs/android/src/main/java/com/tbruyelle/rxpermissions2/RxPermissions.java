// Stand-in for RxPermissions (tbruyelle): runtime permission checks and requests as RxJava Observables, through a headless fragment.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class RxPermissions {
    static final String TAG = RxPermissions.class.getSimpleName();
    private final FragmentActivity mActivity;
    private RxPermissionsFragment mFragment;

    public RxPermissions(FragmentActivity activity) {
        this.mActivity = activity;
    }

    private synchronized RxPermissionsFragment fragment() {
        if (mFragment == null) {
            FragmentManager fm = mActivity.getSupportFragmentManager();
            Fragment f = fm.findFragmentByTag(TAG);
            if (f == null) {
                f = new RxPermissionsFragment();
                fm.beginTransaction().add(f, TAG).commitNowAllowingStateLoss();
            }
            mFragment = (RxPermissionsFragment) f;
        }
        return mFragment;
    }

    public boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(mActivity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** One Permission per asked permission; the not yet granted ones are asked for in one system request. Subscribe on the main thread. */
    public Observable<Permission> requestEach(final String... permissions) {
        if (permissions == null || permissions.length == 0) {
            throw new IllegalArgumentException("RxPermissions.requestEach requires at least one input permission");
        }
        return Observable.defer(() -> {
            RxPermissionsFragment f = fragment();
            List<Observable<Permission>> list = new ArrayList<>(permissions.length);
            List<String> unrequested = new ArrayList<>();
            for (String permission : permissions) {
                // Only the granted check is made here. RxPermissions also emits a permission
                // revoked by device policy as denied without asking for it, while this stub puts
                // such a permission into the system request.
                if (isGranted(permission)) {
                    list.add(Observable.just(new Permission(permission, true, false)));
                    continue;
                }
                PublishSubject<Permission> subject = f.getSubjectByPermission(permission);
                if (subject == null) {
                    unrequested.add(permission);
                    subject = PublishSubject.create();
                    f.setSubjectForPermission(permission, subject);
                }
                list.add(subject);
            }
            if (!unrequested.isEmpty()) f.requestPermissions(unrequested.toArray(new String[0]));
            return Observable.merge(list);
        });
    }
}
