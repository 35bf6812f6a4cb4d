/*
 * An empty marker class with no members; only its name is used.
 */
package com.calbedor.mobileprinter;

public final class App_ComponentTreeDeps {
}
