/*
 * Enum of the two engagement kinds; it carries no fields or behavior.
 */
package com.evdenor.manager;

/**
 * Message center engagements: a message shown in the list, or a message opened.
 */
enum PIOMCEngagementType {
    MSG_DISPLAY, MSG_OPEN
}
