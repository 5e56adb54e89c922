package com.dalrolio.android.model.network;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalrolio.parcelgen.JsonUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link SearchSeparator}: its fields, Parcel and JSON forms. Edit SearchSeparator, not this file.
 */
public abstract class BaseSearchSeparator implements Parcelable {

    protected String id;
    protected com.dalrolio.android.model.search.network.v1.SearchContext searchContext;
    protected List<SeparatorItem> items;
    protected int position;
    protected com.dalrolio.android.model.network.v2.SearchSource source;
    protected String sourceInfo;
    protected String title;
    protected String separatorTypeName;
    protected SeparatorLocation location;
    protected String subtitle;
    protected String name;
    protected String alias;
    protected String extra;
    protected String url;
    protected boolean visible;
    protected String sectionHeaderTypeName;
    protected int count;
    protected int flags;
    protected int offset;
    protected int version;

    protected BaseSearchSeparator() {
        super();
    }

    public String getId() {
        return id;
    }

    public com.dalrolio.android.model.search.network.v1.SearchContext getSearchContext() {
        return searchContext;
    }

    public List<SeparatorItem> getItems() {
        return items;
    }

    public int getPosition() {
        return position;
    }

    public com.dalrolio.android.model.network.v2.SearchSource getSource() {
        return source;
    }

    public String getSourceInfo() {
        return sourceInfo;
    }

    public String getTitle() {
        return title;
    }

    public String getSeparatorTypeName() {
        return separatorTypeName;
    }

