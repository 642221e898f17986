package ui.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.view.ContextThemeWrapper;

/**
 * Wraps a context in the overlay theme read from its attributes, then layers any explicit theme on
 * top of it.
 */
public abstract class ThemeWrapperUtils {
    public static final int[] themeAttrs = {
            android.R.attr.theme, 2130969629
    };
    public static final int[] overlayAttrs = {
            2130969301
    };

    public static Context wrapContext(Context context, AttributeSet attrs, int defStyleAttr,
                                      int defStyleRes) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, overlayAttrs,
                defStyleAttr, defStyleRes);

        // A resource id of 0 means no overlay is set, and the original context is returned
        // unchanged.
        final int themeResId = typedArray.getResourceId(0, 0);
        final boolean hasOverlay = (themeResId != 0);

        typedArray.recycle();

        /*
         * Only wrap the context if there is an overlay theme to apply and the context
         * does not already use that theme.
         */
        final boolean isSameTheme = context instanceof ContextThemeWrapper
                && ((ContextThemeWrapper) context).getThemeResId() == themeResId;

        // Skipping a context that already uses this theme id avoids stacking a second identical
        // wrapper.
        if (hasOverlay && !isSameTheme) {
            final ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(context,
                    themeResId);

            // Apply android:theme, or else the second theme attribute, on top of the overlay.
            typedArray = context.obtainStyledAttributes(attrs, themeAttrs);
            // Index 0 (android:theme) wins; index 1 is read only when index 0 is unset.
            final int themeId = typedArray.getResourceId(0,
                    typedArray.getResourceId(1, 0));
            typedArray.recycle();

            if (themeId != 0) {
                // With force set to true, this style overrides values the overlay already set.
                contextThemeWrapper.getTheme().applyStyle(themeId, true);
            }
            return contextThemeWrapper;
        }

        return context;
    }
}
