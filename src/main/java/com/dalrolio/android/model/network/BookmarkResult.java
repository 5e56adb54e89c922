package com.dalrolio.android.model.network;

import com.dalrolio.android.serializable.YelpBookmark;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The answer to a bookmark added: the bookmark and the profile tasks it completed (their aliases).
 */
public class BookmarkResult {
    private final YelpBookmark bookmark;
    private final List<String> taskAliases;

    public BookmarkResult(YelpBookmark bookmark, List<String> taskAliases) {
        this.bookmark = bookmark;
        this.taskAliases = taskAliases;
    }

    public static BookmarkResult parse(JSONObject data) throws JSONException {
        JSONArray tasks = data.optJSONArray("completed_tasks");
        List<String> aliases = new ArrayList<>();
        for (int i = 0; tasks != null && i < tasks.length(); i++) {
            aliases.add(tasks.getString(i));
        }
        return new BookmarkResult(YelpBookmark.CREATOR.parse(data.getJSONObject("bookmark")), aliases);
    }

    public YelpBookmark getBookmark() {
        return bookmark;
    }

    public List<String> getTaskAliases() {
        return taskAliases;
    }
}
