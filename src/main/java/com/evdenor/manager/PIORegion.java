/*
 * Declares an empty package-private class with no members.
 */
package com.evdenor.manager;

class PIORegion {
}
