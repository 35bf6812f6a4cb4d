/*
 * Declares a single method that injects dependencies into the given SeeArticlesDrawFragment.
 */
package com.calbedor.mobileprinter.features.explore.fragment;

public interface SeeArticlesDrawFragment_GeneratedInjector {
  void injectSeeArticlesDrawFragment(SeeArticlesDrawFragment seeArticlesDrawFragment);
}
