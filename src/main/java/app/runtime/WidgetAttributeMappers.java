/*
 * Static helpers of two kinds. Most register switch, toolbar and similar widget properties on a
 * view-inspector PropertyMapper and return the property id it assigns. Three set optional fields
 * on a ShortcutInfo.Builder; these change the builder in place and return nothing.
 */
package app.runtime;

import android.app.Person;
import android.content.LocusId;
import android.content.pm.ShortcutInfo;
import android.view.inspector.PropertyMapper;

public abstract class WidgetAttributeMappers {
    /**
     * Boolean properties report on or off, like showText and splitTrack.
     */
    public static int mapShowText(PropertyMapper propertyMapper, int id) {
        return propertyMapper.mapBoolean("showText", id);
    }

    public static int mapSplitTrack(PropertyMapper propertyMapper, int id) {
        return propertyMapper.mapBoolean("splitTrack", id);
    }

    /**
     * Integer property; switchPadding, thumbTextPadding and the title margins map the same way.
     */
    public static int mapSwitchMinWidth(PropertyMapper propertyMapper, int id) {
        return propertyMapper.mapInt("switchMinWidth", id);
    }

    public static int mapSwitchPadding(PropertyMapper propertyMapper, int id) {
        return propertyMapper.mapInt("switchPadding", id);
    }

    /**
     * Unlike most helpers, this uses the fixed platform attribute android.R.attr.textOff instead
     * of a caller-supplied id; textOn and thumb do the same.
     */
    public static int mapTextOff(PropertyMapper propertyMapper) {
        return propertyMapper.mapObject("textOff", android.R.attr.textOff);
    }

    public static int mapThumbTextPadding(PropertyMapper propertyMapper, int id) {
        return propertyMapper.mapInt("thumbTextPadding", id);
    }

    /**
     * Each builder helper forwards one value, and the builder's return value is dropped.
     */
    public static void applyLocusId(ShortcutInfo.Builder builder, LocusId locusId) {
        builder.setLocusId(locusId);
    }

    public static void applyLongLived(ShortcutInfo.Builder builder, boolean longLived) {
        builder.setLongLived(longLived);
    }

    /**
     * Sets the people linked to the shortcut from the given array.
     */
    public static void applyPersons(ShortcutInfo.Builder builder, Person[] persons) {
        builder.setPersons(persons);
    }

    public static int mapTextOn(PropertyMapper propertyMapper) {
        return propertyMapper.mapObject("textOn", android.R.attr.textOn);
    }

    public static int mapThumbTint(PropertyMapper propertyMapper, int id) {
        return propertyMapper.mapObject("thumbTint", id);
    }

    /**
     * Title margins are integer properties keyed by the caller's attribute ids, one each for end,
     * start and top.
     */
    public static int mapTitleMarginEnd(PropertyMapper propertyMapper, int id) {
        return propertyMapper.mapInt("titleMarginEnd", id);
    }

    public static int mapTitleMarginStart(PropertyMapper propertyMapper, int id) {
        return propertyMapper.mapInt("titleMarginStart", id);
    }

    public static int mapTitleMarginTop(PropertyMapper propertyMapper, int id) {
        return propertyMapper.mapInt("titleMarginTop", id);
    }

    public static int mapCollapseIcon(PropertyMapper propertyMapper, int id) {
        return propertyMapper.mapObject("collapseIcon", id);
    }

    /**
     * Each content inset, including the with-actions and with-navigation variants, is its own
     * integer property.
     */
    public static int mapContentInsetEnd(PropertyMapper propertyMapper, int id) {
        return propertyMapper.mapInt("contentInsetEnd", id);
    }

    public static int mapContentInsetEndWithActions(PropertyMapper propertyMapper, int id) {
        return propertyMapper.mapInt("contentInsetEndWithActions", id);
    }

    public static int mapContentInsetLeft(PropertyMapper propertyMapper, int id) {
        return propertyMapper.mapInt("contentInsetLeft", id);
    }

    public static int mapContentInsetRight(PropertyMapper propertyMapper, int id) {
        return propertyMapper.mapInt("contentInsetRight", id);
    }

    public static int mapContentInsetStart(PropertyMapper propertyMapper, int id) {
        return propertyMapper.mapInt("contentInsetStart", id);
    }

    public static int mapContentInsetStartWithNavigation(PropertyMapper propertyMapper, int id) {
        return propertyMapper.mapInt("contentInsetStartWithNavigation", id);
    }

    public static int mapThumb(PropertyMapper propertyMapper) {
        return propertyMapper.mapObject("thumb", android.R.attr.thumb);
    }

    /**
     * Tint modes are mapped as object properties, like the tints themselves.
     */
    public static int mapThumbTintMode(PropertyMapper propertyMapper, int id) {
        return propertyMapper.mapObject("thumbTintMode", id);
    }

    /**
     * The track drawable, its tint and its tint mode follow the same object mapping with
     * caller-supplied ids.
     */
    public static int mapTrack(PropertyMapper propertyMapper, int id) {
        return propertyMapper.mapObject("track", id);
    }

    public static int mapTrackTint(PropertyMapper propertyMapper, int id) {
        return propertyMapper.mapObject("trackTint", id);
    }

    public static int mapTrackTintMode(PropertyMapper propertyMapper, int id) {
        return propertyMapper.mapObject("trackTintMode", id);
    }
}
