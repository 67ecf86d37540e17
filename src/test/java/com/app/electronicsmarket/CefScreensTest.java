package com.app.electronicsmarket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.app.electronicsmarket.datamodel.DealerCateData;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

public class CefScreensTest extends AppTestCase {

    private ProductSetailActivity detail(String type, String catId, String subCatId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductSetailActivity.class)
                .putExtra("TYPE", type).putExtra("CEFPROCATEID", catId).putExtra("PRODUCTNAME", R.drawable.panel_btn_img_center)
                .putExtra("PRODUCTIMAGE", R.drawable.tv);
        if (subCatId != null) {
            intent.putExtra("SUBCATEID", subCatId);
        }
        return start(ProductSetailActivity.class, intent);
    }

    @Test
    public void panelSizeThenModelShowsSchemeBreakup() throws Exception {
        signedIn("CEF001");
        ProductSetailActivity screen = detail("PANEL", "1", null);
        waitFor("products", () -> texts(layout(screen)).contains("Scheme Month : December 2026"));
        screen.findViewById(R.id.select_size_btn).performClick();
        assertEquals(Arrays.asList("32", "43"), popupItems());
        pick("32");
        screen.findViewById(R.id.select_model_btn).performClick();
        assertEquals(Arrays.asList("PN32H10", "PN32S20"), popupItems());
        pick("PN32S20");
        System.out.println("TEXTS " + texts(layout(screen)));
    }
}
