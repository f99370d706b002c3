/*
 * Drives the family weather screen and its city picker under Robolectric against the stub server.
 * In the first test the weather screen is opened from the my page, and then locateIn produces a
 * located city. locateIn fakes a GPS fix, stubs the location service's own geocoder through
 * reflection, starts the service and waits until AppContext holds a city name. The add button then
 * starts the picker, which offers that city. Its result is handed back, and the test checks the
 * new forecast and the server's city list. The second test starts the picker with no located city
 * and checks the result of a list pick.
 */
package com.neusoft.lanxi.personal;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;

import com.neusoft.lanxi.Harness;
import com.neusoft.lanxi.R;
import com.neusoft.lanxi.common.AppContext;
import com.neusoft.lanxi.service.LocationService;
import com.neusoft.lanxi.ui.activity.personal.FamilyWeatherActivity;
import com.neusoft.lanxi.ui.activity.personal.SelectCityFromListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.Locale;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The family weather (FamilyWeatherActivity) with the weather service's forecasts (-1000),
 * a city added from SelectCityFromListActivity, which offers the city that LocationService found.
 */
@RunWith(RobolectricTestRunner.class)
public class FamilyWeatherTest {

    /** Runs LocationService as SplashActivity starts it, the device being in the city that the geocoder names. */
    private static void locateIn(String locality) throws Exception {
        // The permission and an enabled GPS provider are set on the shadows before any fix is
        // stored, so a location lookup by the service is not refused.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(39.9);
        here.setLongitude(116.4);
        here.setTime(System.currentTimeMillis());
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        // Only create() runs here: the geocoder field is read after it and stubbed before
        // startCommand makes the service locate.
        ServiceController<LocationService> service = Robolectric.buildService(LocationService.class).create();
        // The geocoder is private to the service, so reflection reaches it; if the field is
        // renamed, getDeclaredField throws NoSuchFieldException.
        Field f = LocationService.class.getDeclaredField("mGeocoder");
        f.setAccessible(true);
        Address address = new Address(Locale.CHINA);
        address.setLocality(locality);
        // Every reverse geocode now answers with the single address whose locality is the given
        // city, whatever coordinates are asked for.
        shadowOf((Geocoder) f.get(service.get())).setFromLocation(Collections.singletonList(address));
        // Clearing the name first makes the wait below meaningful: it can only succeed once the
        // service has stored a new name.
        AppContext.getInstance().setCityName(null);
        service.startCommand(0, 1);
        // Polls until the service has put a city name into AppContext, passing a limit of 10000 to
        // Harness.waitFor.
        Harness.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AppContext.getInstance().getCityName() != null;
            }
        }, 10000);
    }

    @Test
    public void addsTheLocatedCityAndShowsItsForecast() throws Exception {
        final Activity weather = Steps.open(Steps.myPage(), R.id.family_weather_ll);
        assertEquals(FamilyWeatherActivity.class, weather.getClass());
        // The seed's first city and its temperature range show before any city is added.
        Steps.waitText(weather, "杭州");
        Steps.waitText(weather, "19~27℃");

        // Located only after the weather screen is open, so the picker started by the add button
        // reads this city from AppContext.
        locateIn("北京市");
        assertEquals("北京市", AppContext.getInstance().getCityName());
        Harness.click(weather, R.id.add_family_weather_btn);
        Harness.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(weather).peekNextStartedActivity() != null;
            }
        }, 10000);
        Activity select = Harness.next(weather);
        assertEquals(SelectCityFromListActivity.class, select.getClass());
        View located = select.findViewById(R.id.located_city_tv);
        assertEquals(View.VISIBLE, located.getVisibility());
        Harness.click(select, R.id.located_city_tv);
        // The geocoder's locality comes back without its last character: 北京市 goes in and 北京 is the
        // result.
        assertEquals("北京", shadowOf(select).getResultIntent().getStringExtra("result"));
        // The picker's result is delivered by hand, as the system would do on its return to the
        // weather screen.
        Steps.giveBack(weather, select);
        Steps.waitToast("添加成功");
        Steps.waitText(weather, "16~24℃");
        // The server's city list for user 1001 must now hold the added city's code, matched as a
        // substring of the array's JSON text.
        assertTrue(Harness.action(402001, "{\"userId\":\"1001\"}").getJSONObject("body").getJSONArray("cityList").toString()
                .contains("\"cityCode\":\"101010100\""));
    }

    @Test
    public void cityPickedFromTheListIsReturned() throws Exception {
        // With no located city, the located row must stay hidden.
        AppContext.getInstance().setCityName(null);
        Activity select = Harness.start(SelectCityFromListActivity.class, new android.content.Intent()
                .putExtra("city_list", new java.util.ArrayList<String>(java.util.Arrays.asList("北京", "上海", "杭州"))));
        assertEquals(View.GONE, select.findViewById(R.id.located_city_tv).getVisibility());
        android.widget.ListView lv = (android.widget.ListView) select.findViewById(R.id.city_list_lv);
        // Position 1 of the three names passed in the city_list extra is the second one, 上海, which
        // must come back as the result.
        lv.performItemClick(lv.getAdapter().getView(1, null, lv), 1, 1);
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
        assertEquals("上海", shadowOf(select).getResultIntent().getStringExtra("result"));
    }
}
