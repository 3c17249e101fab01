package com.evvanor.common.model;

/**
 * The logged-in player; the game fills it after its login.
 */
public class QxUser {
    private static final QxUser INSTANCE = new QxUser();
    public String userId;
    public String game_id;

    public static QxUser getInstance() {
        return INSTANCE;
    }
}
