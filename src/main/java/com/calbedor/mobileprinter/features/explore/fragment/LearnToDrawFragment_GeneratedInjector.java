/*
 * Declares a single method that injects dependencies into the given LearnToDrawFragment.
 */
package com.calbedor.mobileprinter.features.explore.fragment;

public interface LearnToDrawFragment_GeneratedInjector {
  void injectLearnToDrawFragment(LearnToDrawFragment learnToDrawFragment);
}
