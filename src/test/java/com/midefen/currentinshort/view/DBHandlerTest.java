/*
 * Checks DBHandler's category and description tables under Robolectric: counts, reads in order,
 * updates and clearing, with the counts assuming each test starts on an empty database.
 */
package com.midefen.currentinshort.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DBHandlerTest {

    private final DBHandler db = new DBHandler(RuntimeEnvironment.getApplication());

    @Test
    public void categoriesAreAddedUpdatedAndRemoved() {
        db.addCategory(new Category(1, "World", "world.png", "world_main.png"));
        db.addCategory(new Category(2, "Sports", "sports.png", "sports_main.png"));
        assertEquals(2, db.getCategoryCount());
        assertEquals("[1 World world.png world_main.png, 2 Sports sports.png sports_main.png]", rows(db.getAllCategory()));

        // updateCategory rewrites the row whose id matches, here id 2, and leaves the others as
        // they were.
        db.updateCategory(new Category(2, "Sport", "sport.png", "sport_main.png"));
        assertEquals("[1 World world.png world_main.png, 2 Sport sport.png sport_main.png]", rows(db.getAllCategory()));

        // updateAllCategory writes the given values, id included, into every row, so both rows
        // become 3 All.
        db.updateAllCategory(new Category(3, "All", "all.png", "all_main.png"));
        assertEquals("[3 All all.png all_main.png, 3 All all.png all_main.png]", rows(db.getAllCategory()));

        // removeCategory clears the whole table.
        db.removeCategory();
        assertEquals(0, db.getCategoryCount());
        assertTrue(db.getAllCategory().isEmpty());
    }

    @Test
    public void descriptionsOfACategoryAndLanguageComeNewestFirst() {
        // Descriptions get ids 1 to 5 in insertion order, as the ids 4 and 1 read back below show.
        db.addDescription(new Description("1", "first", "en"));
        db.addDescription(new Description("2", "other category", "en"));
        db.addDescription(new Description("1", "other language", "fr"));
        db.addDescription(new Description("1", "last", "en"));
        db.addDescription(new Description("12", "category twelve", "en"));
        assertEquals(5, db.getDescrptionCount());

        List<String> found = new ArrayList<>();
        // Only category 1 with language en matches, and category 12 is left out, so the match is
        // exact; the highest id comes first.
        for (Description description : db.getAllDescription(1, "en")) {
            found.add(description.getID() + " " + description.getCategoryID() + " "
                    + description.getCategoryDesc() + " " + description.getCategoryLang());
        }
        assertEquals("[4 1 last en, 1 1 first en]", found.toString());

        db.removeDescription();
        assertEquals(0, db.getDescrptionCount());
    }

    /**
     * Joins each category's four fields with spaces, in list order.
     */
    private static String rows(List<Category> categories) {
        List<String> rows = new ArrayList<>();
        for (Category c : categories) {
            rows.add(c.getCategoryID() + " " + c.getCategoryName() + " " + c.getCategoryImage() + " " + c.getCategoryMainImage());
        }
        return rows.toString();
    }
}
