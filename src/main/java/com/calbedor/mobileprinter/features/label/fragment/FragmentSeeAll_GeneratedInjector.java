/*
 * Declares a single method that injects dependencies into the given FragmentSeeAll.
 */
package com.calbedor.mobileprinter.features.label.fragment;

public interface FragmentSeeAll_GeneratedInjector {
  void injectFragmentSeeAll(FragmentSeeAll fragmentSeeAll);
}
