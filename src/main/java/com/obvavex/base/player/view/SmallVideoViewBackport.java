/*
 * Declares an empty final class with no fields or methods.
 */
package com.obvavex.base.player.view;

public final class SmallVideoViewBackport {
}
