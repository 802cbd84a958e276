package com.priralia.canteen.cloud.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.priralia.canteen.cloud.R;
import com.priralia.canteen.cloud.activity.AddSupplierActivity;
import com.priralia.canteen.cloud.support.StandIn;

/** The upload button of the supplier site screen waits for a location fix, which Gps hands to the screen. */
@RunWith(RobolectricTestRunner.class)
public class GpsTest {

	@Test
	public void locationFixReachesTheScreen() {
		StandIn.start();
		AddSupplierActivity add = Robolectric.buildActivity(AddSupplierActivity.class).setup().get();
		ShadowLocationManager gps = shadowOf((LocationManager) add.getSystemService(Context.LOCATION_SERVICE));
		gps.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		add.findViewById(R.id.upload).performClick();
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLongitude(116.397);
		fix.setLatitude(39.909);
		gps.simulateLocation(fix);
		shadowOf(Looper.getMainLooper()).idle();
		// nothing was shot yet: the screen's callback asks for a photo or a video
		assertEquals("选择拍照或录像", ShadowToast.getTextOfLatestToast());
	}
}
