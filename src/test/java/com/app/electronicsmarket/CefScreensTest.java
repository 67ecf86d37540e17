/*
 * Drives the CEF screens through Robolectric against the per-test backend. It covers the category
 * tiles of ProductActivity, the sub-category tiles of ProductCategoryActivity, and
 * ProductSetailActivity. On that last screen, popup menus narrow by size, condenser, star and
 * model before the scheme breakup, finance dialog and specification dialog are shown. Replies are
 * handled only while the main looper is idled, so the helpers poll until a known text or cache
 * size appears. The error tests switch to a backend that answers 500 with no body for every call
 * not listed, then check that lists stay empty and dialogs close.
 */
package com.app.electronicsmarket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.app.electronicsmarket.datamodel.CEFProductData;
import com.app.electronicsmarket.datamodel.DealerCateData;
import com.app.electronicsmarket.datamodel.SubCateData;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Jobs 3, 4, 5, and the CEF side of 8 and 9.
 */
public class CefScreensTest extends AppTestCase {

    /**
     * Starts the screen without signing in or waiting. A null subCatId is still put as an extra,
     * and getStringExtra returns it as null.
     */
    private static ProductSetailActivity open(String type, String catId, String subCatId) {
        Intent intent = new Intent().putExtra("TYPE", type).putExtra("CEFPROCATEID", catId).putExtra("SUBCATEID", subCatId);
        return start(ProductSetailActivity.class, intent);
    }

    /**
     * Polls until the laid-out screen shows the scheme month text. Layout is redone on each poll
     * so that newly bound rows are counted.
     */
    private ProductSetailActivity detail(String type, String catId, String subCatId) throws Exception {
        signedIn("CEF001");
        ProductSetailActivity screen = open(type, catId, subCatId);
        waitFor("products", () -> texts(layout(screen)).contains("Scheme Month : December 2026"));
        return screen;
    }

    /**
     * Picks panel size 32 and then model PN32H10. The model menu is read after the size is chosen,
     * and for size 43 it lists other models.
     */
    private ProductSetailActivity panelModelChosen() throws Exception {
        ProductSetailActivity screen = detail("PANEL", "1", null);
        screen.findViewById(R.id.select_size_btn).performClick();
        assertEquals(Arrays.asList("32", "43"), popupItems());
        pick("32");
        screen.findViewById(R.id.select_model_btn).performClick();
        assertEquals(Arrays.asList("PN32H10", "PN32S20"), popupItems());
        pick("PN32H10");
        return screen;
    }

    /**
     * Gives 0 for a row with no drawable at all, so an unhighlighted row compares equal to 0. The
     * holder exists only after layout, which is why callers lay the screen out first.
     */
    private static int background(RecyclerView list, int row) {
        ColorDrawable background = (ColorDrawable) list.findViewHolderForAdapterPosition(row).itemView.getBackground();
        return background == null ? 0 : background.getColor();
    }

    /**
     * Resolves a colour resource to the ARGB int that ColorDrawable.getColor returns, so the two
     * can be compared.
     */
    private static int color(int res) {
        return RuntimeEnvironment.getApplication().getResources().getColor(res);
    }

