/*
 * Gates MainActivity.InitInstances behind WRITE_EXTERNAL_STORAGE. It runs setup at once when the
 * permission is held and otherwise requests it with code 0. The result is then routed to
 * InitInstances or onStorageDenied.
 */
package com.zenvovan;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class MainActivityPermissionsDispatcher {
  private static final int REQUEST_INITINSTANCES = 0;

  private static final String[] PERMISSION_INITINSTANCES = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"};

  private MainActivityPermissionsDispatcher() {
  }

  static void InitInstancesWithPermissionCheck(MainActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_INITINSTANCES)) {
      target.InitInstances();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_INITINSTANCES, REQUEST_INITINSTANCES);
    }
  }

  /**
   * Any other request code falls through, so results from other requests made by the activity
   * never trigger setup or closing.
   */
  static void onRequestPermissionsResult(MainActivity target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_INITINSTANCES:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.InitInstances();
        } else {
          target.onStorageDenied();
        }
        break;
      default:
        break;
    }
  }
}
