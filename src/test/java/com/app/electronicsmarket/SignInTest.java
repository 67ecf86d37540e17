/*
 * Signs dealers in through LoginActivity, started with the launcher intent, and follows them to
 * the screen they land on. signIn() only fills the two fields and taps the button. signInAndLand()
 * also waits for the login screen to finish, checks that exactly one UserDetail row holds the
 * dealer and follows the started activity. The other tests cover a refusal, error replies, logout
 * from both landing screens and the path from a dealer category tile to its tablets.
 */
package com.app.electronicsmarket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.app.electronicsmarket.activities.DealerCategoryActivity;
import com.app.electronicsmarket.activities.LoginActivity;
import com.app.electronicsmarket.activities.MobileSubCategoryActivity;
import com.app.electronicsmarket.datamodel.DealerCateData;
import com.app.electronicsmarket.datamodel.UserDetail;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/**
 * Jobs 1, 2 and 10: sign-in from the launcher, log out, and the dealer-category screen.
 */
public class SignInTest extends AppTestCase {

    private LoginActivity signIn(String dealerCode, String password) {
        Context context = RuntimeEnvironment.getApplication();
        // The intent is the one the package manager reports for launching the app from its icon,
        // so the login starts as it would from the launcher.
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        LoginActivity login = start(LoginActivity.class, launcher);
        ((EditText) login.findViewById(R.id.dealer_code_edt)).setText(dealerCode);
        ((EditText) login.findViewById(R.id.password_edt)).setText(password);
        login.findViewById(R.id.sign_in_btn).performClick();
        return login;
    }

    private <T extends Activity> T signInAndLand(String dealerCode, String password, Class<T> landing) throws Exception {
        LoginActivity login = signIn(dealerCode, password);
        waitFor("sign-in", login::isFinishing);
        // There is exactly one row: in mobileDealersLandByUserType the second sign-in replaces the
        // first dealer's row instead of adding to it.
        assertEquals(1, UserDetail.getAllUser().size());
        assertEquals(dealerCode, UserDetail.getUser().dealer_code);
        return follow(login, landing);
    }

    @Test
    public void cefDealerSignsInAndEveryColumnIsStored() throws Exception {
        ProductActivity landing = signInAndLand("CEF001", "cef@123", ProductActivity.class);
        UserDetail user = UserDetail.getUser();
        assertEquals("1", user.user_id);
        assertEquals("sharma@dealers.example", user.email);
        assertEquals("1", user.user_type);
        assertEquals("1", user.view_type);
        assertEquals("CEF Partner", user.scheme_cat_name);
        assertEquals("CEF", user.login_code);
        assertEquals("0", user.scheme_cat);
        assertEquals("GRID", user.selected_display_type);
        assertEquals("Sharma Electronics", user.dealer_name);
        assertTrue(texts(layout(landing)).contains("Welcome Partner : Sharma Electronics"));
    }

    @Test
    public void mobileDealersLandByUserType() throws Exception {
        // Mobile dealers are routed by user_type, 2 to the phone categories and 1 to the dealer
        // categories. The CEF dealer also has user_type 1 yet lands on ProductActivity, so
        // user_type alone does not pick the screen.
        signInAndLand("MOB001", "mob@123", MobileSubCategoryActivity.class);
        assertEquals("2", UserDetail.getUser().user_type);
        signInAndLand("MOB002", "mob@456", DealerCategoryActivity.class);
        assertEquals("1", UserDetail.getUser().user_type);
    }

    @Test
    public void refusedSignInShowsTheBackendsMessageAndStays() throws Exception {
        LoginActivity login = signIn("CEF001", "wrong");
        waitFor("refusal", () -> texts(login.getWindow().getDecorView()).contains("Invalid dealer code or password"));
        assertFalse(login.isFinishing());
        assertNull(UserDetail.getUser());
    }

    @Test
    public void errorRepliesShowTheStatusOrLeaveTheScreenEmpty() throws Exception {
        // On error replies, the login shows the HTTP status text and stays open. The
        // dealer-category screen never gets an adapter once its progress dialog closes, so no
        // tiles appear.
        brokenBackend(Collections.emptyMap());
        LoginActivity login = signIn("CEF001", "cef@123");
        waitFor("error status", () -> texts(login.getWindow().getDecorView()).contains("Internal Server Error"));
        assertFalse(login.isFinishing());

        signedIn("MOB002");
        DealerCategoryActivity dealerCategories = start(DealerCategoryActivity.class, new Intent());
        // The progress dialog closing marks the end of the failed request. Waiting on the adapter
        // instead would never succeed.
        waitFor("dealer category error", () -> !dealerCategories.progressDialog.isShowing());
        assertNull(((RecyclerView) dealerCategories.findViewById(R.id.product_rv)).getAdapter());
    }

    private void logsOut(Activity screen) throws Exception {
        View logout = screen.findViewById(R.id.logOut);
        assertEquals(View.VISIBLE, logout.getVisibility());
        logout.performClick();
        // The user table is already empty right after the click, before the login screen is
        // followed, and the screen that logged out is finishing.
        assertTrue(UserDetail.getAllUser().isEmpty());
        follow(screen, LoginActivity.class);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void logoutClearsTheUserAndOpensSignIn() throws Exception {
        signedIn("CEF001");
        logsOut(start(ProductActivity.class, new Intent()));
        signedIn("MOB001");
        logsOut(start(MobileSubCategoryActivity.class, new Intent()));
    }

    @Test
    public void dealerCategoryTileLeadsToProductsOfThatCategory() throws Exception {
        DealerCategoryActivity dealerCategories = signInAndLand("MOB002", "mob@456", DealerCategoryActivity.class);
        RecyclerView tiles = dealerCategories.findViewById(R.id.product_rv);
        waitFor("dealer categories", () -> tiles.getAdapter() != null);
        assertEquals(2, DealerCateData.getAllDealerCateData().size());
        // The second stored category, Gold, is the tile at position 1. Its click passes
        // DEALERCATEID 8, which the phone screen hands on unchanged to the detail screen.
        assertEquals("Gold", DealerCateData.getAllDealerCateData().get(1).cat_name);
        layout(dealerCategories);
        tiles.findViewHolderForAdapterPosition(1).itemView.performClick();

        MobileSubCategoryActivity phones = follow(dealerCategories, MobileSubCategoryActivity.class);
        assertEquals("8", phones.getIntent().getStringExtra("DEALERCATEID"));
        layout(phones);
        ((RecyclerView) phones.findViewById(R.id.product_rv)).findViewHolderForAdapterPosition(5).itemView.performClick();

        ProductSetailActivity detail = follow(phones, ProductSetailActivity.class);
        assertEquals("8", detail.getIntent().getStringExtra("DEALERCATEID"));
        assertEquals("TAB", detail.getIntent().getStringExtra("PRODUCTCATETYPE"));
        // Products load after the detail screen opens, so the stored list is polled until the
        // tablets of category 8 arrive.
        waitFor("tablets of category 8", () -> !com.app.electronicsmarket.datamodel.MobileProductData.getAllMobileProduct().isEmpty());
        assertEquals("Orbit Tab A9", com.app.electronicsmarket.datamodel.MobileProductData.getMobileProduct().model_name);
    }
}
