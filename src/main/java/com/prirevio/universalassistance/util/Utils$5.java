/*
 * Empty JSONArray subclass; it adds no members and behaves exactly like JSONArray.
 */
package com.prirevio.universalassistance.util;

import org.json.JSONArray;

class Utils$5 extends JSONArray{
        }
