/*
 * Drives the mobile dealer's category screen and product detail screen against the data the
 * backend serves, and reads what they show as lists of texts. categories() signs a dealer in,
 * opens the category screen and waits until the target reply is stored before laying the screen
 * out. modelChosen() opens the detail screen with the extras a phone tile sends, waits for the
 * scheme month to appear and picks a model from the picker. The row, chip and dialog assertions
 * rely on these waits having finished.
 */
package com.app.electronicsmarket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.app.electronicsmarket.activities.MobileSubCategoryActivity;
import com.app.electronicsmarket.datamodel.MobileProductData;
import com.app.electronicsmarket.datamodel.SchemeHeaderData;
import com.app.electronicsmarket.datamodel.TargetAcchievmentData;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

/**
 * Jobs 6, 7, and the mobile side of 8 and 9.
 */
public class MobileScreensTest extends AppTestCase {

    private MobileSubCategoryActivity categories(String dealerCode) throws Exception {
        signedIn(dealerCode);
        MobileSubCategoryActivity screen = start(MobileSubCategoryActivity.class, new Intent());
        // RecyclerView creates view holders only once it is laid out, so the layout comes after
        // the wait. Before it, findViewHolderForAdapterPosition would give null.
        waitFor("target", () -> TargetAcchievmentData.getUser() != null);
        layout(screen);
        return screen;
    }

    private ProductSetailActivity modelChosen(String productCategory, String model) throws Exception {
        signedIn("MOB001");
        // TYPE MOBILESUBCAT and PRODUCTCATETYPE match the extras that the tile click in
        // typeTwoDealerSeesPhoneTilesAndTargetPanel is shown to send.
        Intent intent = new Intent().putExtra("TYPE", "MOBILESUBCAT").putExtra("PRODUCTCATETYPE", productCategory);
        ProductSetailActivity screen = start(ProductSetailActivity.class, intent);
        waitFor("products", () -> texts(layout(screen)).contains("Scheme Month : December 2026"));
        screen.findViewById(R.id.select_model_btn).performClick();
        pick(model);
        return screen;
    }

    @Test
    public void typeTwoDealerSeesPhoneTilesAndTargetPanel() throws Exception {
        MobileSubCategoryActivity screen = categories("MOB001");
        assertEquals(View.VISIBLE, screen.findViewById(R.id.cardview_target).getVisibility());
        List<String> shown = texts(screen.getWindow().getDecorView());
        assertTrue(shown.containsAll(Arrays.asList("DMS Code :  MOB001", "Type :  Platinum", "Target Month: December 2026")));
        assertEquals(Arrays.asList("Owner Name", "R. Gupta", "Dealer Category", "Platinum", "Dealer Name", "Gupta Mobiles",
                "Mobile No", "9800000003", "Dealer Code", "MOB001"), texts(screen.findViewById(R.id.linear_dealer_info)));
        // In each header row the percentage is the third value over the second: 84/120 gives 70%,
        // and 5/20 gives 25%.
        assertEquals(Arrays.asList("Smartphones", "120", "84", "70%", "Tablets", "20", "5", "25%"), texts(screen.findViewById(R.id.linear_header)));
        assertEquals(Arrays.asList("Smartphones", "36", "5.6", "2.4", "Tablets", "15", "0.3", "1.0"), texts(screen.findViewById(R.id.linear_footer)));

        RecyclerView tiles = screen.findViewById(R.id.product_rv);
        // The screen shows six tiles, and the one at position 1 opens the detail screen for MASS.
        // SignInTest shows that position 5 sends TAB.
        assertEquals(6, tiles.getAdapter().getItemCount());
        tiles.findViewHolderForAdapterPosition(1).itemView.performClick();
        ProductSetailActivity detail = follow(screen, ProductSetailActivity.class);
        assertEquals("MASS", detail.getIntent().getStringExtra("PRODUCTCATETYPE"));
        assertEquals("MOBILESUBCAT", detail.getIntent().getStringExtra("TYPE"));
    }

