/*
 * Update kind, matched by the constant names NORMAL and FORCE when parsed.
 */
package com.obvavex.base.model.entity

/** Kind of an app update. */
enum class UpdateEnum {
    NORMAL,
    FORCE
}
