/*
 * An empty marker interface with no members, used only to tag types.
 */
package com.lorrofen.okads.admob;

public interface AdMarkerTag {
}