    @Test
    public void emptyTargetTablesShowTheEmptyDataRow() throws Exception {
        MobileSubCategoryActivity screen = categories("MOB004");
        String empty = RuntimeEnvironment.getApplication().getString(R.string.no_data);
        // A dealer with no target rows gets the no_data string once in each table instead of
        // header and footer rows.
        assertEquals(Arrays.asList(empty), texts(screen.findViewById(R.id.linear_header)));
        assertEquals(Arrays.asList(empty), texts(screen.findViewById(R.id.linear_footer)));
    }

    @Test
    public void modelShowsHighlightedSchemeRowsAndChips() throws Exception {
        ProductSetailActivity screen = modelChosen("MASS", "Orbit A15");
        assertEquals(3, MobileProductData.getAllMobileProduct().size());
        assertEquals(5, SchemeHeaderData.getAllSchemeHeader().size());
        List<String> shown = texts(layout(screen));
        assertTrue(shown.contains("Model No : OA-155"));
        // The slice runs from Sell In Support through the value after Net Basic DP, so it checks
        // the scheme rows in order together with their amounts and percent.
        assertEquals(Arrays.asList("Sell In Support", "299", "2%", "Net Basic DP", "14700"),
                shown.subList(shown.indexOf("Sell In Support"), shown.indexOf("Net Basic DP") + 2));
        assertEquals(Arrays.asList("Black", "Light Blue"), texts(screen.findViewById(R.id.linear_mobile_color)));
        assertEquals(Arrays.asList("Orbit A15", "Orbit A15"), texts(screen.findViewById(R.id.linear_mobile_model_name)));
        RecyclerView rows = screen.findViewById(R.id.rv_productdetail);
        // This is the expected background of each scheme row, where 0 means no colour, as for the
        // first two rows. A row with no background counts as 0, and any other background must be a
        // ColorDrawable or the cast fails.
        int[] expected = {0, 0, R.color.txt_color, R.color.light_blue, R.color.colorAccent};
        for (int row = 0; row < expected.length; row++) {
            ColorDrawable background = (ColorDrawable) rows.findViewHolderForAdapterPosition(row).itemView.getBackground();
            int want = expected[row] == 0 ? 0 : RuntimeEnvironment.getApplication().getResources().getColor(expected[row]);
            assertEquals("row " + row, want, background == null ? 0 : background.getColor());
        }
    }

    @Test
    public void recycledSchemeRowTakesItsOwnPercentAndColours() throws Exception {
        assertRecycledRowTakesItsOwn(modelChosen("MASS", "Orbit A15").findViewById(R.id.rv_productdetail), 1, 3, 0);
    }

    @Test
    public void financePopupOrItsAbsence() throws Exception {
        ProductSetailActivity screen = modelChosen("FP", "Nova Music 2");
        screen.findViewById(R.id.finance_imgview).performClick();
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).containsAll(Arrays.asList("8/2 zero cost", "6/1", "9/0 card EMI", "10/2")));

        screen.findViewById(R.id.select_model_btn).performClick();
        pick("Nova FM Plus");
        // The earlier finance dialog is dismissed first. The final check then shows that tapping
        // finance for a model without schemes opened no new dialog and only put the not-available
        // text on screen.
        ShadowDialog.getLatestDialog().dismiss();
        screen.findViewById(R.id.finance_imgview).performClick();
        waitFor("no finance scheme", () -> texts(screen.getWindow().getDecorView()).contains("Finance Scheme not avaliable"));
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void specificationPopupShowsEachSection() throws Exception {
        ProductSetailActivity screen = modelChosen("HIGH", "Orbit A55");
        screen.findViewById(R.id.specification_txtview).performClick();
        // Each section heading is followed by its label and ": value" pairs, in the order the
        // popup lists them.
        assertEquals(Arrays.asList("OS", "Processor", ": 2.4 GHz", "Chipset", ": Octa core", "OS", ": Android 14",
                "Display", "Resolution", ": 1080x2340", "Size", ": 6.6 inch", "Type", ": AMOLED",
                "Memory", "External Memory Support ", ": Up to 1 TB", "Rom", ": 128 GB", "Ram", ": 6 GB",
                "Camera", "Front", ": 13 MP", "Rear", ": 50 MP + 8 MP",
                "Battery", "Charging type", ": 25 W fast", "Capacity", ": 5000 mAh"),
                texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
    }
}
