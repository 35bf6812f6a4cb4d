/*
 * Static Android helpers that share no state: a price rewriter that detects the input's decimal
 * and grouping separators, divides the amount by 52 and puts the currency text back, a media-store
 * lookup from content URI to file path, launchers for a store listing, a URL and an email draft,
 * and an endlessly repeating slide animation for a view.
 */
package app.files;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import java.util.Locale;

public abstract class DialogHelper {
    public static String formatPrice(String str) {
        if (str == null || str.trim().isEmpty()) {
            return "";
        }

        try {
            String cleanNumber = str.replaceAll("[^0-9.,]", ""); // Extract numbers, dots, and commas
            // Everything that is not a digit, dot, comma or whitespace lands in the label,
            // wherever it sits, so "US$ 12" gives "US$" and letters on both sides of the number
            // are joined into one label.
            String currencyLabel = str.replaceAll("[0-9.,\\s]", ""); // Extract currency symbols or prefix

            if (cleanNumber.isEmpty()) {
                return "";
            }

            int lastDot = cleanNumber.lastIndexOf('.');
            int lastComma = cleanNumber.lastIndexOf(',');
            char thousandsSeparator = 0;
            char decimalSeparator = 0;

            // Determine decimal and thousands separators from the last separator and the digits after it
            if (lastDot > lastComma) {
                // A separator counts as decimal only when exactly two characters follow it, while
                // one or three mark it as grouping, so "1.5" becomes 15 and "1,299" becomes 1299.
                // With no separator both indices are -1 and neither branch runs.
                if ((cleanNumber.length() - lastDot - 1) == 2) {
                    decimalSeparator = '.';
                    thousandsSeparator = ',';
                } else {
                    thousandsSeparator = '.';
                }
            } else if (lastComma > lastDot) {
                if ((cleanNumber.length() - lastComma - 1) == 2) {
                    decimalSeparator = ',';
                    thousandsSeparator = '.';
                } else {
                    thousandsSeparator = ',';
                }
            }

            // Remove thousands separator
            if (thousandsSeparator != 0) {
                cleanNumber = cleanNumber.replace(String.valueOf(thousandsSeparator), "");
            }

            // Normalize decimal separator to '.'
            if (decimalSeparator != 0) {
                cleanNumber = cleanNumber.replace(decimalSeparator, '.');
            }

            // Parse and divide the number
            double nationalPrice = Double.parseDouble(cleanNumber) / 52.0;

            // Format the price
            String formattedPrice;
            if (decimalSeparator == ',') {
                // The US pattern groups with commas, and the placeholder lets commas and dots
                // trade places without one replace undoing the other, so 1,234.50 becomes
                // 1.234,50.
                formattedPrice = String.format(Locale.US, "%,.2f", nationalPrice)
                        .replace(",", "TEMP")
                        .replace(".", ",")
                        .replace("TEMP", ".");
            } else {
                formattedPrice = String.format(Locale.US, "%,.2f", nationalPrice);
            }

            // Check if the currency label should go before or after the number
            String cleanStr = str.trim();
            // The label goes first when the trimmed input starts with it, otherwise last, with one
            // space between them if the input held a space anywhere: "$1,299" gives "$24.98" and
            // "12,50 €" gives "0,24 €".
            boolean prefixExists = cleanStr.startsWith(currencyLabel);
            boolean includesSpace = str.contains(" ");

            if (prefixExists) {
                // Format: <label><space><number>
                return currencyLabel + (includesSpace ? " " : "") + formattedPrice;
            } else {
                // Format: <number><space><label>
                return formattedPrice + (includesSpace ? " " : "") + currencyLabel;
            }

        } catch (Exception e) {
            // Reached when the cleaned text is still not a number, e.g. "1,2,34" reads the last
            // comma as the decimal and leaves "1.2.34" for parseDouble.
            return str;
        }
    }

    /**
     * A null cursor, an empty result or a missing DATA column each throw inside the try, get
     * logged, and yield "" rather than null. The finally block closes the cursor on both paths.
     */
    public static String getFilePathFromUri(Context context, Uri uri) {
        Cursor cursor = null;
        try {
            // Query the data column to get the file path from the URI
            String[] projection = {MediaStore.Images.Media.DATA};
            cursor = context.getContentResolver().query(uri, projection, null, null, null);

            int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();

            return cursor.getString(columnIndex);
        } catch (Exception e) {
            Log.d("ZZZZ", "e: " + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return "";
    }

    /**
     * Tries the market: link first, and if no activity handles it startActivity throws and the
     * same listing opens as an https page, whose own failure is not caught.
     */
    public static void openAppInMarket(Activity activity) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("market://details?id=com.calbedor.mobileprinter"));
            activity.startActivity(intent);
        } catch (Exception e) {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW);
            browserIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.calbedor.mobileprinter"));
            activity.startActivity(browserIntent);
        }
    }

    /**
     * Launch failures, such as no app for the scheme, are printed and dropped, so the caller gets
     * no signal.
     */
    public static void openUrl(Context context, String url) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse(url)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * ACTION_SENDTO with a bare mailto: URI limits handlers to email apps, and the address travels
     * in EXTRA_EMAIL as a one-element array.
     */
    public static void sendEmail(Context context, String email, String subject, String body) {
        try {
            Intent intent = new Intent(Intent.ACTION_SENDTO);
            intent.setData(Uri.parse("mailto:"));
            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
            if (subject != null) {
                intent.putExtra(Intent.EXTRA_SUBJECT, subject);
            }
            if (body != null) {
                intent.putExtra(Intent.EXTRA_TEXT, body);
            }
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Slides the view from its place to one parent-width right over two seconds and restarts from
     * the left forever. The listener shows the view at start and on each repeat, and hides it with
     * GONE only when the animation ends, which an infinite repeat reaches only when stopped from
     * outside.
     */
    public static void startBlinking(View view) {
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 1, Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0);
        animation.setDuration(2000);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.RESTART);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                view.setVisibility(View.VISIBLE);
            }
        });
        view.startAnimation(animation);
    }
}
