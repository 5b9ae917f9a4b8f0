// Stand-in for authlib's PropertyMap.
package com.mojang.authlib.properties;

import java.util.HashMap;

/**
 * Authlib's PropertyMap is a multimap of Property values.
 */
public class PropertyMap extends HashMap<String, String> {
}
