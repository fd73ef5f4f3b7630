/*
 * Two-state switch value, matched by the constant names OPEN and CLOSE when parsed.
 */
package com.obvavex.base.model.entity

/** On/off state of a server switch. */
enum class StateEnum {
    OPEN,
    CLOSE
}
