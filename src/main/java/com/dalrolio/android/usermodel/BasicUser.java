package com.dalrolio.android.usermodel;

/** A user as a list of people shows one: the id that opens the user or addresses a message, and the name. */
public class BasicUser {
    public final String id;
    public final String name;

    public BasicUser(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
