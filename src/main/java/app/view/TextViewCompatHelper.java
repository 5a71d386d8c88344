/*
 * Groups static pass-throughs that forward text metrics, digit strings, first-baseline, line
 * height, compound drawable tint, break strategy and hyphenation calls straight to the platform
 * classes. It also has a line-height helper built from line spacing and an action-mode callback
 * hook.
 */
package app.view;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.icu.text.DecimalFormatSymbols;
import android.text.PrecomputedText;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.core.util.Preconditions;

public final class TextViewCompatHelper {
	public static final class TextViewMetricsHelper {
		public static PrecomputedText.Params getTextMetricsParams(TextView textView) {
			return textView.getTextMetricsParams();
		}

		/**
		 * PrecomputedText is a CharSequence, so the argument is returned as it is.
		 */
		public static CharSequence asCharSequence(PrecomputedText precomputedText) {
			return precomputedText;
		}

		public static String[] getDigitStrings(DecimalFormatSymbols decimalFormatSymbols) {
			return decimalFormatSymbols.getDigitStrings();
		}

		public static void setFirstBaselineToTopHeight(TextView textView, int height) {
			textView.setFirstBaselineToTopHeight(height);
		}
	}

	public static final class TextViewLineHeightHelper {
		public static void setLineHeightCompat(TextView textView, int unit, float lineHeight) {
			textView.setLineHeight(unit, lineHeight);
		}
	}

	public static final class TextViewTintHelper {
		public static void setCompoundDrawableTintList(TextView textView, ColorStateList colorStateList) {
			textView.setCompoundDrawableTintList(colorStateList);
		}

		public static void setCompoundDrawableTintMode(TextView textView, PorterDuff.Mode mode) {
			textView.setCompoundDrawableTintMode(mode);
		}

		public static ColorStateList getCompoundDrawableTintList(TextView textView) {
			return textView.getCompoundDrawableTintList();
		}

		public static PorterDuff.Mode getCompoundDrawableTintMode(TextView textView) {
			return textView.getCompoundDrawableTintMode();
		}

		public static int getBreakStrategy(TextView textView) {
			return textView.getBreakStrategy();
		}

		public static int getHyphenationFrequency(TextView textView) {
			return textView.getHyphenationFrequency();
		}

		public static void setBreakStrategy(TextView textView, int strategy) {
			textView.setBreakStrategy(strategy);
		}

		public static void setHyphenationFrequency(TextView textView, int frequency) {
			textView.setHyphenationFrequency(frequency);
		}
	}

	/**
	 * Sets line height by adding the gap between the wanted height and the font's own line spacing
	 * as extra spacing, with multiplier 1. Example: a wanted 60 px over a 50 px font gives +10,
	 * and a wanted 40 gives -10. Equal heights leave the spacing untouched, and a negative
	 * lineHeight fails the precondition check.
	 */
	public static void setFontLineHeight(TextView textView, int lineHeight) {
		Preconditions.checkArgumentNonnegative(lineHeight);
		int fontHeight = textView.getPaint().getFontMetricsInt(null);
		if (lineHeight != fontHeight) {
			textView.setLineSpacing(lineHeight - fontHeight, 1.0f);
		}
	}

	/**
	 * Returns any callback unchanged except an ActionModeCallbackWrapper, for which throw null
	 * raises a NullPointerException.
	 */
	public static ActionMode.Callback wrapCallback(final ActionMode.Callback callback) {
		if (callback instanceof ActionModeCallbackWrapper) {
			throw null;
		}
		return callback;
	}

	/**
	 * Every method returns false or does nothing. Because onCreateActionMode returns false, an
	 * action mode started with this callback is aborted.
	 */
	public static final class ActionModeCallbackWrapper implements ActionMode.Callback {
		@Override
		public boolean onCreateActionMode(ActionMode mode, Menu menu) {
			return false;
		}

		@Override
		public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
			return false;
		}

		@Override
		public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
			return false;
		}

		@Override
		public void onDestroyActionMode(ActionMode mode) {
		}
	}
}
