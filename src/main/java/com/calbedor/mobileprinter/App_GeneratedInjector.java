/*
 * Declares injectApp, through which an App instance receives its injected fields.
 */
package com.calbedor.mobileprinter;

public interface App_GeneratedInjector {
  void injectApp(App app);
}
