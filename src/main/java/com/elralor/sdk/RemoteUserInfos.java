/*
 * Static factory building a MediaSessionManager.RemoteUserInfo from a package name, a process id
 * and a user id.
 */
package com.elralor.sdk;

import android.media.session.MediaSessionManager;

public abstract class RemoteUserInfos {

    public static MediaSessionManager.RemoteUserInfo createRemoteUserInfo(String packageName, int pid, int uid) {
        return new MediaSessionManager.RemoteUserInfo(packageName, pid, uid);
    }

}
