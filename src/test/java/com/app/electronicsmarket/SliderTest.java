/*
 * Checks that the banner slider of each landing screen holds one slide per banner of the signed-in
 * dealer's category. Slide URLs are compared with the backend's base URL removed, so only the
 * paths are matched.
 */
package com.app.electronicsmarket;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.app.electronicsmarket.activities.MobileSubCategoryActivity;
import com.daimajia.slider.library.SliderAdapter;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.Tricks.InfinitePagerAdapter;
import com.daimajia.slider.library.Tricks.ViewPagerEx;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Job 11: the banner slider of the list screens.
 */
public class SliderTest extends AppTestCase {

    private List<String> slides(SliderLayout slider) {
        ViewPagerEx pager = slider.findViewById(com.daimajia.slider.library.R.id.daimajia_slider_viewpager);
        // The pager's adapter wraps the slides for endless scrolling, so the count is taken from
        // the real adapter, which holds one entry per slide added.
        SliderAdapter adapter = ((InfinitePagerAdapter) pager.getAdapter()).getRealAdapter();
        List<String> urls = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            urls.add(adapter.getSliderView(i).getUrl().replace(backend.baseUrl(), ""));
        }
        return urls;
    }

    @Test
    public void sliderHoldsOneSlidePerBannerOfTheUsersCategory() throws Exception {
        signedIn("CEF001");
        SliderLayout cef = start(ProductActivity.class, new Intent()).findViewById(R.id.slider);
        // Banners arrive after the screen starts, so the test waits for both before comparing.
        waitFor("CEF banners", () -> slides(cef).size() == 2);
        assertEquals(Arrays.asList("banners/cef-1.png", "banners/cef-2.png"), slides(cef));

        signedIn("MOB001");
        SliderLayout mobile = start(MobileSubCategoryActivity.class, new Intent()).findViewById(R.id.slider);
        waitFor("mobile banners", () -> slides(mobile).size() == 2);
        assertEquals(Arrays.asList("banners/mobile-1.png", "banners/mobile-2.png"), slides(mobile));
    }
}