    @Test
    public void cefCategoryTilesAreCachedAndOpenTheirScreens() throws Exception {
        signedIn("CEF001");
        ProductActivity screen = start(ProductActivity.class, new Intent());
        RecyclerView tiles = screen.findViewById(R.id.product_rv);
        // The adapter is set only when the category reply is handled, so its presence means the
        // reply has arrived.
        waitFor("categories", () -> tiles.getAdapter() != null);
        assertEquals(6, tiles.getAdapter().getItemCount());
        // The cache maps the name AC to id "5", the same id the AC tile sends below.
        assertEquals("5", DealerCateData.getDataByCateName("AC").ids);
        // Lays the list out so that the tile holders exist before they are clicked.
        layout(screen);

        // Tile 1, the fridge, goes to the sub-category screen. Tile 4, AC, goes straight to the
        // detail screen and carries its image resource.
        tiles.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent fridge = shadowOf(screen).getNextStartedActivity();
        assertEquals(ProductCategoryActivity.class.getName(), fridge.getComponent().getClassName());
        assertEquals("REFRIGERATOR", fridge.getStringExtra("TYPE"));
        assertEquals("2", fridge.getStringExtra("CEFPROCATEID"));

        tiles.findViewHolderForAdapterPosition(4).itemView.performClick();
        Intent ac = shadowOf(screen).getNextStartedActivity();
        assertEquals(ProductSetailActivity.class.getName(), ac.getComponent().getClassName());
        assertEquals("AC", ac.getStringExtra("TYPE"));
        assertEquals("5", ac.getStringExtra("CEFPROCATEID"));
        assertEquals(R.drawable.ac, ac.getIntExtra("PRODUCTIMAGE", 0));
    }

    /**
     * Opens the sub-category screen for a type, checks its heading, taps the given tile, and then
     * starts the detail screen from the intent it sent.
     */
    private ProductSetailActivity subCategoryTapped(String type, String catId, String title, int tile) throws Exception {
        signedIn("CEF001");
        Intent intent = new Intent().putExtra("TYPE", type).putExtra("CEFPROCATEID", catId);
        ProductCategoryActivity screen = start(ProductCategoryActivity.class, intent);
        RecyclerView tiles = screen.findViewById(R.id.product_rv);
        waitFor("sub-categories", () -> tiles.getAdapter() != null);
        assertTrue(texts(layout(screen)).contains(title));
        tiles.findViewHolderForAdapterPosition(tile).itemView.performClick();
        return follow(screen, ProductSetailActivity.class);
    }

    @Test
    public void fridgeSubCategoryTileOpensDetailWithItsIds() throws Exception {
        ProductSetailActivity detail = subCategoryTapped("REFRIGERATOR", "2", "Please Select Refrigerator Category", 1);
        // The fridge has three sub-categories. Tile 1 sends id 22 along with the category id and
        // type it was opened with.
        assertEquals(3, SubCateData.getAllSubCate().size());
        assertEquals("2", detail.getIntent().getStringExtra("CEFPROCATEID"));
        assertEquals("22", detail.getIntent().getStringExtra("SUBCATEID"));
        assertEquals("REFRIGERATOR", detail.getIntent().getStringExtra("TYPE"));
    }

    @Test
    public void washingMachineTilePastTheImagesOpensDetailWithoutImages() throws Exception {
        // The type is passed in lower case here, "washing machine", unlike the other types.
        ProductSetailActivity detail = subCategoryTapped("washing machine", "4", "Please Select Washing Machine Category", 5);
        assertEquals("46", detail.getIntent().getStringExtra("SUBCATEID"));
        // The default is -1, so a result of 0 shows that PRODUCTIMAGE was sent with the value 0
        // rather than left out.
        assertEquals(0, detail.getIntent().getIntExtra("PRODUCTIMAGE", -1));
    }

    @Test
    public void panelSizeThenModelShowsHighlightedSchemeBreakup() throws Exception {
        ProductSetailActivity screen = panelModelChosen();
        List<String> shown = texts(layout(screen));
        assertTrue(shown.containsAll(Arrays.asList("Panel : 32", "Model No : PN32H10", "Amt(\u20b9)")));
        // The sublist runs from Dealer Price to the value after Net Landing. The net is 14990 −
        // 599 = 14391, and 599/14990 ≈ 3.996%, which is shown as 4%. The empty string is the
        // Dealer Price row's percent.
        assertEquals(Arrays.asList("Dealer Price", "14990", "", "Scheme Support", "599", "4%", "Net Landing", "14391"),
                shown.subList(shown.indexOf("Dealer Price"), shown.indexOf("Net Landing") + 2));
        RecyclerView rows = screen.findViewById(R.id.rv_productdetail);
        assertEquals(5, rows.getAdapter().getItemCount());
        assertEquals(0, background(rows, 0));
        assertEquals(color(R.color.txt_color), background(rows, 2));
        assertEquals(color(R.color.light_blue), background(rows, 3));
        assertEquals(color(R.color.colorAccent), background(rows, 4));
    }

