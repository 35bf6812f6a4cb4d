/*
 * A static helper that stores the given PrinterRepository directly in a MainActivity's repository
 * field.
 */
package com.calbedor.mobileprinter.features.home;

import repository.PrinterRepository;

public abstract class MainActivityMembersInjector {
    public static void injectRepository(MainActivity mainActivity, PrinterRepository printerRepository) {
        mainActivity.repository = printerRepository;
    }
}
