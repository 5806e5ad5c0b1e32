/*
 * Keeps one process-wide registration with the LocationManager and the latest last-known fix, held
 * as a Location and as latitude and longitude strings. getInstance creates the singleton on its
 * first call and reruns startUpdates on each later call, so every call checks permission and
 * provider state again and rereads last-known fixes. The stored values change only inside
 * startUpdates, since the LocationListener callbacks do nothing. stopUpdates removes the
 * registration.
 */
package app.util;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

public class LocationService implements
		LocationListener {

	// Debugging tag for the application
	private static final String TAG = LocationService.class.getSimpleName();
	/**
	 * Created by the first getInstance call and kept for the life of the process.
	 */
	private static LocationService instance;
	/**
	 * Text forms of lastLocation's coordinates; both stay null until a fix has been read.
	 */
	private String longitude;
	private String latitude;
	private Location lastLocation;
	private LocationManager locationManager;
	private boolean gpsEnabled = false;
	private boolean networkEnabled = false;

	private LocationService(Context context) {
		startUpdates(context);
		Logger.logDebug(TAG, "LocationService: ");
	}

	/**
	 * With no fix, the strings keep their previous values.
	 */
	private void updateCoordinates(){
		if (lastLocation != null) {
			longitude = String.valueOf(lastLocation.getLongitude());
			latitude = String.valueOf(lastLocation.getLatitude());
		}
	}

	public static LocationService getInstance(Context context) {
		if (instance == null) {
			instance = new LocationService(context);
		}else{
			instance.startUpdates(context);
		}
		return instance;
	}

	public String getLatitude() {
		return latitude;
	}
	public Location getLocation() {
		return lastLocation;
	}

	public String getLongitude() {
		return longitude;
	}

	/**
	 * On API 23 and later, either fine or coarse permission is required; with neither granted, the
	 * method returns without changing anything. The network provider is read before GPS, so when
	 * both have a last-known fix the GPS fix is kept, whichever of the two is newer.
	 */
	public void startUpdates(Context context) {
		// Without any location permission there is nothing to request
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			if (android.content.pm.PackageManager.PERMISSION_GRANTED != ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) &&
					android.content.pm.PackageManager.PERMISSION_GRANTED != ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)) {
				return;
			}
		}

		try {
			locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

			if (locationManager != null) {
				gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
				networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

				if (networkEnabled) {
					// Requests updates at least 10 ms and 10000 m apart; requesting again with the
					// same listener replaces that listener's earlier request.
					locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 10L, 10000F, this);
					if (locationManager != null) {
						Location location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
						if (location != null) {
							this.lastLocation = location;
						}
						updateCoordinates();
					}
				}

				if (gpsEnabled) {
					locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 10L, 10000F, this);
					if (locationManager != null) {
						Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
						if (location != null) {
							this.lastLocation = location;
						}
						updateCoordinates();
					}
				}
			}
		} catch (Exception e) {
			// Failures such as a SecurityException end here and go to Logger.logDebug, which does
			// nothing.
			Logger.logDebug(TAG, "Error creating location service: " + e.getMessage());
		}
	}

	/**
	 * Does nothing if startUpdates never obtained a LocationManager; the singleton and its last
	 * values remain either way.
	 */
	public void stopUpdates() {
		if (locationManager != null) {
			locationManager.removeUpdates(this);
		}
	}

	@Override
	public void onLocationChanged(Location location) {
	}

	@Override
	public void onProviderDisabled(String provider) {

	}

	@Override
	public void onProviderEnabled(String provider) {

	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {

	}
}
