package app.runtime;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.SurfaceControl;
import android.view.inspector.PropertyMapper;

import androidx.recyclerview.widget.RecyclerView;

import java.util.function.IntFunction;

/**
 * Thin static wrappers over SurfaceControl, PropertyMapper and RecyclerView calls. SurfaceControl
 * and PropertyMapper exist only from API 29, so callers must be on at least that level.
 */
public abstract class SurfaceCompat {
    public static Surface createSurface(SurfaceControl surfaceControl) {
        return new Surface(surfaceControl);
    }

    public static SurfaceControl.Builder createSurfaceBuilder() {
        return new SurfaceControl.Builder();
    }

    public static SurfaceControl.Transaction createTransaction() {
        return new SurfaceControl.Transaction();
    }

    public static void hideSurface(SurfaceControl.Transaction transaction, SurfaceControl surfaceControl) {
        // Takes effect only when the transaction is applied.
        transaction.setVisibility(surfaceControl, false);
    }

    public static int mapIconifiedByDefault(PropertyMapper propertyMapper, int id) {
        return propertyMapper.mapBoolean("iconifiedByDefault", id);
    }

    public static int mapQueryHint(PropertyMapper propertyMapper, int id) {
        return propertyMapper.mapObject("queryHint", id);
    }

    public static int mapImeOptions(PropertyMapper propertyMapper) {
        // imeOptions and maxWidth use framework attribute ids directly. The other mappers take the
        // id from the caller.
        return propertyMapper.mapInt("imeOptions", android.R.attr.imeOptions);
    }

    public static int mapDivider(PropertyMapper propertyMapper, int id) {
        return propertyMapper.mapObject("divider", id);
    }

    public static int mapShowDividers(PropertyMapper propertyMapper, int id, IntFunction intFunction) {
        return propertyMapper.mapIntFlag("showDividers", id, intFunction);
    }

    public static int mapMaxWidth(PropertyMapper propertyMapper) {
        return propertyMapper.mapInt("maxWidth", android.R.attr.maxWidth);
    }

    public static int mapDividerPadding(PropertyMapper propertyMapper, int id) {
        return propertyMapper.mapInt("dividerPadding", id);
    }

    public static void saveStyleableAttributes(RecyclerView recyclerView, Context context, int[] styleableAttrs, AttributeSet attrs, TypedArray typedArray, int defStyleAttr) {
        // The trailing 0 is defStyleRes, meaning no default style resource.
        recyclerView.saveAttributeDataForStyleable(context, styleableAttrs, attrs, typedArray, defStyleAttr, 0);
    }

    public static void setBufferSize(SurfaceControl.Builder builder, int width, int height) {
        builder.setBufferSize(width, height);
    }

    public static void setLayer(SurfaceControl.Transaction transaction, SurfaceControl surfaceControl) {
        // Among sibling surfaces, a higher layer draws on top; this one is fixed at 1000.
        transaction.setLayer(surfaceControl, 1000);
    }

    public static void setOpaque(SurfaceControl.Builder builder) {
        // Non-opaque, so transparent pixels let the content beneath show through.
        builder.setOpaque(false);
    }

    public static void setOverlayName(SurfaceControl.Builder builder) {
        builder.setName("Flutter Overlay Surface");
    }

    public static void setFormatRgba8888(SurfaceControl.Builder builder) {
        builder.setFormat(PixelFormat.RGBA_8888);
    }

    public static void showSurface(SurfaceControl.Transaction transaction, SurfaceControl surfaceControl) {
        // Takes effect only when the transaction is applied.
        transaction.setVisibility(surfaceControl, true);
    }

    public static int mapMeasureWithLargestChild(PropertyMapper propertyMapper, int id) {
        return propertyMapper.mapBoolean("measureWithLargestChild", id);
    }
}
