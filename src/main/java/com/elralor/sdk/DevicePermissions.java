/*
 * Checks runtime Bluetooth and location permissions, and whether Bluetooth and location services
 * are switched on, picking the checks by Android API level. hasRequiredPermissions is a plain
 * boolean query, while checkDeviceReady throws HealthMonitorException instead of returning a
 * value; the two are independent, so callers needing both must call both.
 */
package com.elralor.sdk;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.elralor.sdk.api.HealthMonitorException;

public abstract class DevicePermissions {
  public static boolean hasRequiredPermissions(Context context) {
    boolean hasPermissions;
    // API 31 and newer need only the two split Bluetooth permissions; older levels need the legacy
    // Bluetooth pair plus both location permissions, and every listed permission must be granted.
    if (Build.VERSION.SDK_INT >= 31) {
      boolean hasBluetoothConnectPermission =
              isPermissionGranted(context, "android.permission.BLUETOOTH_CONNECT");

      boolean hasBluetoothScanPermission =
              isPermissionGranted(context, "android.permission.BLUETOOTH_SCAN");
      hasPermissions = hasBluetoothConnectPermission && hasBluetoothScanPermission;
    } else {
      boolean hasBluetoothPermission =
              isPermissionGranted(context, "android.permission.BLUETOOTH");
      boolean hasBluetoothAdminPermission =
              isPermissionGranted(context, "android.permission.BLUETOOTH_ADMIN");
      boolean hasFineLocationPermission =
              isPermissionGranted(context, "android.permission.ACCESS_FINE_LOCATION");
      boolean hasCoarseLocationPermission =
              isPermissionGranted(context, "android.permission.ACCESS_COARSE_LOCATION");
      hasPermissions =
              hasBluetoothPermission
                      && hasBluetoothAdminPermission
                      && hasFineLocationPermission
                      && hasCoarseLocationPermission;
    }
    return hasPermissions;
  }

  /**
   * Only an exact PERMISSION_GRANTED result counts; denied or any other result gives false.
   */
  private static boolean isPermissionGranted(Context context, String permission) {
    return ContextCompat.checkSelfPermission(context, permission)
            == PackageManager.PERMISSION_GRANTED;
  }
  private static boolean isBluetoothEnabled() {
    BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
    // A device with no Bluetooth adapter reports false rather than throwing.
    if (adapter == null) {
      return false;
    }

    try {
      return adapter.isEnabled();
    } catch (SecurityException e) {
      return false;
    }
  }

  private static boolean isLocationEnabled(Context context) {
    LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

    // The broad catch also covers a null LocationManager, so any failure reports location as off.
    try {
      // From API 28 the single system location switch is read; before that location counts as on
      // when either the GPS or the network provider is enabled.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        return lm.isLocationEnabled();
      } else {
        return (lm.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
                lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
      }
    } catch (Exception e) {
      return false;
    }
  }

  public static void checkDeviceReady(Context context)
  {
    // Bluetooth is checked first, so code 19 is thrown when both checks would fail.
    if (!DevicePermissions.isBluetoothEnabled())
      throw new HealthMonitorException("DEVICE", 19);

    // Location services are required only below API 31, the same levels that demand location
    // permissions above; failing raises category DEVICE with code 21.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S && !DevicePermissions.isLocationEnabled(context))
      throw new HealthMonitorException("DEVICE", 21);
  }
}
