/*
 * Loads a fixed set of sixteen typefaces from the app's assets once, then hands them out by name.
 * The constructor first reads each asset path from string resources. initTypeFace then builds
 * every Typeface from those paths, so the path fields must be set before it runs. getTypeFace
 * compares a caller's name against the same paths, ignoring case, and returns the matching cached
 * Typeface, falling back to the regular one. getInstance keeps one shared instance, though the
 * public constructor can still build separate ones.
 */
package org.solvavia.fw.helper;

import android.content.Context;
import android.graphics.Typeface;

import org.solvavia.fw.R;

/**
 * this class for get {@link Typeface} faster
 */
public class FontUtils {
    /**
     * Asset paths read from string resources. They also serve as the lookup keys in getTypeFace,
     * so a name passed there must equal one of these values, apart from letter case, to select
     * anything but the regular face.
     */
    private final String robo_black, robo_black_italic, robo_bold, robo_bold_condensed, robo_bold_condensed_italic,
            robo_bold_italic, robo_condensed, robo_condensed_italic, robo_italic, robo_light, robo_light_italic,
            robo_medium, robo_medium_italic, robo_regular, robo_thin, robo_thin_italic;
    /**
     * Shared instance, created lazily by the first getInstance call; nothing in this class resets
     * it.
     */
    private static FontUtils instance;

    /**
     * Later calls return the first instance and ignore their context, so the typefaces always come
     * from the assets of the context passed first.
     */
    public static FontUtils getInstance(Context ctx) {
        if (instance == null) {
            instance = new FontUtils(ctx);
        }
        return instance;
    }

    /**
     * Every resource lookup must finish before initTypeFace, which reads these fields as asset
     * paths; calling it earlier would hand it unassigned paths.
     */
    public FontUtils(Context ctx) {
        robo_black = ctx.getString(R.string.robo_black);
        robo_black_italic = ctx.getString(R.string.robo_black_italic);
        robo_bold = ctx.getString(R.string.robo_bold);
        robo_bold_condensed = ctx.getString(R.string.robo_bold_condensed);
        robo_bold_condensed_italic = ctx.getString(R.string.robo_bold_condenseditalic);
        robo_bold_italic = ctx.getString(R.string.robo_bold_italic);
        robo_condensed = ctx.getString(R.string.robo_condensed);
        robo_condensed_italic = ctx.getString(R.string.robo_condensed_italic);
        robo_italic = ctx.getString(R.string.robo_italic);
        robo_light = ctx.getString(R.string.robo_light);
        robo_light_italic = ctx.getString(R.string.robo_light_italic);
        robo_medium = ctx.getString(R.string.robo_medium);
        robo_medium_italic = ctx.getString(R.string.robo_medium_italic);
        robo_regular = ctx.getString(R.string.robo_regular);
        robo_thin = ctx.getString(R.string.robo_thin);
        robo_thin_italic = ctx.getString(R.string.robo_thin_italic);

        initTypeFace(ctx);
    }

    /**
     * Cached typefaces filled by initTypeFace. Any field still null after a load failure is
     * returned as null by getTypeFace.
     */
    private Typeface tfRobo_Black = null,
            tfRobo_BlackItalic = null,
            tfRobo_Bold = null,
            tfRobo_Bold_Condensed = null,
            tfRobo_Bold_Condensed_Italic = null,
            tfRobo_Bold_Italic = null,
            tfRobo_Condensed = null,
            tfRobo_Condensed_Italic = null,
            tfRobo_Italic = null,
            tfRobo_Light = null,
            tfRobo_LightItalic = null,
            tfRobo_Medium = null,
            tfRobo_MediumItalic = null,
            tfRobo_Regular = null,
            tfRobo_Thin = null,
            tfRobo_ThinItalic = null;

