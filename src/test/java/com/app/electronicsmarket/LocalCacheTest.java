/*
 * Checks the SQLite file the application opens and the static lookups of the datamodel classes.
 * Rows are written through each model's save(), and column() reads the file back over its own
 * read-only connection, so the assertions see what was stored rather than what the model objects
 * hold. The Id assertions expect every test to begin with empty tables.
 */
package com.app.electronicsmarket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.activeandroid.query.Delete;
import com.app.electronicsmarket.datamodel.CEFProductData;
import com.app.electronicsmarket.datamodel.DealerCateData;
import com.app.electronicsmarket.datamodel.MobileProductData;
import com.app.electronicsmarket.datamodel.SchemeHeaderData;
import com.app.electronicsmarket.datamodel.SubCateData;
import com.app.electronicsmarket.datamodel.TargetAcchievmentData;
import com.app.electronicsmarket.datamodel.UserDetail;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Job 12: the database that the application opens, and the lookups of datamodel/.
 */
public class LocalCacheTest extends AppTestCase {

    /**
     * Reads the app's database file by path, bypassing the model layer, and collects column 0 of
     * each row as text, so integer Ids come back as strings such as "1". Both the database and the
     * cursor close when the try block ends.
     */
    private static List<String> column(String sql) {
        String path = RuntimeEnvironment.getApplication().getDatabasePath("SchemeComunicator.db").getPath();
        List<String> values = new ArrayList<>();
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY);
             Cursor cursor = db.rawQuery(sql, null)) {
            while (cursor.moveToNext()) {
                values.add(cursor.getString(0));
            }
        }
        return values;
    }

    /**
     * The ton argument is stored in panel_in_inches, the field that the size lookups below match
     * on. save() inserts a new row with the next Id.
     */
    private static CEFProductData ac(String models, String ton, String condenser, String star) {
        CEFProductData product = new CEFProductData();
        product.models = models;
        product.panel_in_inches = ton;
        product.condenser = condenser;
        product.star = star;
        product.save();
        return product;
    }

    private static DealerCateData category(String ids, String name) {
        DealerCateData category = new DealerCateData();
        category.ids = ids;
        category.cat_name = name;
        category.save();
        return category;
    }

    @Test
    public void applicationOpensTheDatabaseWithTheEightModels() {
        // sqlite_sequence, which AUTOINCREMENT tables create, matches 'sqlite%' and is dropped
        // along with android_metadata, so the list holds only the model tables, sorted by name.
        assertEquals(Arrays.asList("CEFProductData", "DealerCateData", "MobileProductData", "SchemeHeaderData", "StudentData",
                "SubCateData", "TargetAcchievmentData", "UserDetail"),
                column("SELECT name FROM sqlite_master WHERE type='table' AND name NOT LIKE 'sqlite%' AND name <> 'android_metadata' ORDER BY name"));
    }

    @Test
    public void lookupsMatchExactTextAndSingleOnesAnswerTheFirstRowOrNull() {
        ac("AC15C5", "1.5", "Copper", "5*");
        ac("AC15P3", "1.5", "PFC", "3*");
        // Matching is on exact text. "1.50" finds neither row although both store "1.5", and a
        // lower-case model name finds nothing.
        assertTrue(CEFProductData.getByPanelSize("1.50").isEmpty());
        assertEquals(2, CEFProductData.getByPanelSize("1.5").size());
        assertEquals("AC15C5", CEFProductData.getCEFProduct().models);
        assertNull(CEFProductData.getByOnlyModel("ac15c5"));

        category("7", "Gold");
        category("8", "Gold");
        // Two categories share the name Gold, and the lookup answers the one saved first, ids "7".
        // An unknown name gives null.
        assertEquals("7", DealerCateData.getDataByCateName("Gold").ids);
        assertNull(DealerCateData.getDataByCateName("Silver"));

        // No mobile product is saved in this test, so the single lookup gives null and the list
        // lookup an empty list.
        assertNull(MobileProductData.getByProductModelSingle("Orbit A15"));
        assertTrue(MobileProductData.getByProductModel("Orbit A15").isEmpty());

        SchemeHeaderData section = new SchemeHeaderData();
        section.scheme_header = "Net Basic DP";
        section.amount = "14700";
        section.save();
        assertEquals("14700", SchemeHeaderData.getBySchemeHeader("Net Basic DP").amount);
        TargetAcchievmentData target = new TargetAcchievmentData();
        target.dealer_code = "MOB001";
        target.dealer_name = "Gupta Mobiles";
        target.save();
        assertEquals("Gupta Mobiles", TargetAcchievmentData.getByDealerCode("MOB001").dealer_name);
        assertNull(TargetAcchievmentData.getByDealerCode("MOB002"));
    }

    @Test
    public void acModelsNarrowBySizeCondenserAndStar() {
        ac("AC15C5", "1.5", "Copper", "5*");
        ac("AC15P3", "1.5", "PFC", "3*");
        ac("AC15P5", "1.5", "PFC", "5*");
        ac("AC10P5", "1.0", "PFC", "5*");
        // Of the four models, size 1.5 with PFC leaves AC15P3 and AC15P5, and adding star 5*
        // leaves only AC15P5. An empty condenser matches nothing rather than acting as a wildcard.
        assertEquals(2, CEFProductData.getAcStar("1.5", "PFC").size());
        List<CEFProductData> models = CEFProductData.getAcModel("1.5", "PFC", "5*");
        assertEquals(1, models.size());
        assertEquals("AC15P5", models.get(0).models);
        assertTrue(CEFProductData.getAcModel("1.5", "", "5*").isEmpty());
    }

    @Test
    public void truncateRestartsIdsAndDeleteClearsTheTable() {
        signedIn("CEF001");
        UserDetail second = new UserDetail();
        second.dealer_code = "MOB001";
        second.save();
        assertEquals(Arrays.asList("1", "2"), column("SELECT Id FROM UserDetail"));
        UserDetail.truncate(UserDetail.class);
        assertTrue(UserDetail.getAllUser().isEmpty());
        signedIn("MOB001");
        // The stub tables use AUTOINCREMENT, under which deleting rows alone would not hand out Id
        // 1 again. Seeing 1 after Ids 1 and 2 shows that truncate also restarted the table's id
        // counter.
        assertEquals(Arrays.asList("1"), column("SELECT Id FROM UserDetail"));

        SubCateData sub = new SubCateData();
        sub.subcat_name = "Top Load";
        sub.save();
        // The second save of the same object updates its own row, so the table ends with one row
        // holding the later name, not two rows.
        sub.subcat_name = "Front Load";
        sub.save();
        assertEquals(Arrays.asList("Front Load"), column("SELECT subcat_name FROM SubCateData"));
        new Delete().from(SubCateData.class).execute();
        assertTrue(SubCateData.getAllSubCate().isEmpty());
    }
}
