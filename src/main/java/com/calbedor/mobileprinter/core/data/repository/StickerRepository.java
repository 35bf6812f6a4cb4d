/*
 * Declares a single operation that takes a RequestSticker and returns an f_2 value.
 */
package com.calbedor.mobileprinter.core.data.repository;

import com.calbedor.mobileprinter.core.data.remote.dto.RequestSticker;

import z6.f_2;

public interface StickerRepository {
    f_2 getStickers(RequestSticker request);
}
