/*
 * Declares a single method that injects dependencies into the given StickerFragment.
 */
package com.calbedor.mobileprinter.features.label.fragment;

public interface StickerFragment_GeneratedInjector {
  void injectStickerFragment(StickerFragment stickerFragment);
}
