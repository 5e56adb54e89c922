/*
 * Groups the photos and videos of a category and keeps a derived list of both, sorted by position,
 * in combinedMedia. JSON parsing, parcel reading and addMedia each rebuild that list after
 * changing the photo or video lists, so getCombinedMedia and getCount depend on one of them having
 * run first. createAll builds a category named all_media from an arbitrary media list.
 */
package com.dalrolio.android.serializable;

import android.os.Parcel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MediaCategory extends _MediaCategory {

    private ArrayList<Media> combinedMedia;

    public static final JsonParcelCreator<MediaCategory> CREATOR = new JsonParcelCreator<MediaCategory>() {
        @Override
        public MediaCategory[] newArray(int size) {
            return new MediaCategory[size];
        }

        @Override
        public MediaCategory createFromParcel(Parcel in) {
            MediaCategory category = new MediaCategory();
            category.readFromParcel(in);
            return category;
        }

        @Override
        public MediaCategory parse(JSONObject json) throws JSONException {
            MediaCategory category = new MediaCategory();
            category.populateFromJson(json);
            return category;
        }
    };

    public static MediaCategory createAll(List<Media> mediaList) {
        MediaCategory all = new MediaCategory();
        all.mName = "all_media";
        // mMediaCount is the raw input size, counting duplicates and items that are neither Photo
        // nor Video, so it can exceed getCount.
        all.mMediaCount = mediaList.size();

        all.mPhotos = new ArrayList<Photo>();
        all.mVideos = new ArrayList<Video>();
        all.addMedia(mediaList);

        return all;
    }

    @Override
    public void populateFromJson(JSONObject json) throws JSONException {
        super.populateFromJson(json);

        combinedMedia = buildCombinedList();
    }

    @Override
    public void readFromParcel(Parcel in) {
        super.readFromParcel(in);

        combinedMedia = buildCombinedList();
    }

    public ArrayList<Media> getCombinedMedia() {
        return combinedMedia;
    }

    public int getCount() {
        return combinedMedia.size();
    }

    /**
     * Merging through hash sets drops duplicates by Photo and Video equality and discards the
     * previous order; items of any other Media type are ignored. mPhotos and mVideos must be
     * non-null before this runs, which createAll arranges.
     */
    public void addMedia(List<Media> mediaList) {
        HashSet<Photo> photos = new HashSet<Photo>(mPhotos);
        HashSet<Video> videos = new HashSet<Video>(mVideos);
        for (Media media : mediaList) {
            if (media instanceof Photo) {
                photos.add((Photo)media);
            } else if (media instanceof Video) {
                videos.add((Video)media);
            }
        }

        mPhotos = new ArrayList<Photo>(photos);
        mVideos = new ArrayList<Video>(videos);

        combinedMedia = buildCombinedList();
    }

    private ArrayList<Media> buildCombinedList() {
        ArrayList<Media> combinedList = new ArrayList<Media>();
        combinedList.addAll(mPhotos);
        combinedList.addAll(mVideos);

        // Photos are added before videos and Collections.sort is stable, so on equal positions
        // photos stay first; for example positions 3, 1, 2 come out as 1, 2, 3.
        Collections.sort(combinedList, new Comparator<Media>() {
            @Override
            public int compare(Media o1, Media o2) {
                return o1.getPosition() - o2.getPosition();
            }
        });

        return combinedList;
    }
}
