/*
 * Location helpers that give the straight-line distance between coordinates, a best-effort fix
 * from the network or GPS provider, distance text in metres or kilometres, and whether location
 * services are on.
 */
package hgwr.android.app.util;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import pub.devrel.easypermissions.EasyPermissions;

public class LocationUtils {

    /**
     * Returns metres as computed by Location.distanceTo; the provider names given to both points
     * play no part.
     */
    public static double distanceBetween(double lat1, double lon1, double lat2, double lon2) {
        Location pos1 = new Location("Location 1");
        pos1.setLatitude(lat1);
        pos1.setLongitude(lon1);

        Location pos2 = new Location("Location 2");
        pos2.setLatitude(lat2);
        pos2.setLongitude(lon2);

        return Math.abs(pos1.distanceTo(pos2));
    }

    /**
     * Registers the listener for continuous network updates and returns the last known network
     * fix; only if that is null does it also register for GPS and return the last GPS fix. The
     * listener stays registered until the caller removes it. Without fine location permission, or
     * after an exception, the result is null or the fix found before it.
     */
    public static Location requestBestLocation(Context context, final LocationListener locationListener) {
        Location bestResult = null;
        if (EasyPermissions.hasPermissions(context, Manifest.permission.ACCESS_FINE_LOCATION)) {
            try {
                LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

                lm.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, locationListener);
                if (lm != null) {
                    bestResult = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                }

                if (bestResult == null) {
                    lm.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, locationListener);
                    if (lm != null) {
                        bestResult = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                    }
                }

            } catch (SecurityException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return bestResult;
    }

    public static String formatDistance(double distanceInMetres) {
        String formattedDistance;

        // Below 1000 m the value rounds up to whole metres, so 999.2 gives "1000 m"; from 1000 up,
        // 1234 gives "1.2 km" using the default locale's separator.
        if (distanceInMetres < 1000) {
            formattedDistance = ((int) Math.ceil(distanceInMetres)) + " m";
        } else {
            distanceInMetres /= 1000;
            formattedDistance = String.format("%.1f", distanceInMetres) + " km";
        }

        return formattedDistance;
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static boolean isLocationEnabled(Context context) {
        boolean isEnabledNow;
        // From KitKat a missing mode setting counts as off; earlier versions count location as on
        // when any provider is allowed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int locationMode;
            try {
                locationMode = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE);
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
                locationMode = Settings.Secure.LOCATION_MODE_OFF;
            }
            isEnabledNow = (locationMode != Settings.Secure.LOCATION_MODE_OFF);
        } else {
            String locationProviders = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
            isEnabledNow = !TextUtils.isEmpty(locationProviders);
        }
        return isEnabledNow;
    }
}
