package com.calbedor.mobileprinter.data.entity;

/**
 * The answer of the country lookup (CountryService, GET "json"), decoded by Gson. No caller reads
 * any of its fields.
 */
public class Country {
}
