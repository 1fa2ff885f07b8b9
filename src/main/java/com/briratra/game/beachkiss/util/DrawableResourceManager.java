/*
 * Decodes bitmap resources, scales them through a Matrix and caches the resulting BitmapDrawables
 * by resource ID in one shared instance. The three getDrawable overloads share a single cache, so
 * the first call for an ID fixes its size for every later call. getFlipDrawable keeps horizontally
 * mirrored copies in a second cache. adjustDefaultScale sets the default factors that the plain
 * overload and the flipped one use, and it only affects drawables decoded after it runs.
 */
package com.briratra.game.beachkiss.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;

import java.util.HashMap;
import java.util.Map;

public class DrawableResourceManager
{
    /**
     * Keyed by resource ID alone, with no scale in the key: after getDrawable(res, id, 2f, 2f), a
     * later getDrawable(res, id, 100, 100) returns the 2x drawable.
     */
    private Map<Integer, BitmapDrawable> _drawableCache = new HashMap<Integer, BitmapDrawable>();

    /**
     * Kept apart from _drawableCache so one ID can hold both a normal and a mirrored entry.
     */
    private Map<Integer, BitmapDrawable> _flipDrawableCache = new HashMap<Integer, BitmapDrawable>();

    private static DrawableResourceManager instance = null;

    /**
     * This factor and the width factor below stay 1 until adjustDefaultScale replaces them.
     */
    private float _defaultScaleHeight = 1;

    private float _defaultScaleWidth = 1;

    public synchronized static DrawableResourceManager getInstance()
    {
        if (instance == null) instance = new DrawableResourceManager();
        return instance;
    }

    private DrawableResourceManager()
    {

    }

    public BitmapDrawable getDrawable(Resources resources, int resourceID)
    {
        BitmapDrawable result = _drawableCache.get(resourceID);
        if (result == null)
        {
            Bitmap bitmapOrg = BitmapFactory.decodeResource(resources, resourceID);
            result = scale(bitmapOrg, _defaultScaleWidth, _defaultScaleHeight);
            _drawableCache.put(resourceID, result);
        }

        return result;
    }

    public BitmapDrawable getDrawable(Resources resources, int resourceID, float scaleX, float scaleY)
    {
        BitmapDrawable result = _drawableCache.get(resourceID);
        if (result == null)
        {
            Bitmap bitmapOrg = BitmapFactory.decodeResource(resources, resourceID);
            result = scale(bitmapOrg, scaleX, scaleY);
            _drawableCache.put(resourceID, result);
        }

        return result;
    }

    public BitmapDrawable getDrawable(Resources resources, int resourceID, int width, int height)
    {
        BitmapDrawable result = _drawableCache.get(resourceID);
        if (result == null)
        {
            Bitmap bitmapOrg = BitmapFactory.decodeResource(resources, resourceID);
            // Maps the decoded size onto the requested one; for example, a 240-pixel-wide bitmap
            // asked for at 480 gives scaleX 2.0.
            float scaleX = (float) width / (float) bitmapOrg.getWidth();
            float scaleY = (float) height / (float) bitmapOrg.getHeight();
            result = scale(bitmapOrg, scaleX, scaleY);
            _drawableCache.put(resourceID, result);
        }

        return result;
    }

    public BitmapDrawable getFlipDrawable(Resources resources, int resourceID)
    {
        BitmapDrawable result = _flipDrawableCache.get(resourceID);
        if (result == null)
        {
            Bitmap bitmapOrg = BitmapFactory.decodeResource(resources, resourceID);

            // Negating the width factor mirrors the image left to right; a default of 1.5 becomes
            // -1.5, and the output is still 1.5 times as wide.
            result = scale(bitmapOrg, -_defaultScaleWidth, _defaultScaleHeight);
            _flipDrawableCache.put(resourceID, result);
        }

        return result;
    }

    private BitmapDrawable scale(Bitmap bitmapOrg, float scaleWidth, float scaleHeight)
    {
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);

        // Applies the matrix to the whole source, with filtering turned on; the new bitmap's size
        // is the source size times the absolute factors.
        Bitmap resizedBitmap = Bitmap.createBitmap(bitmapOrg, 0, 0, bitmapOrg.getWidth(), bitmapOrg.getHeight(), matrix,
                true);

        return new BitmapDrawable(resizedBitmap);
    }

    /**
     * Decodes the reference image only to read its size, then stores the factors that map it onto
     * width by height; drawables already cached keep their old scale.
     */
    public void adjustDefaultScale(Resources resources, int resourceID, int width, int height)
    {
        Bitmap bitmapOrg = BitmapFactory.decodeResource(resources, resourceID);

        _defaultScaleWidth = (float) width / (float) bitmapOrg.getWidth();
        _defaultScaleHeight = (float) height / (float) bitmapOrg.getHeight();

    }
}
