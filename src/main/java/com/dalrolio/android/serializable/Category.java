/*
 * Models a category whose filter string alone drives equality, hashing and toString, while name,
 * parent, weight and level are extra data. Instances are written to a parcel field by field and
 * rebuilt through CREATOR. CREATOR, like its JSON parse, first asks the application's category DAO
 * for an instance with the same filter and builds a new one only on a miss. toJson writes back
 * just the name and filter, and hasAncestor walks the DAO's parent links recursively.
 */
package com.dalrolio.android.serializable;

import android.os.Parcel;

import com.dalrolio.android.appdata.BaseYelpApplication;
import com.dalrolio.android.database.CategoryDao;
import com.dalrolio.android.util.StringUtils;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class Category implements BizCategory {
    private String categoryFilter;
    /**
     * Starts at 0 in every constructor and changes only through setLevel or when CREATOR builds a
     * new instance from a parcel.
     */
    private int level;
    private String name;
    /**
     * Categories built by the JSON parse on a DAO miss get -1 here.
     */
    private int weight;
    private String parent;

    public Category(String name, String categoryFilter, int weight) {
        this.name = name;
        this.categoryFilter = categoryFilter;
        this.weight = weight;
        level = 0;
    }

    /**
     * Copies name, filter, parent and weight but not level, so the copy always starts at level 0.
     */
    public Category(Category other) {
        this(other.getName(), other.getCategoryFilter(), other.getParent(), other.getWeight());
    }

    /**
     * Parent is assigned after delegating, so the three-argument constructor leaves it null.
     */
    public Category(String name, String categoryFilter, String parent, int weight) {
        this(name, categoryFilter, weight);
        this.parent = parent;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getWeightString() {
        return String.valueOf(weight);
    }

    public String getCategoryFilter() {
        return categoryFilter;
    }

    @Override
    public String getParent() {
        return parent;
    }

    public int getWeight() {
        return weight;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public static class CategoryNameGetter implements StringUtils.StringConverter<Category> {
        @Override
        public String convert(Category category) {
            return category.getName();
        }
    }

    public static class CategoryFilterGetter implements StringUtils.StringConverter<Category> {
        @Override
        public String convert(Category category) {
            return category.getCategoryFilter();
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(categoryFilter);
        dest.writeString(parent);
        dest.writeInt(weight);
        dest.writeInt(level);
    }

    // Prefers the already known category instance for a filter over a new one.
    public static final JsonParcelCreator<Category> CREATOR = new JsonParcelCreator<Category>() {
        @Override
        public Category createFromParcel(Parcel parcel) {
            // Reads must follow writeToParcel's order exactly: name, filter, parent, weight, then
            // level.
            String name = parcel.readString();
            String categoryFilter = parcel.readString();
            String parent = parcel.readString();
            int weight = parcel.readInt();
            int level = parcel.readInt();
            // On a DAO hit, the name, parent, weight and level just read are discarded in favor of
            // the stored instance.
            Category category = BaseYelpApplication.getInstance().getCategoryDao().getCategoryByFilter(categoryFilter);
            if (category == null) {
                category = new Category(name, categoryFilter, parent, weight);
                category.setLevel(level);
            }
            return category;
        }

        @Override
        public Category[] newArray(int size) {
            return new Category[size];
        }

        @Override
        public Category parse(JSONObject obj) throws JSONException {
            // getString throws JSONException when either "category_filter" or "name" is absent,
            // while a missing "parent" is tolerated by optString.
            String categoryFilter = obj.getString("category_filter");
            String name = obj.getString("name");
            String parent = obj.optString("parent");
            Category category = BaseYelpApplication.getInstance().getCategoryDao().getCategoryByFilter(categoryFilter);
            if (category == null) {
                // A category built from JSON gets weight -1 and keeps level 0.
                return new Category(name, categoryFilter, parent, -1);
            }
            return category;
        }
    };

    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        // Null fields are left out, so JSON from a category with a null name or filter fails
        // parse, which requires both keys.
        if (name != null) {
            json.put("name", name);
        }
        if (categoryFilter != null) {
            json.put("category_filter", categoryFilter);
        }
        return json;
    }

    @Override
    public int hashCode() {
        // Depends only on the filter, matching equals; a null filter hashes to 31 (31 * 1 + 0).
        return (31 * 1) + (categoryFilter == null ? 0 : categoryFilter.hashCode());
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // The instanceof check lets subclasses compare equal to a Category with the same filter.
        if (!(obj instanceof Category)) {
            return false;
        }
        Category other = (Category) obj;
        if (categoryFilter == null) {
            return other.categoryFilter == null;
        } else {
            return categoryFilter.equals(other.categoryFilter);
        }
    }

    /**
     * Returns true when this category's filter or that of any ancestor reachable through
     * getParents matches; the argument must be non-null because equals is called on it.
     */
    public boolean hasAncestor(CategoryDao categoryDao, String categoryFilter) {
        if (categoryFilter.equals(this.categoryFilter)) {
            return true;
        }
        Iterator<Category> iterator = categoryDao.getParents(this).iterator();
        while (iterator.hasNext()) {
            Category ancestor = iterator.next();
            if (ancestor.hasAncestor(categoryDao, categoryFilter)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public String toString() {
        // Returns the filter, which can be null.
        return categoryFilter;
    }
}
