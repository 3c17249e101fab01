package com.evvanor.common.model;

/**
 * The player's role in the game; the game makes it once a role is chosen.
 */
public class QxRoleData {
    private final String mServerId;
    private final String mRoleId;

    public QxRoleData(String serverId, String roleId) {
        mServerId = serverId;
        mRoleId = roleId;
    }

    public String getServceId() {
        return mServerId;
    }

    public String getRoleId() {
        return mRoleId;
    }
}
