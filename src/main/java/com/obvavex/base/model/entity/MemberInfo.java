/*
 * Read-only membership flags and expiry as parsed from the server. There are no setters, so the
 * values are filled by field-level parsing.
 */
package com.obvavex.base.model.entity;

/**
 * Membership state of the current user (from /wealth/api/member/membership). Java so Kotlin callers
 * can use both isVIP and isVIP().
 */
public class MemberInfo implements IEntity {
    private boolean vip;
    private boolean longVip;
    private boolean continueVip;
    /** Expiry in epoch milliseconds, 0 when never a member. */
    private long expirationTime;
    private long packageId;
    private boolean isPackageId;

    /** True once the data came from the server (a member now or before). */
    public boolean isReal() {
        // A never-member has vip false and expirationTime 0, which gives false. A lapsed member
        // with a past expiry still gives true, because any positive expiry counts.
        return vip || expirationTime > 0;
    }

    public boolean isVIP() {
        return vip;
    }

    /** Long-term membership. */
    public boolean isLongVip() {
        return longVip;
    }

    /** Continuous (auto-renewed) membership. */
    public boolean isContinueVIP() {
        return continueVip;
    }

    public long getExpirationTime() {
        return expirationTime;
    }

    public long getPackageId() {
        return packageId;
    }

    public boolean isPackageId() {
        return isPackageId;
    }
}
