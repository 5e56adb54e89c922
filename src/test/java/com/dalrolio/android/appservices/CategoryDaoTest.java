package com.dalrolio.android.appservices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.appdata.BaseYelpApplication;
import com.dalrolio.android.database.MemoryCategoryDao;
import com.dalrolio.android.serializable.Category;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** serializable/Category through the application's category DAO: known categories are reused, parents followed. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppData.class)
public class CategoryDaoTest {

    @Test
    public void parseReusesKnownCategoriesAndAncestorsFollowParents() throws Exception {
        MemoryCategoryDao dao = (MemoryCategoryDao) BaseYelpApplication.getInstance().getCategoryDao();
        Category food = new Category("Food", "food", null, 1);
        Category pizza = new Category("Pizza", "pizza", "food", 2);
        dao.add(food);
        dao.add(pizza);

        Category parsed = Category.CREATOR.parse(new JSONObject("{\"category_filter\":\"pizza\",\"name\":\"Other\"}"));
        assertSame(pizza, parsed);
        assertTrue(parsed.hasAncestor(dao, "food"));
        assertFalse(food.hasAncestor(dao, "pizza"));

        Category unknown = Category.CREATOR.parse(new JSONObject("{\"category_filter\":\"tacos\",\"name\":\"Tacos\"}"));
        assertEquals("Tacos", unknown.getName());
        assertEquals(-1, unknown.getWeight());
    }

    @Test
    public void parentsGoUpToTheTopCategoryNearestFirst() {
        MemoryCategoryDao dao = (MemoryCategoryDao) BaseYelpApplication.getInstance().getCategoryDao();
        Category food = new Category("Food", "food", null, 1);
        Category pizza = new Category("Pizza", "pizza", "food", 2);
        Category slices = new Category("Pizza by the Slice", "slices", "pizza", 3);
        dao.add(food);
        dao.add(pizza);
        dao.add(slices);

        assertEquals(java.util.Arrays.asList(pizza, food), dao.getParents(slices));
    }
}