    @Test
    public void recycledSchemeRowTakesItsOwnPercentAndColours() throws Exception {
        // Rows 1, 2 and 0 are the row with a percent (Scheme Support, 4%), a highlighted row, and
        // a plain row, in the order the helper binds them.
        assertRecycledRowTakesItsOwn(panelModelChosen().findViewById(R.id.rv_productdetail), 1, 2, 0);
    }

    @Test
    public void productsOfEveryViewTypeAreKept() throws Exception {
        signedIn("CEF003");
        ProductSetailActivity screen = open("PANEL", "1", null);
        // Waiting until the cache holds four products shows that products of every view type are
        // kept together, not just one type's.
        waitFor("both view types", () -> CEFProductData.getAllCEFProduct().size() == 4);
        screen.findViewById(R.id.select_size_btn).performClick();
        pick("43");
        screen.findViewById(R.id.select_model_btn).performClick();
        List<String> models = popupItems();
        // The list is sorted so that the check doesn't depend on which view type's products come
        // first.
        Collections.sort(models);
        assertEquals(Arrays.asList("PN43F30", "PN43Q50"), models);
    }

    @Test
    public void anEmptyViewTypeLeavesTheButtonsOfTheOthersProducts() throws Exception {
        signedIn("CEF003");
        ProductSetailActivity screen = open("MWO", "3", null);
        waitFor("products", () -> CEFProductData.getAllCEFProduct().size() == 3);
        // settle lets any reply still in flight run before the check, so a late reply cannot hide
        // the buttons afterwards unseen.
        settle();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.finance_imgview).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.specification_txtview).getVisibility());
    }

    @Test
    public void errorRepliesLeaveTheScreensStanding() throws Exception {
        signedIn("CEF001");
        // One empty category row is saved first, so a count of 1 afterwards shows that the 500
        // reply did not clear the cache.
        new DealerCateData().save();
        // An empty map makes every call answer 500 with no body.
        brokenBackend(Collections.emptyMap());
        ProductActivity categories = start(ProductActivity.class, new Intent());
        waitForReply("maincategory");
        assertNull(((RecyclerView) categories.findViewById(R.id.product_rv)).getAdapter());
        assertEquals(1, DealerCateData.getAllDealerCateData().size());

        ProductSetailActivity noViewTypes = open("PANEL", "1", null);
        // This only waits for the dialog to close after the view type call fails. Nothing else is
        // asserted for this screen.
        waitFor("view type error", () -> !noViewTypes.progressDialog.isShowing());
    }

    @Test
    public void productErrorReplyClosesTheDialog() throws Exception {
        signedIn("CEF001");
        // Only getViewType is answered, with the single view type V1, so the getProducts call that
        // follows gets the 500.
        brokenBackend(Collections.singletonMap("getViewType", "[{\"view_type\":\"V1\"}]"));
        ProductSetailActivity noProducts = open("PANEL", "1", null);
        // waitForReply returns once getProducts has been answered and the main looper has run a
        // while longer, so the dialog check sees the reply already handled.
        waitForReply("getProducts");
        assertFalse(noProducts.progressDialog.isShowing());
    }

    @Test
    public void acNarrowsBySizeCondenserAndStar() throws Exception {
        // AC narrows in this order: ton, then condenser, then star, then model. Choosing 1.5, PFC
        // and 5* leaves the single model AC15P5.
        ProductSetailActivity screen = detail("AC", "5", null);
        screen.findViewById(R.id.select_size_btn).performClick();
        pick("1.5");
        screen.findViewById(R.id.select_condense_btn).performClick();
        assertEquals(Arrays.asList("Copper", "PFC"), popupItems());
        pick("PFC");
        screen.findViewById(R.id.select_star_btn).performClick();
        // The star menu lists 5* before 3*, and the test expects exactly that order.
        assertEquals(Arrays.asList("5*", "3*"), popupItems());
        pick("5*");
        screen.findViewById(R.id.select_model_btn).performClick();
        assertEquals(Arrays.asList("AC15P5"), popupItems());
        pick("AC15P5");
        List<String> shown = texts(layout(screen));
        assertTrue(shown.containsAll(Arrays.asList("Ton : 1.5", "Condenser : PFC", "Star : 5*", "Model No : AC15P5", "34990")));
    }

    @Test
    public void fridgeNarrowsByStarAndShowsColourChipsInReverse() throws Exception {
        ProductSetailActivity screen = detail("REFRIGERATOR", "2", "21");
        screen.findViewById(R.id.select_star_btn).performClick();
        // Before a size is chosen, the star menu has no items.
        assertTrue(popupItems().isEmpty());
        screen.findViewById(R.id.select_size_btn).performClick();
        assertEquals(Arrays.asList("192", "198"), popupItems());
        pick("192");
        screen.findViewById(R.id.select_star_btn).performClick();
        assertEquals(Arrays.asList("3*", "2*"), popupItems());
        pick("3*");
        screen.findViewById(R.id.select_model_btn).performClick();
        pick("RF192D3");
        // The chips are read without a layout pass, because texts only checks visibility.
        assertEquals(Arrays.asList("Red", "Blue"), texts(screen.findViewById(R.id.linear_mobile_color)));
        assertTrue(texts(layout(screen)).contains("15490"));
    }

    @Test
    public void emptyProductListAndViewTypeRefusalAreShown() throws Exception {
        signedIn("CEF001");
        ProductSetailActivity empty = open("REFRIGERATOR", "2", "23");
        // Sub-category 23 has no products. The screen shows the empty-list text and hides the
        // finance button, and the cache is left empty.
        waitFor("empty list", () -> texts(empty.getWindow().getDecorView()).contains("Data not avaliable"));
        assertEquals(View.GONE, empty.findViewById(R.id.finance_imgview).getVisibility());
        assertTrue(CEFProductData.getAllCEFProduct().isEmpty());

        // Signing in CEF002 replaces CEF001, so the second screen asks for view types as CEF002
        // and shows the refusal naming that dealer.
        signedIn("CEF002");
        ProductSetailActivity refused = open("MWO", "3", null);
        waitFor("view type refusal", () -> texts(refused.getWindow().getDecorView()).contains("No view type for dealer CEF002"));
    }

    @Test
    public void financePopupShowsTheModelsLenders() throws Exception {
        ProductSetailActivity screen = panelModelChosen();
        screen.findViewById(R.id.finance_imgview).performClick();
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        // The dialog's texts alternate between a lender name and its scheme text, giving five
        // lenders for PN32H10.
        assertEquals(Arrays.asList("Bajaj", "10/2 zero cost", "HDB", "9/1", "Pine Labs", "6/0 card EMI", "Home Credit", "12/3", "Capital First", "8/1"),
                texts(popup.getWindow().getDecorView()));
    }

    @Test
    public void specificationPopupShowsBasicThenAdditionalFeatures() throws Exception {
        ProductSetailActivity screen = panelModelChosen();
        screen.findViewById(R.id.specification_txtview).performClick();
        List<String> shown = texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        // Each group name is followed by pairs of a feature and its value prefixed with ": ".
        // Basic Features has one pair, and Picture and Sound have two each.
        assertEquals(Arrays.asList("Basic Features", "Basic Features", ": HD Ready LED",
                "Picture", "HDR", ": No", "Resolution", ": 1366x768",
                "Sound", "Dolby", ": Yes", "Output", ": 20 W"), shown);
    }
}