    public SeparatorLocation getLocation() {
        return location;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getName() {
        return name;
    }

    public String getAlias() {
        return alias;
    }

    public String getExtra() {
        return extra;
    }

    public String getUrl() {
        return url;
    }

    public boolean isVisible() {
        return visible;
    }

    public String getSectionHeaderTypeName() {
        return sectionHeaderTypeName;
    }

    public int getCount() {
        return count;
    }

    public int getFlags() {
        return flags;
    }

    public int getOffset() {
        return offset;
    }

    public int getVersion() {
        return version;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(id);
        parcel.writeValue(searchContext);
        parcel.writeValue(items);
        parcel.writeInt(position);
        parcel.writeValue(source);
        parcel.writeValue(sourceInfo);
        parcel.writeValue(title);
        parcel.writeValue(separatorTypeName);
        parcel.writeValue(location);
        parcel.writeValue(subtitle);
        parcel.writeValue(name);
        parcel.writeValue(alias);
        parcel.writeValue(extra);
        parcel.writeValue(url);
        parcel.writeInt(visible ? 1 : 0);
        parcel.writeValue(sectionHeaderTypeName);
        parcel.writeInt(count);
        parcel.writeInt(this.flags);
        parcel.writeInt(offset);
        parcel.writeInt(version);
    }

    public void readFromParcel(Parcel in) {
        id = (String) in.readValue(BaseSearchSeparator.class.getClassLoader());
        searchContext = (com.dalrolio.android.model.search.network.v1.SearchContext) in.readValue(BaseSearchSeparator.class.getClassLoader());
        items = (List<SeparatorItem>) in.readValue(BaseSearchSeparator.class.getClassLoader());
        position = in.readInt();
        source = (com.dalrolio.android.model.network.v2.SearchSource) in.readValue(BaseSearchSeparator.class.getClassLoader());
        sourceInfo = (String) in.readValue(BaseSearchSeparator.class.getClassLoader());
        title = (String) in.readValue(BaseSearchSeparator.class.getClassLoader());
        separatorTypeName = (String) in.readValue(BaseSearchSeparator.class.getClassLoader());
        location = (SeparatorLocation) in.readValue(BaseSearchSeparator.class.getClassLoader());
        subtitle = (String) in.readValue(BaseSearchSeparator.class.getClassLoader());
        name = (String) in.readValue(BaseSearchSeparator.class.getClassLoader());
        alias = (String) in.readValue(BaseSearchSeparator.class.getClassLoader());
        extra = (String) in.readValue(BaseSearchSeparator.class.getClassLoader());
        url = (String) in.readValue(BaseSearchSeparator.class.getClassLoader());
        visible = in.readInt() != 0;
        sectionHeaderTypeName = (String) in.readValue(BaseSearchSeparator.class.getClassLoader());
        count = in.readInt();
        flags = in.readInt();
        offset = in.readInt();
        version = in.readInt();
    }

    public void populateFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("id")) {
            id = json.optString("id");
        }
        if (!json.isNull("search_context")) {
            searchContext = com.dalrolio.android.model.search.network.v1.SearchContext.CREATOR.parse(json.getJSONObject("search_context"));
        }
        if (!json.isNull("items")) {
            items = JsonUtil.parseJsonList(json.getJSONArray("items"), SeparatorItem.CREATOR);
        } else {
            items = new ArrayList<SeparatorItem>();
        }
        position = json.optInt("position");
        if (!json.isNull("source")) {
            source = com.dalrolio.android.model.network.v2.SearchSource.CREATOR.parse(json.getJSONObject("source"));
        }
        if (!json.isNull("source_info")) {
            sourceInfo = json.optString("source_info");
        }
        if (!json.isNull("title")) {
            title = json.optString("title");
        }
        if (!json.isNull("separator_type")) {
            separatorTypeName = json.optString("separator_type");
        }
        if (!json.isNull("location")) {
            location = SeparatorLocation.CREATOR.parse(json.getJSONObject("location"));
        }
        if (!json.isNull("subtitle")) {
            subtitle = json.optString("subtitle");
        }
        if (!json.isNull("name")) {
            name = json.optString("name");
        }
        if (!json.isNull("alias")) {
            alias = json.optString("alias");
        }
        if (!json.isNull("extra")) {
            extra = json.optString("extra");
        }
        if (!json.isNull("url")) {
            url = json.optString("url");
        }
        visible = json.optBoolean("is_visible");
        if (!json.isNull("section_header_type")) {
            sectionHeaderTypeName = json.optString("section_header_type");
        }
        count = json.optInt("count");
        flags = json.optInt("flags");
        offset = json.optInt("offset");
        version = json.optInt("version");
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (id != null) {
            json.put("id", id);
        }
        if (searchContext != null) {
            json.put("search_context", searchContext.writeJSON());
        }
        if (items != null) {
            JSONArray array = new JSONArray();
            for (SeparatorItem item : items) {
                array.put(item.writeJSON());
            }
            json.put("items", array);
        }
        json.put("position", position);
        if (source != null) {
            json.put("source", source.writeJSON());
        }
        if (sourceInfo != null) {
            json.put("source_info", sourceInfo);
        }
        if (title != null) {
            json.put("title", title);
        }
        if (separatorTypeName != null) {
            json.put("separator_type", separatorTypeName);
        }
        if (location != null) {
            json.put("location", location.writeJSON());
        }
        if (subtitle != null) {
            json.put("subtitle", subtitle);
        }
        if (name != null) {
            json.put("name", name);
        }
        if (alias != null) {
            json.put("alias", alias);
        }
        if (extra != null) {
            json.put("extra", extra);
        }
        if (url != null) {
            json.put("url", url);
        }
        json.put("is_visible", visible);
        if (sectionHeaderTypeName != null) {
            json.put("section_header_type", sectionHeaderTypeName);
        }
        json.put("count", count);
        json.put("flags", flags);
        json.put("offset", offset);
        json.put("version", version);
        return json;
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object == null || object.getClass() != getClass()) {
            return false;
        }
        BaseSearchSeparator that = (BaseSearchSeparator) object;
        return Objects.equals(id, that.id)
                && Objects.equals(searchContext, that.searchContext)
                && Objects.equals(items, that.items)
                && position == that.position
                && Objects.equals(source, that.source)
                && Objects.equals(sourceInfo, that.sourceInfo)
                && Objects.equals(title, that.title)
                && Objects.equals(separatorTypeName, that.separatorTypeName)
                && Objects.equals(location, that.location)
                && Objects.equals(subtitle, that.subtitle)
                && Objects.equals(name, that.name)
                && Objects.equals(alias, that.alias)
                && Objects.equals(extra, that.extra)
                && Objects.equals(url, that.url)
                && visible == that.visible
                && Objects.equals(sectionHeaderTypeName, that.sectionHeaderTypeName)
                && count == that.count
                && flags == that.flags
                && offset == that.offset
                && version == that.version;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, searchContext, items, position, source, sourceInfo, title, separatorTypeName, location, subtitle, name, alias, extra, url, visible, sectionHeaderTypeName, count, flags, offset, version);
    }

}
