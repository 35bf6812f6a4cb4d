package com.calbedor.mobileprinter.billing;

import android.icu.text.NumberFormat;
import android.icu.util.Currency;

import java.util.Locale;

public class BillingUtil {

    /**
     * Formats twice the given price, using the symbol and format of a locale that uses the
     * given currency.
     *
     * @param priceAmountMicros given price in micros
     * @param priceCurrencyCode  currency code
     * @return formatted doubled price
     */
    public static String getDoublePrice(long priceAmountMicros, String priceCurrencyCode) {
        long multiplier = 2L;
        priceAmountMicros *= multiplier;

        String currencyCode = priceCurrencyCode;
        // Stays null if no available locale has this currency as its default.
        Locale locale = null;
        for (Locale loc : Locale.getAvailableLocales()) {
            try {
                if (Currency.getInstance(loc).getCurrencyCode().equals(currencyCode)) {
                    locale = loc;
                    break;
                }
            } catch (Exception e) {
                // Locales without a usable currency are skipped.
            }
        }
        NumberFormat numberFormat = NumberFormat.getCurrencyInstance(locale);
        // Sets the requested currency explicitly, so the code on the currency is used even if a
        // different locale is picked.
        numberFormat.setCurrency(Currency.getInstance(currencyCode));
        // Micros are millionths of a unit: 4990000 doubled is 9980000, which becomes 9.98.
        double priceAmount = priceAmountMicros / 1000000.0;

        String formattedPrice = numberFormat.format(priceAmount);

        return formattedPrice;
    }
}
