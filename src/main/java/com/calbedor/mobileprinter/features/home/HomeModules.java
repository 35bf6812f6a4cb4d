/*
 * An empty abstract class with no fields or methods declared.
 */
package com.calbedor.mobileprinter.features.home;

public abstract class HomeModules {
}
