package com.dalrolio.android.network.util;

import com.dalrolio.android.model.network.TalkTopic;

import java.util.List;

/** A page of talk topics and how many there are in all. */
public interface TopicListResponse {
    List<TalkTopic> getTopics();

    int getTotal();
}