    /**
     * All sixteen loads share one try block, so the first asset that fails stops the rest.
     * Typefaces built before it are kept, the failing one and every one after it stay null, and
     * the error is only printed.
     */
    private void initTypeFace(Context ctx) {
        try {
            tfRobo_Black = Typeface.createFromAsset(ctx.getAssets(), robo_black);
            tfRobo_BlackItalic = Typeface.createFromAsset(ctx.getAssets(), robo_black_italic);
            tfRobo_Bold = Typeface.createFromAsset(ctx.getAssets(), robo_bold);

            tfRobo_Bold_Condensed = Typeface.createFromAsset(ctx.getAssets(), robo_bold_condensed);
            tfRobo_Bold_Condensed_Italic = Typeface
                    .createFromAsset(ctx.getAssets(), robo_bold_condensed_italic);
            tfRobo_Bold_Italic = Typeface.createFromAsset(ctx.getAssets(), robo_bold_italic);
            tfRobo_Condensed = Typeface.createFromAsset(ctx.getAssets(), robo_condensed);
            tfRobo_Condensed_Italic = Typeface.createFromAsset(ctx.getAssets(),
                    robo_condensed_italic);
            tfRobo_Italic = Typeface.createFromAsset(ctx.getAssets(), robo_italic);
            tfRobo_Light = Typeface.createFromAsset(ctx.getAssets(), robo_light);
            tfRobo_LightItalic = Typeface.createFromAsset(ctx.getAssets(), robo_light_italic);
            tfRobo_Medium = Typeface.createFromAsset(ctx.getAssets(), robo_medium);
            tfRobo_MediumItalic = Typeface.createFromAsset(ctx.getAssets(), robo_medium_italic);
            tfRobo_Regular = Typeface.createFromAsset(ctx.getAssets(), robo_regular);
            tfRobo_Thin = Typeface.createFromAsset(ctx.getAssets(), robo_thin);
            tfRobo_ThinItalic = Typeface.createFromAsset(ctx.getAssets(), robo_thin_italic);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * get TypeFace by font type
     */
    public Typeface getTypeFace(String fontType) {
        // Tests the names in a fixed order and returns the first match; if two resource values
        // were equal, the earlier branch would win. robo_regular has no branch of its own and
        // reaches tfRobo_Regular through the final fallback, as does any unknown name. A null
        // fontType throws NullPointerException, since equalsIgnoreCase is called on it.
        return (fontType.equalsIgnoreCase(robo_black) ? tfRobo_Black
                : fontType.equalsIgnoreCase(robo_black_italic) ? tfRobo_BlackItalic
                : fontType.equalsIgnoreCase(robo_bold) ? tfRobo_Bold
                        : fontType.equalsIgnoreCase(robo_bold_condensed) ? tfRobo_Bold_Condensed :
                                fontType.equalsIgnoreCase(robo_bold_condensed_italic)
                                        ? tfRobo_Bold_Condensed_Italic
                                        : fontType.equalsIgnoreCase(robo_bold_italic) ?
                                                tfRobo_Bold_Italic
                                                : fontType.equalsIgnoreCase(robo_condensed) ?
                                                        tfRobo_Condensed
                                                        : fontType
                                                                .equalsIgnoreCase
                                                                        (robo_condensed_italic) ?
                                                                tfRobo_Condensed_Italic
                                                                : fontType.equalsIgnoreCase
                                                                (robo_italic) ? tfRobo_Italic
                                                                        : fontType.equalsIgnoreCase
                                                                        (robo_light) ? tfRobo_Light
                                                                        : fontType
                                                                                .equalsIgnoreCase
                                                                                        (robo_light_italic) ?
                                                                                tfRobo_LightItalic
                                                                                : fontType
                                                                                        .equalsIgnoreCase
                                                                                                (robo_medium) ?
                                                                                        tfRobo_Medium
                                                                                        : fontType
                                                                                                .equalsIgnoreCase
                                                                                                        (robo_medium_italic) ?
                                                                                                tfRobo_MediumItalic
                                                                                                : fontType
                                                                                                        .equalsIgnoreCase
                                                                                                                (robo_thin) ?
                                                                                                        tfRobo_Thin
                                                                                                        :
                                                                                                        fontType
                                                                                                                .equalsIgnoreCase
                                                                                                                        (robo_thin_italic) ?
                                                                                                                tfRobo_ThinItalic
                                                                                                                :
                                                                                                                tfRobo_Regular);
    }
}
